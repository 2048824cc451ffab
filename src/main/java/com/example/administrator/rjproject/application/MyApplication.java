package com.example.administrator.rjproject.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.example.administrator.rjproject.chat.PushClient;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import valmelio.net.chatroom.config.NIMConfig;
import valmelio.net.chatroom.config.RHttpConfig;

/**
 * Application: initialises Hawk, the Utils app holder, RHttp and NIM, and keeps the stack of
 * open activities (every activity from its creation to its destruction, plus addActivity).
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    // Set by LoadService: the push client and the observer that restarts it; cleared by exit().
    public static PushClient pushClient;
    public static Observer mListener;

    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        com.valmelio.net.library.util.Utils.init(this);
        Hawk.init(this).build();
        RHttpConfig.init(this);
        NIMConfig.init(this);
    }

    public static Context getContextObject() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Finishes every open activity. Its callers change the account (log-in, log-out, forced
     * log-out, visitor), so it also closes the push client and its restart observer.
     */
    public void exit() {
        for (Activity a : activities) {
            a.finish();
        }
        activities.clear();
        synchronized (MyApplication.class) {
            if (pushClient != null) {
                pushClient.close();
            }
            pushClient = null;
            mListener = null;
        }
    }

    /** Finishes every open activity but keep. */
    public void exit(Activity keep) {
        for (Activity a : activities) {
            if (a != keep) {
                a.finish();
            }
        }
        activities.clear();
        activities.add(keep);
    }

    /** The newest open activity, or null. */
    public Activity getLastAct() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}

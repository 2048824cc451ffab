/*
 * An IntentService that, on its worker thread, starts one shared PushClient for the logged-in chat
 * id and keeps it running. The client type is derived from the intent's "type" extra. The new
 * client and its Listener are stored in MyApplication fields shared with the rest of the app. When
 * the client notifies its observers, the Listener builds a replacement with the same chat id and
 * type and starts it on a new thread.
 */
package com.example.administrator.rjproject.utils;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.chat.PushClient;

import java.net.InetAddress;
import java.util.Observable;
import java.util.Observer;

/**
 * 默认启动PushClient
 */
public class LoadService extends IntentService {

    private static final String TAG = "LoadService";
    /**
     * Overwritten from preferences on each onHandleIntent; the Listener reuses this value and type
     * whenever it rebuilds a client.
     */
    private String userid = "";
    int value = 0;
    private String type;

    public LoadService() {
        super("name");
        userid = userid;
    }

    public LoadService(String userid) {
        super("name");
        this.userid = userid;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // The chat id defaults to "0"; a non-numeric stored value makes Integer.parseInt
            // throw, which the outer catch prints, and no client starts.
            userid = new SharedPreferencesHelper(this, "user").getSharedPreference("chatid", "0").toString();
            String user_type = intent.getStringExtra("type");
            // A missing or empty extra and the literal "学生" both give type "4"; any other value
            // gives "3".
            if (TextUtils.isEmpty(user_type)) {
                type = "4";
            } else if (user_type.equals("学生")) {
                type = "4";
            } else {
                type = "3";
            }
            Log.e("Application", "loadservice 进来");
            // A client is created only when none exists, so starting the service again does not
            // start a second PushClient. MyApplication.exit closes it when the account changes.
            if (MyApplication.pushClient == null) {
                Log.e("Application", "MyApplication.pushClient 为空");
                Log.e("LoadService", "onHandleIntent: " + MyApplication.pushClient);
                MyApplication.pushClient = new PushClient(InetAddress.getByName("203.0.113.10"), 62004, Integer.parseInt
                        (userid), type, MyApplication.getContextObject());
                MyApplication.mListener = new Listener();
                MyApplication.pushClient.addObserver(MyApplication.mListener);
                // The client runs on its own thread, separate from the service's worker thread,
                // which finishes once this method returns.
                new Thread(MyApplication.pushClient).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each notification starts a replacement client that observes with this same listener, so
     * later failures restart it again. MyApplication.pushClient keeps the current client; a client
     * MyApplication.exit has closed is not replaced.
     */
    public class Listener implements Observer {

        public void update(Observable o, Object arg) {
            // Any exception while rebuilding is dropped silently; if it happens before the swap,
            // pushClient still points at the failed client.
            try {
                System.out.println("PushClient 死机");
                Log.e("LoadService", "PushClient 死机");
                // Locking MyApplication.class makes the identity check and the swap one step, so
                // repeat notifications from the same client start only one replacement.
                synchronized (MyApplication.class) {
                    if (o != MyApplication.pushClient) {
                        return;
                    }
                    PushClient client = new PushClient(InetAddress.getByName("203.0.113.10"), 62004, Integer.parseInt
                            (userid), type, MyApplication.getContextObject());
                    client.addObserver(this);
                    MyApplication.pushClient = client;
                    new Thread(client).start();
                }
                Log.e("LoadService", "PushClient 重启");
                System.out.println("PushClient 重启");
            } catch (Exception e) {

            }
        }

    }
}

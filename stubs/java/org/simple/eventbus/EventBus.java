// Stand-in for AndroidEventBus: a subscriber registry; post delivers to matching @Subscriber methods. Never throws.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    public static final String DEFAULT_TAG = "";
    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> mSubscribers = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Repeat and unknown registrations are allowed and ignored. */
    public void register(Object subscriber) {
        if (subscriber != null && !mSubscribers.contains(subscriber)) {
            mSubscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    /** Calls each registered @Subscriber method with this tag whose one parameter accepts the event. */
    public void post(final Object event, String tag) {
        if (event == null) {
            return;
        }
        for (final Object subscriber : mSubscribers) {
            for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android.")
                    && !c.getName().startsWith("java."); c = c.getSuperclass()) {
                for (final Method method : c.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || !annotation.tag().equals(tag) || method.getParameterTypes().length != 1
                            || !method.getParameterTypes()[0].isInstance(event)) {
                        continue;
                    }
                    Runnable delivery = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                method.setAccessible(true);
                                method.invoke(subscriber, event);
                            } catch (Exception e) {
                                Log.e("EventBus", "delivery to " + method + " failed", e);
                            }
                        }
                    };
                    if (annotation.mode() == ThreadMode.POST
                            || (annotation.mode() == ThreadMode.MAIN && Looper.myLooper() == Looper.getMainLooper())) {
                        delivery.run();
                    } else if (annotation.mode() == ThreadMode.MAIN) {
                        mMainHandler.post(delivery);
                    } else {
                        new Thread(delivery).start();
                    }
                }
            }
        }
    }
}

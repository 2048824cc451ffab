package com.valmelio.net.library.mvp;

import android.os.Handler;
import android.os.Looper;

/**
 * A presenter's result for one IView: what says which result, obj carries it.
 */
public class Message {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public int what;
    public Object obj;
    private IView target;

    public static Message obtain(IView target) {
        Message message = new Message();
        message.target = target;
        return message;
    }

    /** Delivers this message to the target's handleMessage on the main thread. */
    public void HandleMessageToTarget() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.handleMessage(this);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    target.handleMessage(Message.this);
                }
            });
        }
    }
}

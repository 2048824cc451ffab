/*
 * Shows a short toast with the Application context, directly when already on the main thread and
 * otherwise posted to a main-looper handler. It needs Utils.init first, because getApp throws
 * otherwise.
 */
package com.valmelio.net.library.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 短提示, 任意线程可调用
 */
public class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showShort(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

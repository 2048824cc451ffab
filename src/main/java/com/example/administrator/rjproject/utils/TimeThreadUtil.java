/*
 * Daemon clock thread that posts onGetDateTime to the main looper once a second, so the listener
 * may touch views. It stops when an Activity listener is finishing or when the thread is
 * interrupted.
 */
package com.example.administrator.rjproject.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 时钟线程: 每秒在主线程调用一次 onGetDateTime
 */
public class TimeThreadUtil extends Thread {

    private OnGetCurrentDateTimeListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public TimeThreadUtil(OnGetCurrentDateTimeListener listener) {
        this.listener = listener;
        setDaemon(true);
    }

    @Override
    public void run() {
        // 界面关闭后停止
        while (!(listener instanceof Activity && ((Activity) listener).isFinishing())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onGetDateTime();
                }
            });
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}

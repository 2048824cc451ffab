/*
 * Frame 2 is the caller because frames 0 and 1 are tag() and the public method, so a call from
 * "a.b.MainActivity" is tagged "MainActivity".
 */
package com.valmelio.net.library.util;

import android.util.Log;

/**
 * 日志, 标签为调用处的类名
 */
public class LogUtils {

    public static void e(Object msg) {
        Log.e(tag(), String.valueOf(msg));
    }

    public static void a(Object msg) {
        Log.println(Log.ASSERT, tag(), String.valueOf(msg));
    }

    private static String tag() {
        StackTraceElement[] st = new Throwable().getStackTrace();
        String name = st.length > 2 ? st[2].getClassName() : "LogUtils";
        return name.substring(name.lastIndexOf('.') + 1);
    }
}

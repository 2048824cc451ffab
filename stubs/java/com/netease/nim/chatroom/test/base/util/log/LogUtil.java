// Stand-in for the NetEase chat-room demo module's LogUtil (vendor module, not served): logs at or above the level set by init.
package com.netease.nim.chatroom.test.base.util.log;

import android.util.Log;

public class LogUtil {
    private static int level = Log.VERBOSE;

    /** logDir: where the demo kept its log files; here logs go to logcat only. */
    public static void init(String logDir, int level) {
        LogUtil.level = level;
    }

    public static void i(String tag, String msg) {
        if (level <= Log.INFO) {
            Log.i(tag, msg);
        }
    }
}

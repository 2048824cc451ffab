// Stand-in for the NetEase chat-room demo module's DemoCache (vendor module, not served): the app context and the signed-in IM account.
package com.netease.nim.chatroom.test;

import android.content.Context;

public class DemoCache {
    private static Context context;
    private static String account;

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    /** Images load through Glide here, which needs no set-up. */
    public static void initImageLoaderKit() {
    }
}

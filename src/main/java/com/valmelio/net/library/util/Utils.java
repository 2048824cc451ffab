/*
 * Static Application holder that init must set before getApp is used, plus a reflective switch for
 * status-bar text color that goes through one vendor's window API.
 */
package com.valmelio.net.library.util;

import android.app.Application;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 持有 Application(由 MyApplication 启动时 init), 及 MIUI 状态栏深色字体
 */
public class Utils {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        // Fails with a clear message instead of returning null when init hasn't run.
        if (sApp == null) {
            throw new NullPointerException("Utils.init(Application) has not been called");
        }
        return sApp;
    }

    /**
     * MIUI 的状态栏字体颜色: dark 为 true 时深色字体. 非 MIUI 系统返回 false
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The flag value is also the mask, so dark sets those bits and false clears them; any
            // reflection failure, such as the class being absent, returns false.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

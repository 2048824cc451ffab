/*
 * Reads versionName from the app's own package info; if the package lookup fails, callers get an
 * empty string rather than an exception.
 */
package com.example.administrator.rjproject.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 获取应用版本名
 */
public class VersionUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}

/*
 * Each call reads the current system display metrics, so results follow rotation and nothing is
 * cached.
 */
package com.example.administrator.rjproject.utils;

import android.content.res.Resources;

/**
 * 屏幕宽高(像素)
 */
public class WidthHeight {

    public int width() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int height() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}

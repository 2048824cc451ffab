/*
 * Alpha is dropped and each channel becomes two uppercase hex digits, so the output is always
 * seven characters.
 */
package com.example.administrator.rjproject.utils.colorpane;

import android.graphics.Color;

/**
 * 颜色与字符串转换
 */
public class ColorUtils {

    /** 如 0xff336699 -> "#336699" */
    public static String convertToRGB(int color) {
        return String.format("#%02X%02X%02X", Color.red(color), Color.green(color), Color.blue(color));
    }
}

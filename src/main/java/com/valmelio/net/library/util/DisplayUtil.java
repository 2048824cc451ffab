/*
 * Adding 0.5 rounds before the int cast: 3 dp at density 1.5 gives 5.
 */
package com.valmelio.net.library.util;

import android.content.Context;

/**
 * dp 转 px
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

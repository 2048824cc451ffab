/*
 * Thin instance wrappers: one shows a toast with the given text and duration, the other writes a
 * message at error level under the given tag.
 */
package com.example.administrator.rjproject.utils;

import android.content.Context;
import android.widget.Toast;

public class Logger {
    public void Toast(Context context, String tip, int longOrShort) {
        Toast toast = Toast.makeText(context, tip, longOrShort);
        toast.show();
    }

    public void Log(String TAG, String info) {
        try {
            android.util.Log.e(TAG, info);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Shows a given view as a dialog of fixed size centred on the screen, with its look taken from the
 * theme passed as style.
 */
package com.example.administrator.rjproject.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 居中弹窗: 以给定宽高(像素)显示 view, 样式由 theme 决定(R.style.dialog / dialog2)
 */
public class DialogCircle extends Dialog {

    public DialogCircle(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        // Width and height are raw pixels applied to the dialog window, so callers convert from dp
        // first. The MATCH_PARENT and WRAP_CONTENT constants are also accepted here.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}

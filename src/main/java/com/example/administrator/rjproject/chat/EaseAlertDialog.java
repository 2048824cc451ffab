/*
 * Builds an alert dialog with a "确定" button and, when showCancel is true, a "取消" button. Each
 * button reports its choice and the caller's bundle to the AlertDialogUser.
 */
package com.example.administrator.rjproject.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 确认对话框: 点确定回调 onResult(true, bundle), 点取消回调 onResult(false, bundle)
 */
public class EaseAlertDialog extends AlertDialog {

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    public EaseAlertDialog(Context context, String title, String msg, final Bundle bundle,
                           final AlertDialogUser user, boolean showCancel) {
        super(context);
        // A null title leaves the dialog without a title.
        if (title != null) {
            setTitle(title);
        }
        setMessage(msg);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a null user, the buttons only close the dialog.
                if (user != null) {
                    user.onResult(true, bundle);
                }
            }
        });
        // Without showCancel there is no cancel button, so no button ever reports false.
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (user != null) {
                        user.onResult(false, bundle);
                    }
                }
            });
        }
    }
}

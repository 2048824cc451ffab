/*
 * Comment input dialog built entirely in code: one white row with an edit box and a send button,
 * pinned to the bottom of the screen. Sending trims the text, rejects empty input with a toast,
 * and otherwise passes it to the listener. The click does not dismiss the dialog, so closing it is
 * up to the caller.
 */
package com.example.administrator.rjproject.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * 底部评论输入框: hint 为提示(如 "回复张三："), 点发送把输入交给 SendBackListener
 */
@SuppressLint("ValidFragment")
public class PlDialog extends DialogFragment {

    public interface SendBackListener {
        void sendBack(String inputText);
    }

    private String hint;
    private SendBackListener listener;

    /**
     * Lets the framework recreate the fragment; an instance made this way has no hint and no
     * listener, so a non-empty send does nothing.
     */
    public PlDialog() {
    }

    public PlDialog(String hint, SendBackListener listener) {
        this.hint = hint;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setBackgroundColor(Color.WHITE);
        int pad = DensityUtil.dip2px(getActivity(), 8);
        layout.setPadding(pad, pad, pad, pad);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        final EditText editText = new EditText(getActivity());
        editText.setHint(hint);
        // Width 0 with weight 1 gives the edit box all the width the button leaves.
        layout.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        layout.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The null check covers the no-argument constructor, which never sets a listener.
                if (listener != null) {
                    listener.sendBack(text);
                }
            }
        });
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // A transparent window background leaves only the white row visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Bottom gravity plus MATCH_PARENT width stretches the row along the screen's bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Asks for the soft keyboard as soon as the dialog appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Focus goes to the edit box so typing lands there at once.
        editText.requestFocus();
        return dialog;
    }
}

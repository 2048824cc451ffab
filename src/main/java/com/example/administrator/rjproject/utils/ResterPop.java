/*
 * Promotional dialogs on the zf_pop layout: pop fills the text and both button labels, makes the
 * cancel button dismiss, and returns the dialog unshown. Callers such as registerPop attach the
 * confirm action and then call show.
 */
package com.example.administrator.rjproject.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.LoginActivity;

/**
 * 游客的注册推广弹窗: "去注册" 打开注册页(LoginActivity, flag=register)
 */
public class ResterPop {

    public static void registerPop(final Activity activity) {
        View view = View.inflate(activity, R.layout.zf_pop, null);
        final DialogCircle dialog = pop(activity, view, "注册成为会员，即可学习全部课程", "去注册", "再看看");
        view.findViewById(R.id.qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("flag", "register");
                activity.startActivity(intent);
                // The dialog is closed after the register screen is started.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * zf_pop 弹窗(注册推广、新人礼共用): 文字和两个按钮的字; "取消" 键关闭弹窗, "确定" 键(qd)由调用方设置
     */
    static DialogCircle pop(Activity activity, View view, String text, String ok, String cancel) {
        ((TextView) view.findViewById(R.id.tv)).setText(text);
        ((TextView) view.findViewById(R.id.qd)).setText(ok);
        TextView qx = view.findViewById(R.id.qx);
        qx.setText(cancel);
        // Width is three quarters of the value WidthHeight reports; height wraps the content.
        final DialogCircle dialog = new DialogCircle(activity, new WidthHeight().width() * 3 / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT, view, R.style.dialog);
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}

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
        TextView tv = view.findViewById(R.id.tv);
        TextView qd = view.findViewById(R.id.qd);
        TextView qx = view.findViewById(R.id.qx);
        tv.setText("注册成为会员，即可学习全部课程");
        qd.setText("去注册");
        qx.setText("再看看");
        final DialogCircle dialog = new DialogCircle(activity, new WidthHeight().width() * 3 / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT, view, R.style.dialog);
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("flag", "register");
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

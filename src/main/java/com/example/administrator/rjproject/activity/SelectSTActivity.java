/*
 * Entry screen for choosing how to sign in. If a login token is stored, the screen skips straight
 * to NewMainActivity. Otherwise a tap opens LoginActivity as a student or a teacher, or goes to
 * VisitorActivity. The chosen role travels to the login screen as the flag extra.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.StatusBarUtils;

public class SelectSTActivity extends BaseActivity {

    @BindView(R.id.student_linear)
    TextView studentLinear;
    @BindView(R.id.teacher_linear)
    TextView teacherLinear;

    private SharedPreferencesHelper shared;

    private String token;

    @Override
    public int intiLayout() {
        return R.layout.activity_select_st;
    }

    @Override
    public void initData() {
        // The activity is registered with MyApplication, whose exit is called on the visitor path;
        // any error during this setup is only printed and the screen stays open.
        try {
            StatusBarUtils.with(this).init();
            MyApplication.getInstance().addActivity(this);
            shared = new SharedPreferencesHelper(this, "user");
            token = shared.getSharedPreference("token", "").toString();
            // A stored token sends the user on with state "select" and closes this screen, so back
            // does not return to it.
            if (!token.equals("")) {
                Intent in = new Intent(SelectSTActivity.this, NewMainActivity.class);
                in.putExtra("state", "select");
                startActivity(in);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.student_linear, R.id.teacher_linear, R.id.visitor_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.student_linear:
                Intent intent = new Intent(SelectSTActivity.this, LoginActivity.class);
                intent.putExtra("flag", "student");
                startActivity(intent);
                break;
            case R.id.teacher_linear:
                Intent intent1 = new Intent(SelectSTActivity.this, LoginActivity.class);
                intent1.putExtra("flag", "teacher");
                startActivity(intent1);
                break;
            // Unlike the role buttons, visitor closes this screen and then calls MyApplication's
            // exit after starting VisitorActivity.
            case R.id.visitor_linear:
                startActivity(new Intent(this, VisitorActivity.class));
                finish();
                MyApplication.getInstance().exit();
                break;
        }
    }
}

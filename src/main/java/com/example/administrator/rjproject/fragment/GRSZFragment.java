/*
 * Screen for changing the user's password. It reads the saved token when its data is set up,
 * checks the three entries when the confirm view is clicked, and posts the old and new passwords
 * with that token. A second clickable view switches all three fields between hidden and plain
 * text, and swaps its left icon using a two-entry drawable array picked by the index field.
 * Loading is not lazy, and the view and listener hooks are left empty.
 */
package com.example.administrator.rjproject.fragment;

import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseFragment;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.valmelio.net.library.util.ToastUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class GRSZFragment extends BaseFragment {

    @BindView(R.id.old_pwd)
    EditText oldPwd;
    @BindView(R.id.new_pwd)
    EditText newPwd;
    @BindView(R.id.new_pwd_again)
    EditText newPwdAgain;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.show_pwd)
    TextView showPwd;
    private SharedPreferencesHelper shared;
    private String token;
    /**
     * Holds the two toggle icons; index picks the one shown on the next click, starting at 0.
     */
    private Drawable[] drawables;
    private int index = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_revise;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        try {
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            // An empty token is used when none was saved, and the request is still sent with it.
            token = shared.getSharedPreference("token", "").toString();
            drawables = new Drawable[]{getResources().getDrawable(R.mipmap.dh_red), getResources().getDrawable(R.mipmap.dh_gray)};
            for (int i = 0; i < drawables.length; i++) {
                // Compound drawables need bounds before they can be drawn, so each icon gets a 20
                // by 20 pixel box.
                drawables[i].setBounds(0, 0, 20, 20);
            }
            showPwd.setCompoundDrawables(drawables[1], null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
    }

    @OnClick({R.id.sure, R.id.show_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // Emptiness is judged on trimmed text, so entries made only of spaces are refused;
                // each check stops at the first empty field and shows that field's message.
                String oldPwdStr = oldPwd.getText().toString().trim();
                String newPwdStr = newPwd.getText().toString().trim();
                String newPwdAgainStr = newPwdAgain.getText().toString().trim();
                if (TextUtils.isEmpty(oldPwdStr)) {
                    ToastUtils.showShort("请填写旧密码");
                    return;
                }
                if (TextUtils.isEmpty(newPwdStr)) {
                    ToastUtils.showShort("请填写新密码");
                    return;
                }
                if (TextUtils.isEmpty(newPwdAgainStr)) {
                    ToastUtils.showShort("请确认新密码");
                    return;
                }
                // Case-sensitive comparison of the entries exactly as they will be sent.
                if (newPwd.getText().toString().equals(newPwdAgain.getText().toString())) {
                    HttpPost();
                } else {
                    ToastUtils.showShort("两次输入的密码不一致");
                }
                break;
            case R.id.show_pwd:
                // The icon for the current index is shown before index flips. The first click
                // (index 0) shows the first icon and reveals the text, and the next click (index
                // 1) shows the second icon and hides the text again.
                showPwd.setCompoundDrawables(drawables[index], null, null, null);
                if (index == 1) {
                    index = 0;
                    // All three fields get the same input type together, so they stay hidden or
                    // shown as a group.
                    oldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    index = 1;
                    oldPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPwdAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }
    }

    /**
     * Reads the fields again at send time, untrimmed, and sends them with the saved token and an
     * empty final argument; the answer comes back through the two showData overrides.
     */
    public void HttpPost() {
        Call<ResponseBody> user = RetrofitBean.getApi2().getUser("updatepwd", token, oldPwd.getText().toString(), newPwd.getText().toString(), "");
        user.enqueue(new SimpleCallBack("修改密码") {
            // The two-argument callback runs the base handling, then shows a fixed success toast.
            @Override
            protected void showData(int flag, String result) {
                super.showData(flag, result);
                Toast.makeText(MyApplication.getContextObject(), "修改成功", Toast.LENGTH_SHORT).show();
            }

            // The single-argument callback shows whatever text the base class passed in; prefixing
            // an empty string turns a null into printable text.
            @Override
            protected void showData(String result) {
                super.showData(result);
                Toast.makeText(MyApplication.getContextObject(), "" + result, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

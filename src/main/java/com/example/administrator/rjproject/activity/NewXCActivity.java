/*
 * Reads the album title from the edit field, rejects an empty one, and sends a create_album
 * request with the saved token. On success it posts MessageEvent("xc") on the default EventBus for
 * whoever waits on that tag, then closes. On failure it shows SimpleCallBack's message and stays
 * open so the user can retry.
 */
package com.example.administrator.rjproject.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.MessageEvent;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * Creates an album with the title entered ("新建相册" tile of XCFragment), then has the album grid reload ("xc").
 */
public class NewXCActivity extends BaseActivity {

    private EditText xcTitle;

    @Override
    public int intiLayout() {
        return R.layout.activity_new_xc;
    }

    @Override
    public void initData() {
        xcTitle = findViewById(R.id.xc_title);
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.xc_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim makes whitespace-only input count as empty; "   " becomes "" and is
                // rejected.
                String title = xcTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    toastShort("请输入相册名称");
                    return;
                }
                // With no saved token the value falls back to an empty string, and the request is
                // still sent.
                String token = new SharedPreferencesHelper(MyApplication.getContextObject(), "user").getSharedPreference("token", "").toString();
                RetrofitBean.getApi2().createAlbum("create_album", token, title).enqueue(new SimpleCallBack("新建相册") {
                    @Override
                    protected void showData(int code, String json) {
                        // super runs first, keeping SimpleCallBack's shared handling before this
                        // screen reacts.
                        super.showData(code, json);
                        toastShort("创建成功");
                        // The event is posted before finish, while the activity still exists.
                        EventBus.getDefault().post(new MessageEvent("xc"));
                        finish();
                    }

                    @Override
                    protected void showData(String msg) {
                        // This is the failure path: the message is shown and the screen remains
                        // for another try.
                        super.showData(msg);
                        toastShort(msg);
                    }
                });
            }
        });
    }
}

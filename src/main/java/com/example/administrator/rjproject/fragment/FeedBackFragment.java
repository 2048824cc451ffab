/*
 * Shows either a feedback form or an about panel with the app version, chosen by the flag the host
 * GRSZActivity supplies when the fragment attaches. Submitting the form posts the user id, a fixed
 * source "3", the feedback text and the contact field as JSON, built on a background thread. The
 * OkHttp callbacks report back through mHandler. Message 100 means success and swaps the form for
 * a success panel. Message 101 means failure and shows a toast.
 */
package com.example.administrator.rjproject.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.GRSZActivity;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseFragment;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.VersionUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackFragment extends BaseFragment {

    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.feed)
    LinearLayout feed;
    @BindView(R.id.success)
    LinearLayout success;
    @BindView(R.id.about)
    LinearLayout about;
    @BindView(R.id.lxfs_ed)
    EditText lxfs;
    @BindView(R.id.feed_back_ed)
    EditText feeded;
    private String user_id;

    private String from;

    private SharedPreferencesHelper shared;

    /**
     * Created at field initialisation, so it posts to the looper of the thread that constructs the
     * fragment; messages from the OkHttp callback threads are handled there before any view is
     * touched.
     */
    private Handler mHandler = new Handler() {
        // 处理消息
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==100){
                success.setVisibility(View.VISIBLE);
                feed.setVisibility(View.GONE);
            } else if (msg.what==101){
                Toast.makeText(MyApplication.getContextObject(),"提交失败",Toast.LENGTH_SHORT).show();
            }

        };
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        try {
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            // A missing user id falls back to 0 and is stored as the string "0".
            user_id = shared.getSharedPreference("userid",0).toString();
            feeded.setMovementMethod(ScrollingMovementMethod.getInstance());
            // from is always "3" and is sent unchanged as the request's "from" field.
            from = "3";
            // flag is set in onAttach, which runs before the view is built; any value other than
            // "feed_back", including null, shows the about panel.
            if ("feed_back".equals(flag)) {
                feed.setVisibility(View.VISIBLE);
                about.setVisibility(View.GONE);
            } else {
                about.setVisibility(View.VISIBLE);
                feed.setVisibility(View.GONE);
                tv.setText(VersionUtils.getVersionName(MyApplication.getContextObject()));

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void setListener() {

    }

    private String flag;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a GRSZActivity, otherwise this cast throws.
        flag=((GRSZActivity)activity).getFlag();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @OnClick({R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // Only the feedback text is required; an empty contact field is still sent.
                if (TextUtils.isEmpty(feeded.getText().toString())){
                    Toast.makeText(MyApplication.getContextObject(),"请完善内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                httpHost();
                break;
        }

    }

    private void httpHost() {
        // The JSON body is built on a new thread, and enqueue then runs the request on OkHttp's
        // own threads.
        new Thread() {
            @Override
            public void run() {
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

                JSONObject o = new JSONObject();

                try {
                    // A JSONException here is only printed, and the body is sent with whatever
                    // fields were already added.
                    o.put("user_id", user_id);
                    o.put("from", from);
                    o.put("advise_content", feeded.getText().toString());
                    o.put("contact_information", lxfs.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A new client is created for each submission.
                final OkHttpClient client = new OkHttpClient();
                RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(o));
                final String url= String.format("http://203.0.113.10:62081/assistant/api/v1/app/feedback/commit", user_id,  from,feeded.getText().toString(), lxfs.getText().toString());

                Request request = new Request.Builder()
                      .url(url)
                    .post(requestBody)
                    .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure shows the failure toast.
                        mHandler.sendEmptyMessage(101);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseData = response.body().string();
                        Log.e("反馈",responseData);
                        if (responseData != null) {
                            try {
                                // If "err" is present but not empty, neither message is sent, so
                                // the form stays and no toast appears.
                                JSONObject jsonObject = new JSONObject(responseData);
                                // The form is replaced only when "err" is empty. A missing "err"
                                // key or a non-JSON body is reported as a failure, and the form stays visible.
                                if (jsonObject.getString("err").equals("")){
                                    mHandler.sendEmptyMessage(100);
                                }
                            } catch (JSONException e1) {
                                mHandler.sendEmptyMessage(101);
                            }
                        }
                    }
                });


            }



        }.start();
    }
}

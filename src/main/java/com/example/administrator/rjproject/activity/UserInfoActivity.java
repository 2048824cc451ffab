/*
 * Shows another user's profile read-only and lets the viewer open a chat with that user or wipe
 * the locally stored chat history with them. initData sets the layout into view mode, reads the
 * token and own id from the "user" preferences and the target id from the intent, then calls
 * HttpPost, which fetches the profile asynchronously. The callback parses the reply into gr, which
 * the send button needs before it will open a chat. The clear button goes through a confirmation
 * dialog before deleting stored messages and the session record.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.chat.EaseAlertDialog;
import com.example.administrator.rjproject.helper.DBChatDao;
import com.example.administrator.rjproject.helper.DBSessionDao;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.CommitParam;
import com.example.administrator.rjproject.javabean.GR;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.back_chat)
    TextView back;
    @BindView(R.id.more1)
    ImageView more1;
    @BindView(R.id.more2)
    ImageView more2;
    @BindView(R.id.chat_clear)
    ImageView chat_clear;
    @BindView(R.id.geren_tx)
    CircleImageView gerenTx;
    @BindView(R.id.relative_tx)
    LinearLayout relativeTx;
    @BindView(R.id.nicheng)
    TextView nicheng;
    @BindView(R.id.gr_save)
    TextView grSave;
    @BindView(R.id.hxid)
    TextView hxid;
    @BindView(R.id.sex)
    TextView sexTv;
    @BindView(R.id.tv_xgtx)
    TextView tvXgtx;
    @BindView(R.id.sendMsg)
    TextView snedMsg;
    /**
     * Request built and enqueued by HttpPost; it is replaced on each "getuser" call.
     */
    private Call<ResponseBody> data;
    private SharedPreferencesHelper shared;
    /**
     * Parsed profile; null until the "getuser" reply arrives, and the send button does nothing
     * while it is null.
     */
    private GR gr;
    /**
     * Own id as text; read with default 0, so it is "0" when nothing is stored, and it is parsed
     * to int when clearing history.
     */
    private String userId;
    private String token;
    private String sex = "0";
    /**
     * Id of the profile being viewed, from the "userid" intent extra; sent with the profile
     * request and used for history deletion.
     */
    private String toId;

    private CommitParam commitParam;


    @Override
    public void initData() {
        try {
            //获取个人资料
            snedMsg.setVisibility(View.VISIBLE);
            chat_clear.setVisibility(View.VISIBLE);

            grSave.setVisibility(View.GONE);
            more1.setVisibility(View.GONE);
            more2.setVisibility(View.GONE);
            nicheng.setEnabled(false);
            shared = new SharedPreferencesHelper(this, "user");
            token = shared.getSharedPreference("token", "").toString();
            userId = shared.getSharedPreference("userid", 0).toString();
            toId = getIntent().getStringExtra("userid");
            // The request is asynchronous, so the views and gr are filled only when the reply
            // arrives.
            HttpPost("get_user", "getuser");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setListener() {
        snedMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gr == null || gr.getResult() == null) {
                    return;
                }
                // The chat screen gets chatType "1", plus id, avatar and nickname from the fetched
                // profile and toid from the intent.
                Intent intent = new Intent(MyApplication.getContextObject(),
                        com.example.administrator.rjproject.chat.MainActivity.class);
                intent.putExtra("chatType", "1");
                intent.putExtra("user_id", gr.getResult().getId());
                intent.putExtra("avatar", gr.getResult().getAvatar());
                intent.putExtra("toid", toId);
                intent.putExtra("nickName", gr.getResult().getUserNicename());
                startActivity(intent);
            }
        });
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_grzl2;
    }


    /**
     * flag picks both the request and the parsing branch, and only "getuser" is handled; token and
     * toId must already be set by initData.
     */
    public void HttpPost(String action, final String flag) {
        if (flag.equals("getuser")) {
            commitParam = new CommitParam();
            data = RetrofitBean.getApi2().
                    getUser(action, token, "", "", toId);
        }


        SimpleCallBack callBack = new SimpleCallBack("个人资料") {
            @Override
            protected void showData(int code, String result) {
                super.showData(code, result);

                try {
                    Gson gson = new Gson();

                    if (flag.equals("getuser")) {
                        gr = gson.fromJson(result, GR.class);
                        nicheng.setText(gr.getResult().getUserNicename());
                        // Sex codes "1", "2" and "0" each set their own fixed label; any other
                        // value leaves sexTv as it was.
                        sex = gr.getResult().getSex();
                        if (sex.equals("1")) {
                            sexTv.setText("男");
                        }
                        if (sex.equals("2")) {
                            sexTv.setText("女");
                        }
                        if (sex.equals("0")) {
                            sexTv.setText("保密");
                        }
                        // An empty avatar uses the bundled photo; otherwise Glide loads the URL as
                        // a bitmap and shows the same photo until it arrives.
                        if (gr.getResult().getAvatar().equals("")) {
                            gerenTx.setImageResource(R.mipmap.photo);
                        } else {
                            if (getBaseContext() != null) {
                                Glide.with(getBaseContext()).load(gr.getResult().getAvatar()).asBitmap().placeholder(R.mipmap.photo).into(gerenTx);

                            }
                        }
                        // The mobile number is shown when it is non-empty; otherwise the login
                        // name is shown.
                        if (!gr.getResult().getMobile().equals("")) {
                            hxid.setText(gr.getResult().getMobile());
                        } else {
                            hxid.setText(gr.getResult().getUserLogin());
                        }
                    }


                } catch (Exception e) {
                    // A parse error or a missing field stops here, so views set before the failure
                    // keep their new values and the rest stay unchanged.
                    e.printStackTrace();
                }
            }
        };
        data.enqueue(callBack);
    }


    @OnClick({R.id.chat_clear, R.id.back_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_clear://清空消息
                emptyHistory1();
                break;
            case R.id.back_chat://返回
                finish();
                break;

        }
    }

    /**
     * Deletion runs only when the dialog reports confirmed; cancelling does nothing.
     */
    protected void emptyHistory1() {
        EaseAlertDialog alertDialog = new EaseAlertDialog(this, null, "是否清空所有聊天记录\n不可恢复", null, new EaseAlertDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (confirmed) {
                    Toast.makeText(MyApplication.getContextObject(), "消息清空中，请稍等。。。",
                            Toast.LENGTH_SHORT).show();
                    try {
                        // Called with the two ids in both orders; a non-numeric id throws
                        // NumberFormatException, which ends in the failure toast.
                        DBChatDao.getInstance().clearById1(Integer.parseInt(userId), Integer.parseInt(toId));
                        DBChatDao.getInstance().clearById1(Integer.parseInt(toId), Integer.parseInt(userId));

                        Log.e("聊天记录总数", DBChatDao.getInstance().queryAll().size() + "#");

                        // The session record is cleared only for the userId, toId order, then its
                        // remaining count is logged.
                        DBSessionDao.getInstance().clearById(Integer.parseInt(userId), Integer.parseInt(toId));
                        Log.e("会话记录总数", DBSessionDao.getInstance().queryAll(Integer.parseInt(userId), Integer.parseInt(toId)).size() + "#");
                        Toast.makeText(MyApplication.getContextObject(), "消息清空成功",
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getContextObject(), "消息清空失败",
                                Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }, true);

        alertDialog.show();

    }

}

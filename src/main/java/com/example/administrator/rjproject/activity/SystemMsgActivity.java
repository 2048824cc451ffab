/*
 * Lists stored notifications for the logged-in user, with one fixed entry always at the top, and
 * opens a screen chosen by the tapped entry's type. initData reads the token and user id, then
 * initMsgs builds the list from the fixed entry plus the rows that DbNotifDao returns for that id.
 * setListener wires up clearing all rows, going back and item taps. A tap deletes that row and
 * then either opens the activity for its type or, for "系统消息", requests a page address and opens it
 * with the token appended.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.MyListViewAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.helper.DbNotifDao;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.Notifaction;
import com.example.administrator.rjproject.javabean.XrlBean;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgActivity extends BaseActivity{


    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.back_relative)
    RelativeLayout backRelative;
    @BindView(R.id.teacher_work_iv)
    ImageView teacherWorkIv;
    @BindView(R.id.teacher_work_tv)
    TextView teacherWorkTv;
    @BindView(R.id.teacher_work)
    LinearLayout teacherWork;
    @BindView(R.id.msg_list)
    ListView msgList;
    @BindView(R.id.chat_clear)
    TextView clear;
    private List<Notifaction> mlist;
    private MyListViewAdapter myListViewAdapter;
    private SharedPreferencesHelper shared;
    private String userId;
    private String token;


    @Override
    public int intiLayout() {
        return R.layout.system_msg_activity;
    }

    @Override
    public void initData() {

        // A failure reading either value is only printed, leaving token or userId unset, and
        // initMsgs still runs with whatever userId holds.
        try {
            shared = new SharedPreferencesHelper(this, "user");
            token = shared.getSharedPreference("token", "").toString();
            userId = mShared.getSharedPreference("userid", 0).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initMsgs();

    }

    private void initMsgs() {
        // The fixed entry is added first, so position 0 is always that entry and stored rows start
        // at position 1.
        mlist = new ArrayList<>();
        mlist.add(new Notifaction("", "点击领取新人礼", "系统消息", ""));
        mlist.addAll(DbNotifDao.getInstance().query(userId));
        if (mlist.size() > 0) {
            // Item clicks look positions up in mlist, so the adapter must show the entries in
            // mlist's order.
            myListViewAdapter = new MyListViewAdapter(this, mlist, "system", true);
            msgList.setAdapter(myListViewAdapter);
            myListViewAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(MyApplication.getContextObject(), "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setListener() {


        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored rows are deleted first, then the list is rebuilt with only the fixed
                // entry and a new adapter, so the screen matches the emptied store.
                Toast.makeText(MyApplication.getContextObject(), "正在清除，请稍后。。。", Toast.LENGTH_SHORT).show();
                DbNotifDao.getInstance().clearAll();
                mlist.clear();
                mlist.add(new Notifaction("", "点击领取新人礼", "系统消息", ""));
                myListViewAdapter = new MyListViewAdapter(SystemMsgActivity.this, mlist, "system", true);
                msgList.setAdapter(myListViewAdapter);
                myListViewAdapter.notifyDataSetChanged();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemMsgActivity.this.finish();
            }
        });

        msgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is deleted from the store before dispatch, whichever branch
                // follows, so it is gone the next time initMsgs queries.
                Notifaction notifaction = mlist.get(position);
                String type = notifaction.getType();
                DbNotifDao.getInstance().clear(notifaction);

                if (type.equals("班级圈")) {
                    // The content is split on '#' and its second part becomes dyid: content "a#42"
                    // gives "42". Content without '#' throws ArrayIndexOutOfBoundsException here.
                    String[] ss = mlist.get(position).getContent().split("#");
                    Intent intent = new Intent(SystemMsgActivity.this, DynamicActivity.class);
                    intent.putExtra("dyid", ss[1]);
                    SystemMsgActivity.this.startActivity(intent);
                    SystemMsgActivity.this.finish();
                } else if (type.equals("复习") || type.equals("预习")) {
                    String[] ss = mlist.get(position).getContent().split("#");
                    // The title extra carries the type text itself, so NewYxActivity receives
                    // either "复习" or "预习".
                    Intent intent = new Intent(SystemMsgActivity.this, NewYxActivity.class);
                    intent.putExtra("title", type);
                    SystemMsgActivity.this.startActivity(intent);
                    SystemMsgActivity.this.finish();
                } else if (type.equals("作业")) {
                    String[] ss = mlist.get(position).getContent().split("#");
                    Intent intent = new Intent(SystemMsgActivity.this, NewWorkActivity.class);
                    intent.putExtra("title", "work");
                    SystemMsgActivity.this.startActivity(intent);
                    SystemMsgActivity.this.finish();
                } else if (type.equals("荣誉")) {
                    Intent intent = new Intent(SystemMsgActivity.this, HonorActivity.class);
                    SystemMsgActivity.this.startActivity(intent);
                    SystemMsgActivity.this.finish();
                } else if (type.equals("系统消息")) {
                    getXfl(token);
                }
            }
        });
    }

    /**
     * Fetches the page address for "laxin" and opens it in ParentWebActivity. Parse errors and a
     * missing result are caught, printed and reported to the user with a short toast.
     */
    private void getXfl(final String token) {
        // The request is queued asynchronously, so the web page opens only after the response
        // arrives, and this screen is never finished.
        RetrofitBean.getApi2().getXrl("laxin").enqueue(new SimpleCallBack("") {
            @Override
            protected void showData(int code, String json) {
                super.showData(code, json);
                try {
                    XrlBean bean = new Gson().fromJson(json, XrlBean.class);
                    Log.e("xiaoxin", "showData: " + bean.getResult().getUrl());
                    Intent intent = new Intent(MyApplication.getContextObject(), ParentWebActivity.class);
                    // The token is appended with no separator: a returned url U and token T give
                    // the string U followed directly by T.
                    intent.putExtra("yun_url", bean.getResult().getUrl() + token);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MyApplication.getContextObject(), "获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

/*
 * Lists teachers in a two-column grid and shows the user's remaining consultation time. initData
 * reads the token, requests the remaining time, starts loading the teacher list and wires the
 * renew button to YnjdTcActivity. Tapping a teacher re-checks the time on the server. If that
 * check allows it and the teacher has an accid, an RTS session starts with the teacher's details;
 * otherwise a toast shows or the package screen opens. Views and the back click are bound by
 * YnjdActivity_ViewBinding from the @BindView and @OnClick annotations.
 */
package com.example.administrator.rjproject.activity.ynjd;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.TeacherAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.CheackTime;
import com.example.administrator.rjproject.javabean.TeacherListBean;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.google.gson.Gson;
import com.valmelio.net.library.util.SpanUtils;
import com.valmelio.net.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import valmelio.net.chatroom.rts.RTSKit;

public class YnjdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_list_teacher)
    RecyclerView mRvListTeacher;
    private SharedPreferencesHelper shared;
    private String token;
    /**
     * Holds {minutes, seconds} once the time check succeeds, or null when it does not; setTcText
     * chooses between the countdown text and the purchase prompt from it.
     */
    private int[] mTimeStringYnjd;
    private TeacherAdapter mTeacherAdapter;
    private List<TeacherListBean.ResultBean.TeachersBean> mTeacherBeans;
    @BindView(R.id.tv_time_ynjd)
    TextView mTvTimeYnjd;
    @BindView(R.id.tv_xf)
    TextView mTvXf;


    @Override
    public int intiLayout() {
        return R.layout.activity_ynjd;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

        shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        token = shared.getSharedPreference("token", "").toString();

        checkTime();

        initAdapter();

        mTvXf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(YnjdActivity.this, YnjdTcActivity.class));
            }
        });
    }


    private void initAdapter() {
        // The list is created before the request starts, and the response replaces the adapter
        // data through setNewData. The callback relies on the response arriving after the adapter
        // is assigned below.
        mTeacherBeans = new ArrayList<>();
        getAnswerList();
        mTeacherAdapter = new TeacherAdapter(R.layout.item_ynjd_list, mTeacherBeans, this);
        mRvListTeacher.setLayoutManager(new GridLayoutManager(this, 2));
        mRvListTeacher.setAdapter(mTeacherAdapter);

        mTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TeacherListBean.ResultBean.TeachersBean> data = adapter.getData();
                final TeacherListBean.ResultBean.TeachersBean teachersBean = data.get(position);

                // The time is checked again on each tap instead of reusing mTimeStringYnjd.
                checkTime(teachersBean);


            }
        });
    }

    private void getAnswerList() {
        RetrofitBean.getApi2().getTeacherList(token).enqueue(new SimpleCallBack("") {

            @Override
            protected void showData(int code, String result) {
                super.showData(code, result);
                TeacherListBean teacherListBean = new Gson().fromJson(result, TeacherListBean.class);
                // A missing body or result leaves the grid empty.
                if (teacherListBean != null && teacherListBean.getResult() != null)
                    mTeacherAdapter.setNewData(teacherListBean.getResult().getTeachers());
            }
        });
    }

    @OnClick({R.id.back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * For {2, 5}, the label is followed by 2 and 5 in ynjd_color, with each unit character in
     * color_8d8d. When there is no time, it shows a purchase prompt and relabels mTvXf.
     */
    private void setTcText() {
        try {
            if (mTimeStringYnjd != null) {
                SpanUtils.with(mTvTimeYnjd)
                        .append("剩余时间：")
                        .append("" + mTimeStringYnjd[0]).setForegroundColor(getResources().getColor(R.color.ynjd_color))
                        .append("分").setForegroundColor(getResources().getColor(R.color.color_8d8d))
                        .append("" + mTimeStringYnjd[1]).setForegroundColor(getResources().getColor(R.color.ynjd_color))
                        .append("秒").setForegroundColor(getResources().getColor(R.color.color_8d8d))
                        .create();
            } else {
                mTvTimeYnjd.setText("请购买套餐");
                mTvXf.setText("购买");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //获取剩余咨询时间
    private void checkTime(final TeacherListBean.ResultBean.TeachersBean teachersBean) {
        RetrofitBean.getApi2().checkTime(token).enqueue(new SimpleCallBack("") {
            @Override
            protected void showData(int code, String result) {
                super.showData(code, result);
                try {
                    CheackTime cheackTime = new Gson().fromJson(result, CheackTime.class);


                    // Only status 0 lets a session start; any other status shows the server's msg
                    // and opens YnjdTcActivity.
                    if (cheackTime.getResult().getStatus() == 0) {
                        cheackTime.getResult().getAnswer_time();

                        // TextUtils.isEmpty is true for both null and "", so a teacher without an
                        // accid gets a toast instead of a session. Score and answer count are
                        // passed as strings.
                        if (!TextUtils.isEmpty(teachersBean.getAccid()))
                        RTSKit.startRTSSession(YnjdActivity.this,teachersBean.getAccid(),teachersBean.getName(),teachersBean.getAvatar(),""+teachersBean.getScore(),""+teachersBean.getAnswer_num());
                        else ToastUtils.showShort("对不起，老师不在线");

                    } else {
                        ToastUtils.showShort(cheackTime.getMsg());
                        startActivity(new Intent(YnjdActivity.this, YnjdTcActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //获取剩余咨询时间
    private void checkTime() {
        RetrofitBean.getApi2().checkTime(token).enqueue(new SimpleCallBack("") {
            @Override
            protected void showData(int code, String result) {
                super.showData(code, result);
                try {
                    CheackTime cheackTime = new Gson().fromJson(result, CheackTime.class);
                    if (cheackTime.getResult().getStatus() == 0) {
                        final int time = cheackTime.getResult().getAnswer_time();
                        // Integer division gives whole minutes, and the remainder gives seconds:
                        // 125 becomes {2, 5}.
                        int minute = time / 60;
                        mTimeStringYnjd = new int[2];
                        mTimeStringYnjd[0] = minute;
                        mTimeStringYnjd[1] = time - (minute * 60);

                        Log.e(TAG, "showData: " + time);
                        Log.e(TAG, "showData: " + mTimeStringYnjd);
                    } else {
                        mTimeStringYnjd = null;
                    }

                    // Called for both outcomes so the label always reflects the latest check. An
                    // exception before this point, such as a missing result, skips it and leaves
                    // the layout's text in place.
                    setTcText();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

}

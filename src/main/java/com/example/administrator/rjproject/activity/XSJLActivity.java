/*
 * Requests get_student_post_papers with the stored token, the "id" extra and the "time" argument.
 * It parses the reply with Gson into PGZY and sorts the results by score, highest first. The rows
 * are shown in a ListView adapter in "zcjph" mode. A parse failure prints the error and shows a
 * toast; a server failure toasts SimpleCallBack's message.
 */
package com.example.administrator.rjproject.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.MyListViewAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.PGZY;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Statistics of one pushed paper (extras classpid, classid, id): the students' submissions ranked
 * by score.
 */
public class XSJLActivity extends BaseActivity {

    private ListView listLv;

    @Override
    public int intiLayout() {
        return R.layout.activity_list_page;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("成绩排行");
        listLv = findViewById(R.id.list_lv);
        String token = new SharedPreferencesHelper(MyApplication.getContextObject(), "user").getSharedPreference("token", "").toString();
        RetrofitBean.getApi2().getZYList("get_student_post_papers", token, getIntent().getStringExtra("id"), "time")
                .enqueue(new SimpleCallBack("学生记录") {
                    @Override
                    protected void showData(int code, String json) {
                        super.showData(code, json);
                        try {
                            // Copying into a new ArrayList lets the sort run on this list. A null
                            // result makes the copy throw, which the catch turns into the
                            // parse-failure toast.
                            ArrayList<PGZY.ResultBean> list = new ArrayList<>(new Gson().fromJson(json, PGZY.class).getResult());
                            // The adapter numbers the rows, so they are put in score order first.
                            Collections.sort(list, new Comparator<PGZY.ResultBean>() {
                                @Override
                                public int compare(PGZY.ResultBean a, PGZY.ResultBean b) {
                                    // Comparing b to a gives descending order. Scores "90", "75.5"
                                    // and "abc" sort as 90, 75.5, then "abc" counted as 0.
                                    return Double.compare(score(b), score(a));
                                }
                            });
                            // The list is already sorted, so the adapter's rows follow score rank.
                            listLv.setAdapter(new MyListViewAdapter(XSJLActivity.this, list, "zcjph", true, true));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Bad JSON and a missing result list both end here, with no adapter
                            // set.
                            toastShort("数据解析失败");
                        }
                    }

                    @Override
                    protected void showData(String msg) {
                        super.showData(msg);
                        toastShort(msg);
                    }
                });
    }

    /**
     * A null or non-numeric score throws inside parseDouble and counts as 0, so such rows fall
     * below any positive score.
     */
    private static double score(PGZY.ResultBean b) {
        try {
            return Double.parseDouble(b.getScore());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Lists the sections of one course and opens EnglistDetailedActivity for a tapped section; the
 * course's id and picture arrive as the csid and picture extras. Loading follows the same handler
 * path as EnglishActivity. Message 0 clears the rows while isLoadMore is false and calls HttpPost,
 * which sends the stored token and the course id. The callback appends the parsed sections to both
 * mList and the adapter. Load more is switched off and isLoadMore is never set true here, so every
 * fetch is a full reload of all sections.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.DataAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.CourseXX;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class EnglishXx extends BaseActivity {

    private static final int REQUEST_COUNT = 10;
    private static final int TOTAL_COUNTER = 1000;
    private static int mCurrentCounter = 0;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private DataAdapter mDataAdapter;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ddjl_lv)
    LRecyclerView lvCourse;
    @BindView(R.id.tv_title)
    TextView title;
    private SharedPreferencesHelper shared;
    private String token;
    /**
     * Sections in adapter order; clicks read this list by position.
     */
    private List<CourseXX.ResultBean.SectionBean> mList;
    private int csid;
    private String picture;
    private int page = 0;
    /**
     * Stays false in this activity, so the handler always clears the rows before fetching.
     */
    private boolean isLoadMore = false;

    /**
     * Message 0 reloads the sections; message -3 ends the refresh animation.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    if (!isLoadMore) {
                        mList.clear();
                        mDataAdapter.clear();
                        mCurrentCounter = 0;
                        page=0;
                    }
                    HttpPost(csid+"");

                    break;
                case -3:

                    lvCourse.refreshComplete(REQUEST_COUNT);
                    lvCourse.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {

                        }
                    });
                    break;
            }
        }
    };

    @Override
    public void initData() {
        title.setText("英语早晚听");
        // The token read here is sent with every section request.
        shared = new SharedPreferencesHelper(this, "user");
        token = shared.getSharedPreference("token", "").toString();
        // csid is 0 when the extra is missing, and picture is null then.
        csid = getIntent().getIntExtra("csid", 0);
        picture = getIntent().getStringExtra("picture");
        mList = new ArrayList<>();

        MyGridLayoutManager layoutManage2 = new MyGridLayoutManager(MyApplication.getContextObject(), 1, StaggeredGridLayoutManager.VERTICAL, false);
        lvCourse.setLayoutManager(layoutManage2);
        // Uses a different row layout and the "coursexx" mode of DataAdapter, unlike the course
        // list.
        mDataAdapter = new DataAdapter(this, R.layout.tv_item_left,"coursexx");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        lvCourse.setAdapter(mLRecyclerViewAdapter);

        mHandler.sendEmptyMessage(0);
    }

    /**
     * Requests all sections of course csId with the stored token; no page parameter is sent.
     */
    public void HttpPost(String csId) {

        RetrofitBean.getApi2().getXx(token, csId).enqueue(new SimpleCallBack("英语早晚听列表") {
            @Override
            protected void showData(int code, String content) {
                super.showData(code, content);
                try {
                    Gson gson = new Gson();

                    CourseXX result = gson.fromJson(content, CourseXX.class);

                    // A missing result or section throws here, and the catch only prints the stack
                    // trace.
                    mList.addAll(result.getResult().getSection());

                    mDataAdapter.addAll(result.getResult().getSection());

                    if (lvCourse!=null){
                        lvCourse.refreshComplete(REQUEST_COUNT);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void showData(String code) {
                super.showData(code);
                try {


                    // isLoadMore is false in this activity, so a code-only reply always takes this
                    // branch and empties the list.
                    if (!isLoadMore) {
                        mList.clear();
                        mDataAdapter.setDataList(mList);
                        lvCourse.setAdapter(mLRecyclerViewAdapter);
                        mCurrentCounter = 0;
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    }

                    if (lvCourse!=null){
                        lvCourse.refreshComplete(REQUEST_COUNT);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void setListener() {
        lvCourse.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });
        // With load more off, only initData and pull-to-refresh start a fetch.
        lvCourse.setLoadMoreEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(EnglishXx.this, EnglistDetailedActivity.class);
                // Passes the section's yunUrl as path, the course picture received from
                // EnglishActivity, and the section name as title.
                intent.putExtra("path",mList.get(position).getYunUrl());
                intent.putExtra("picture",picture);
                intent.putExtra("title",mList.get(position).getScName());
                startActivity(intent);

            }
        });

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_english_xx;
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}

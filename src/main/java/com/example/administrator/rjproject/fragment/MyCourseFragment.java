/*
 * Lists the user's bought courses in a four-column LRecyclerView and opens a course on tap.
 * initData reads the token from the "user" preferences and builds DataAdapter inside
 * LRecyclerViewAdapter. It then posts message 0 to mHandler, which calls httpPost with
 * "get_course_buys", and pull-to-refresh posts the same message. The response callback parses a
 * Course, replaces or extends mList and the adapter together, and ends the refresh indicator.
 * setListener dereferences mLRecyclerViewAdapter, so it must run after initData.
 */
package com.example.administrator.rjproject.fragment;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.XKItemActivity;
import com.example.administrator.rjproject.adapter.DataAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseFragment;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.Course;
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

/**
 * 已购课程
 */
public class MyCourseFragment extends BaseFragment {
    /**
     * 每页的个数
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * Static, so the count is shared by every instance of this fragment; it is reset to 0 whenever
     * a response replaces the list.
     */
    private static int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 1000;//一共有多少个
    @BindView(R.id.ywjl_lv)
    LRecyclerView ywjlLv;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private DataAdapter mDataAdapter;
    private SharedPreferencesHelper shared;
    private String token;
    private ArrayList<Course.ResultBean> mList;
    /**
     * While false, the next response replaces the list; the refresh listener is the only place
     * that assigns it, always to false.
     */
    private boolean isLoadMore = false;
    int page = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_my_course;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        try {
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            token = shared.getSharedPreference("token", "").toString();
            mList = new ArrayList<>();
            MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 4, GridLayoutManager.VERTICAL, false);//设置成每行4个item
            ywjlLv.setLayoutManager(manager);
            mDataAdapter = new DataAdapter(getContext(), R.layout.new_course_item, "course");
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
            ywjlLv.setAdapter(mLRecyclerViewAdapter);
            // The first load goes through the handler's case 0, the same path a refresh takes.
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        ywjlLv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });
        //禁止上拉加载
        ywjlLv.setLoadMoreEnabled(false);

        // position indexes mList, which stays aligned with mDataAdapter because the callback
        // clears and fills both together.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyApplication.getContextObject(), XKItemActivity.class);
                intent.putExtra("csid", mList.get(position).getId());
                startActivity(intent);
            }

        });
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * urlName is sent as the action with the token and two empty arguments. The callback overrides
     * two showData forms: one gets a state and JSON body, the other a single message string.
     */
    private void httpPost(String urlName) {
        RetrofitBean.getApi2().collectList(urlName, token, "", "").enqueue(new SimpleCallBack<String>("已购课程") {
            @Override
            protected void showData(int state, String json) {
                super.showData(state, json);
                try {
                    Course course = new Gson().fromJson(json, Course.class);
                    // Replacing, not appending: a refresh that returns 3 courses after an earlier
                    // 10 leaves exactly 3 in both mList and the adapter.
                    if (!isLoadMore) {
                        mList.clear();
                        mDataAdapter.clear();
                        mCurrentCounter = 0;
                    }
                    mList.addAll(course.getResult());
                    mDataAdapter.addAll(course.getResult());
                    // ywjlLv is null once the binding has been unbound, so a reply arriving after
                    // the view is gone skips the indicator update.
                    if (ywjlLv != null) {
                        ywjlLv.refreshComplete(REQUEST_COUNT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure still ends the refresh so the list does not stay in its
                    // refreshing state.
                    if (ywjlLv != null) {
                        ywjlLv.refreshComplete(REQUEST_COUNT);
                    }
                }
            }

            @Override
            protected void showData(String other) {
                super.showData(other);
                try {
                    Toast.makeText(MyApplication.getContextObject(), other, Toast.LENGTH_SHORT).show();
                    if (!isLoadMore) {
                        mList.clear();
                        mDataAdapter.setDataList(mList);
                        ywjlLv.setAdapter(mLRecyclerViewAdapter);
                        mCurrentCounter = 0;
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    }
                    if (ywjlLv != null) {
                        ywjlLv.refreshComplete(REQUEST_COUNT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //结合处理器使用
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -3:
                    ywjlLv.refreshComplete(REQUEST_COUNT);
                    ywjlLv.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                        }
                    });
                    break;
                case 0:
                    if (!isLoadMore) {
                        page = 0;
                    }
                    httpPost("get_course_buys");
                    break;
            }
        }
    };
}

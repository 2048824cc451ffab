/*
 * Shows a paged list of courses in a pull-to-refresh LRecyclerView and opens EnglishXx for the
 * tapped course. Every fetch goes through message 0 of the WeakHandler. initData sends it once,
 * the refresh listener sends it with isLoadMore false, and the load-more listener sends it with
 * isLoadMore true after raising page. HttpPost then enqueues a Retrofit call whose callback
 * appends the parsed rows to both mDataCourse and the adapter; the two must stay in step because
 * item clicks index mDataCourse by adapter position. setListener needs mLRecyclerViewAdapter to
 * exist already, so initData must run first.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.DataAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.CommitParam;
import com.example.administrator.rjproject.javabean.Course;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

public class EnglishActivity extends BaseActivity {

    /**
     * Page size sent to the server, also passed to refreshComplete.
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * Load more sends a request only while mCurrentCounter is below this; at 24 or more loaded
     * rows the footer is set to no more.
     */
    private static final int TOTAL_COUNTER = 24;
    /**
     * Static, so every instance of this activity shares one value; it is set to the loaded row
     * count after each parsed page.
     */
    private static int mCurrentCounter = 0;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private DataAdapter mDataAdapter;

    @BindView(R.id.back)
    TextView back;

    @BindView(R.id.ecpandable)
    LRecyclerView ecpandable;

    /**
     * Page for the next request, counted from 1; a refresh resets it to 1 and the load-more
     * listener raises it before sending.
     */
    private int page = 1;

    /**
     * Chooses append or replace in the handler, and in the code-only callback chooses between
     * emptying the list and showing a toast.
     */
    private boolean isLoadMore = false;

    private SharedPreferencesHelper shared;
    private String token;
    private CommitParam commitParam;
    /**
     * Holds the same rows, in the same order, as the adapter's list; item clicks read it by
     * position.
     */
    private ArrayList<Course.ResultBean> mDataCourse;

    /**
     * Message 0 starts a fetch; message -3 ends the refresh animation.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    // A refresh drops both the row list and the adapter's copy and restarts from
                    // page 1, so the fetched page replaces the rows instead of appending to them.
                    if (!isLoadMore) {
                        mDataCourse.clear();
                        mDataAdapter.clear();
                        mCurrentCounter = 0;
                        page=1;
                    }
                    // Sends the current page; after a refresh and two load-mores it is 3.
                    HttpPost("get_course_list", String.valueOf(page));

                    break;
                case -3:
                    ecpandable.refreshComplete(REQUEST_COUNT);
                    ecpandable.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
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

        // The token is read from the "user" preferences and defaults to an empty string.
        shared = new SharedPreferencesHelper(getBaseContext(), "user");
        token = shared.getSharedPreference("token", "").toString();
        mDataCourse = new ArrayList<>();

        // One column with vertical orientation, so the courses form a single list.
        MyGridLayoutManager layoutManage2 = new MyGridLayoutManager(MyApplication.getContextObject(), 1, StaggeredGridLayoutManager.VERTICAL, false);
        ecpandable.setLayoutManager(layoutManage2);
        mDataAdapter = new DataAdapter(this, R.layout.xk_lv_item,"course");
        mDataAdapter.addAll(mDataCourse);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        ecpandable.setAdapter(mLRecyclerViewAdapter);

        // Starts the first load; isLoadMore is still false, so the handler resets to page 1 before
        // requesting.
        mHandler.sendEmptyMessage(0);
    }


    @Override
    public void setListener() {
        ecpandable.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the flag makes the handler wipe the rows and return to page 1.
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });

        ecpandable.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The page advances before the limit check below.
                page = page + 1;
                Log.e("pagepage", page + "");
                // Example: with 20 rows loaded, 20 < 24, so page 3 is fetched; after it adds 10
                // rows the count is 30 and the next attempt sets no more.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mHandler.sendEmptyMessage(0);
                } else {
                    ecpandable.setNoMore(true);

                }
            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(EnglishActivity.this, EnglishXx.class);
                // The course id and picture of the tapped row go to EnglishXx as the csid and
                // picture extras.
                intent.putExtra("csid", mDataCourse.get(position).getId());
                intent.putExtra("picture",mDataCourse.get(position).getCsPicture());
                startActivity(intent);
            }
        });
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_english;
    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * Builds the course-list query. action names the server call, and page is the page number,
     * counted from 1, as a string.
     */
    public void HttpPost(String action, String page) {

        // A new CommitParam for each request; the top id is fixed, the other filters are empty and
        // the type is mp3, so only the page changes between calls.
        commitParam = new CommitParam();
        commitParam.setTopId("232");
        commitParam.setGradeId("");
        commitParam.setSubjectId("");
        commitParam.setPage(page);
        commitParam.setPageNum(String.valueOf(REQUEST_COUNT));
        commitParam.setPressId("");
        commitParam.setEdStr("");
        commitParam.setType("mp3");

        // The parameters reach the API as the string map that getKc returns.
        Map<String, String> map = commitParam.getKc();

        // The call is asynchronous; of the two showData overrides, one receives a code and a body,
        // the other only a code.
        RetrofitBean.getApi2().getKc(action, map).enqueue(new SimpleCallBack("英语早晚听") {
            @Override
            protected void showData(int code, String content) {
                super.showData(code, content);

                try {
                    Gson gson=new Gson();

                    // A parse failure or a null result list lands in the catch, which only prints
                    // the stack trace.
                    Course course = gson.fromJson(content,Course.class);

                    mDataCourse.addAll(course.getResult());
                    mDataAdapter.addAll(course.getResult());
                    // The counter tracks the row count that the load-more listener compares with
                    // TOTAL_COUNTER.
                    mCurrentCounter = mDataCourse.size();
                    // unbind sets ecpandable to null, so a reply that arrives afterwards skips
                    // this step.
                    if (ecpandable!=null){
                        ecpandable.refreshComplete(REQUEST_COUNT);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void showData(String code) {
                super.showData(code);
                try {

                    // A refresh with no data empties the list and rebinds the adapter; during load
                    // more the rows stay and only a toast is shown.
                    if (!isLoadMore) {
                        mDataCourse.clear();
                        mDataAdapter.setDataList(mDataCourse);
                        ecpandable.setAdapter(mLRecyclerViewAdapter);
                        mCurrentCounter = 0;
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    }

                    if (ecpandable!=null){
                        ecpandable.refreshComplete(REQUEST_COUNT);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}

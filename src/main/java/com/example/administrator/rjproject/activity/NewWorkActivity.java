/*
 * Shows a class's paper list in a four-column grid, either homework or in-class tests depending on
 * the "title" intent extra, and opens STCSActivity for the tapped entry. Every reload goes through
 * mHandler with the message code chosen in initData: code 0 runs httpPost() and code 1 runs
 * httpPost(String). Both fill mDataStZy and mWorkAdapter from the parsed ZYList. Reloads come from
 * the first load, pull-to-refresh, the today/all buttons, an EventBus "提交成功" message and a
 * returning test screen. The filter fields today and finish are read when each request is built,
 * so they must be set before the message is sent.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.WorkAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.MessageEvent;
import com.example.administrator.rjproject.javabean.ZYList;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/*
作业页面
 */
public class NewWorkActivity extends BaseActivity {
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.work_recycler)
    LRecyclerView workRecycler;
    @BindView(R.id.work_today)
    LinearLayout workToday;
    @BindView(R.id.work_all)
    LinearLayout workAll;
    private String token;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Kept in the same order as mWorkAdapter's items, because item clicks look up the tapped entry
     * by its adapter position in this list.
     */
    private ArrayList<ZYList.ResultBean> mDataStZy;
    /**
     * Holds the most recent list request. The httpPost() handlers compare their own call with it
     * and drop the result when a newer request has replaced it.
     */
    private Call<ResponseBody> data;
    private WorkAdapter mWorkAdapter;
    /**
     * Message code sent to mHandler for every reload: 0 for "work", 1 for "stcslist", and left at
     * its default 0 for any other title.
     */
    private int what;
    private boolean isLoadMore = false;
    /**
     * Passed to refreshComplete after each response.
     */
    private static final int REQUEST_COUNT = 10;
    private static int mCurrentCounter = 0;
    private int page = 0;//刷新次数
    private static final int TOTAL_COUNTER = 1000;//数据总条数
    /**
     * Filters sent with each list request: "0" and "1" for the today view, both empty for the all
     * view. The defaults match the today view.
     */
    private String finish = "0";
    private String today = "1";
    private String classId;
    private String title;

    @Override
    public void initData() {
        try {
            EventBus.getDefault().register(this);
            // The token and class id are read once here. The class id defaults to 0, so its string
            // form is "0" when none is stored.
            mShared = new SharedPreferencesHelper(NewWorkActivity.this, "user");
            token = mShared.getSharedPreference("token", "").toString();
            classId = mShared.getSharedPreference("classid",0).toString();
            title=getIntent().getStringExtra("title");
            mWorkAdapter = new WorkAdapter(NewWorkActivity.this, R.layout.new_work_item, "work");
            MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 4, GridLayoutManager.VERTICAL, false);
            workRecycler.setLayoutManager(manager);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWorkAdapter);
            workRecycler.setAdapter(mLRecyclerViewAdapter);
            mDataStZy = new ArrayList<>();
            // Only these two titles change what. The item-click listener tests the same two
            // strings, so a screen with any other title ignores taps.
            if (title.equals("work")) {
                what = 0;
            }
            if (title.equals("stcslist")) {
                what = 1;
            }
            // The initial load is posted through the handler like every other reload.
            mHandler.sendEmptyMessage(what);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both branches pass the entry's ids and finish state as strings, but they use
                // different titles and request codes: 101 for homework, 102 for tests. Only 102 is
                // handled in onActivityResult; homework reloads come from the EventBus message
                // instead.
                if (title.equals("work")) {
                    Intent intent = new Intent(NewWorkActivity.this, STCSActivity.class);
                    intent.putExtra("title", "作业");
                    intent.putExtra("isfinish", "" + mDataStZy.get(position).getIsFinish());
                    intent.putExtra("papersid", "" + mDataStZy.get(position).getPapersId());
                    intent.putExtra("finishid", "" + mDataStZy.get(position).getFinishId());
                    intent.putExtra("id", "" + mDataStZy.get(position).getId());
                    startActivityForResult(intent,101);
                }
                if (title.equals("stcslist")) {
                    Intent intent = new Intent(NewWorkActivity.this, STCSActivity.class);
                    intent.putExtra("title", "随堂测试");
                    intent.putExtra("papersid", "" + mDataStZy.get(position).getPapersId());
                    intent.putExtra("finishid", "" + mDataStZy.get(position).getFinishId());
                    intent.putExtra("isfinish", "" + mDataStZy.get(position).getIsFinish());
                    intent.putExtra("id", "" + mDataStZy.get(position).getId());
                    startActivityForResult(intent,102);
                }
            }
        });
        // Load-more is off, so the list changes only through full reloads. Pull-to-refresh repeats
        // the current message code.
        workRecycler.setLoadMoreEnabled(false);
        workRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHandler.sendEmptyMessage(what);
            }
        });
    }

    public void httpPost() {
        // Both lists are cleared before sending, so the grid empties at once. The third request
        // argument is "1" here and "2" in httpPost(String).
        mDataStZy.clear();
        mWorkAdapter.clear();
        final Call<ResponseBody> call = RetrofitBean.getApi2().getBJZY("get_class_papers_lists", token, "1", classId,today ,finish );
        // The callback captures the local call, which is also stored in data. If another request
        // replaces data before this one answers, both handlers below return without touching the
        // list.
        data = call;
        data.enqueue(new SimpleCallBack("获取班级作业列表") {
            @Override
            protected void showData(int code, String json) {
                super.showData(code, json);
                if (call != data) {
                    return;
                }
                try {
                    ZYList list = new Gson().fromJson(json, ZYList.class);
                    // Clearing again drops anything added between the send and this response, so
                    // the lists hold exactly this result.
                    mDataStZy.clear();
                    mWorkAdapter.clear();
                    mDataStZy.addAll(list.getResult());
                    mWorkAdapter.addAll(list.getResult());
                    // An empty result marks the list as having no more items.
                    if (list.getResult().size()==0) {
                        workRecycler.setNoMore(true);
                    }
                    if (workRecycler != null) {
                        workRecycler.refreshComplete(REQUEST_COUNT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is routed to the message handler below, which empties the
                    // list and shows this text as a toast.
                    showData("数据读取失败");
                }

            }

            @Override
            protected void showData(String message) {
                super.showData(message);
                if (call != data) {
                    return;
                }
                try {
                    mDataStZy.clear();
                    mWorkAdapter.clear();
                    if (workRecycler != null) {
                        workRecycler.refreshComplete(REQUEST_COUNT);
                        workRecycler.setNoMore(true);
                    }
                    Toast.makeText(MyApplication.getContextObject(), message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @OnClick({R.id.back, R.id.work_all, R.id.work_today})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The today and all tabs swap the highlighted background, set both filters and reload
            // with the same message code.
            case R.id.work_today:
                workToday.setBackgroundResource(R.mipmap.bg_selete);
                workAll.setBackgroundResource(0);
                finish = "0";
                today = "1";
                mHandler.sendEmptyMessage(what);
                break;
            case R.id.work_all:
                workAll.setBackgroundResource(R.mipmap.bg_selete);
                workToday.setBackgroundResource(0);
                // Empty strings request the unfiltered list.
                finish = "";
                today = "";
                mHandler.sendEmptyMessage(what);
                break;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_new_work;
    }

    //加载数据，提交作业刷新
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    httpPost();
                    break;
                case 1:
                    httpPost("get_class_papers_lists");
                    break;
                default:
                    break;
            }
        }
    };

    //使用EvenetBus注册一个提交作业成功的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Only this exact message triggers a reload, of the list this screen shows (what).
        if (messageEvent.getMessage().equals("提交成功")) {
            mHandler.sendEmptyMessage(what);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check skips unregistering when registration in initData never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Unlike httpPost(), this method leaves the list untouched until a response arrives.
     */
    public void httpPost(String pattern) {
        // This request also replaces data, so any pending httpPost() response finds its call
        // superseded and is dropped. This method's own handlers make no such check.
        data = RetrofitBean.getApi2().getBJZY(pattern, token, "2", classId, today, finish);
        data.enqueue(new SimpleCallBack("") {
            @Override
            protected void showData(int code, String json) {
                super.showData(code, json);
                try {
                    // Replaces both lists with this result.
                    ZYList list = new Gson().fromJson(json, ZYList.class);
                    mDataStZy.clear();
                    mWorkAdapter.clear();
                    mDataStZy.addAll(list.getResult());
                    mWorkAdapter.addAll(list.getResult());
                    if (workRecycler != null) {
                        workRecycler.refreshComplete(REQUEST_COUNT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void showData(String message) {
                super.showData(message);
                // On failure the old rows stay in place; only the refresh indicator is stopped
                // before the toast.
                if (workRecycler != null) {
                    workRecycler.refreshComplete(REQUEST_COUNT);
                }
                Toast.makeText(MyApplication.getContextObject(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a test screen (request 102) that returns result code 3 reloads the list. Other
        // results are ignored.
        if (requestCode == 102 && resultCode == 3){
            mHandler.sendEmptyMessage(what);
            return;
        }
    }
}

/*
 * Shows the user's collected courses and collected dynamics as two tabs sharing one four-column
 * LRecyclerView, with pull-to-refresh, load-more, opening an item and cancelling a collection. The
 * mTitle string picks the active tab, and every listener and reply compares against it. Loads go
 * through mHandler: message 1 calls collectList and message 0 calls httpPost, and both replies
 * fill the adapter and the matching mirror list. Switching tabs builds a new adapter pair and then
 * calls setListener again. Cancelling opens a confirmation dialog whose confirm button sends the
 * cancel request, and a successful cancel reloads the list.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.CollectAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.CollectKc;
import com.example.administrator.rjproject.javabean.SC;
import com.example.administrator.rjproject.utils.DialogCircle;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.example.administrator.rjproject.utils.WidthHeight;
import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class MYSCActivity extends BaseActivity {
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.back_relative)
    RelativeLayout backRelative;
    @BindView(R.id.course_collect)
    LinearLayout courseCollect;
    @BindView(R.id.dynamic_collect)
    LinearLayout dynamicCollect;
    @BindView(R.id.collect)
    LinearLayout collect;
    @BindView(R.id.collect_recycler)
    LRecyclerView collectRecycler;
    private Intent intent;
    private CollectAdapter mCollectAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Selects the active tab: "收藏课程" is courses and "我的收藏" is dynamics. It starts on courses to
     * match the "sckc" adapter and message 1 in initData.
     */
    private String mTitle = "收藏课程";

    private SharedPreferencesHelper shared;
    private String token;
    private String userId;

    /**
     * Page size sent with the dynamic-list request, and the count passed to refreshComplete when a
     * load ends.
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * True only after a load-more until the next refresh, tab switch or cancel. It decides whether
     * the handler keeps the page and whether replies append or replace.
     */
    private boolean isLoadMore = false;

    private static final int TOTAL_COUNTER = 1000;
    /**
     * Static, so all instances of this activity share it. In this class it is only ever set to 0,
     * and onLoadMore compares it with TOTAL_COUNTER.
     */
    private static int mCurrentCounter = 0;
    /**
     * Mirror the rows in the adapter in the same order, so click and delete positions can be
     * looked up here. They must stay aligned with mCollectAdapter.
     */
    private ArrayList<SC.ResultBean> mDataSC;
    private ArrayList<CollectKc.ResultBean> mDataSCKc;
    /**
     * The first page requested is 0, because initData's message runs with isLoadMore false and
     * overwrites this 1.
     */
    int page = 1;

    // 0: dynamic collection list, 1: course collection list, -3: network error
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A refresh or tab switch restarts at page 0. On load-more, onLoadMore has
                    // already incremented page, so the second page is requested as 1.
                    if (!isLoadMore) {
                        page = 0;
                    }
                    httpPost("record", String.valueOf(page));
                    break;
                case 1:
                    if (!isLoadMore) {
                        page = 0;
                    }
                    collectList(String.valueOf(page));
                    break;
                case -3:
                    // Ends the refresh or loading indicator for this list.
                    collectRecycler.refreshComplete(REQUEST_COUNT);
                    collectRecycler.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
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
        // Reads the prefs file "user" once, and sends token and userId with the requests below.
        // The default 0 for the user id becomes the string "0".
        shared = new SharedPreferencesHelper(this, "user");
        token = shared.getSharedPreference("token", "").toString();
        userId = shared.getSharedPreference("userid", 0).toString();
        mDataSC = new ArrayList<>();
        mDataSCKc = new ArrayList<>();
        WidthHeight myHeight = new WidthHeight();
        // Kept for sizing the dialog in showPop.
        width = myHeight.width();
        height = myHeight.height();
        GridItemDecoration dividerDecoration = new GridItemDecoration.Builder(this)
                .setHorizontal(R.dimen.dp_22)
                .setVertical(R.dimen.dp_22)
                .setColorResource(R.color.screenBackground)
                .build();
        collectRecycler.addItemDecoration(dividerDecoration);
        collectRecycler.setHasFixedSize(true);

        // Vertical grid of four columns.
        MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 4,
                GridLayoutManager.VERTICAL, false);
        collectRecycler.setLayoutManager(manager);

        mCollectAdapter = new CollectAdapter(MyApplication.getContextObject(), R.layout.sc_item, "sckc");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCollectAdapter);
        collectRecycler.setAdapter(mLRecyclerViewAdapter);

        // Queues the first course load on the handler instead of calling collectList directly.
        mHandler.sendEmptyMessage(1);
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_mysc;
    }

    @Override
    public void setListener() {
        collectRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared so the handler resets page to 0 and the reply replaces the list.
                isLoadMore = false;
                if (mTitle.equals("我的收藏")) {
                    mHandler.sendEmptyMessage(0);
                }
                if (mTitle.equals("收藏课程")) {
                    mHandler.sendEmptyMessage(1);
                }
            }
        });

        collectRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // Incremented before the message is queued so the handler requests the next page.
                // It also rises on the course tab, whose request ignores it.
                page++;
                if (mCurrentCounter < TOTAL_COUNTER) {
                    if (mTitle.equals("我的收藏")) {
                        mHandler.sendEmptyMessage(0);
                    }
                    if (mTitle.equals("收藏课程")) {
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    collectRecycler.setNoMore(true);
                }
            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the active tab's mirror list. A dynamic passes its id as a
                // string under "dyid", and a course passes getId under "csid".
                if (mTitle.equals("我的收藏")) {
                    intent = new Intent(MYSCActivity.this, DynamicActivity.class);
                    intent.putExtra("dyid", mDataSC.get(position).getDyId() + "");
                }
                if (mTitle.equals("收藏课程")) {
                    intent = new Intent(MYSCActivity.this, XKItemActivity.class);
                    intent.putExtra("csid", mDataSCKc.get(position).getId());
                }
                startActivity(intent);
            }
        });

        mCollectAdapter.setmOnDeleteListener(new CollectAdapter.OnDeleteListener() {
            @Override
            public void delete(int n, String type) {
                // The type reported by the adapter picks the mirror list. It also picks the mode:
                // 1 cancels a dynamic, which also needs its person id, and 2 cancels a course.
                if (type.equals("mysc")) {
                    showPop(mDataSC.get(n).getDyId(), 1, mDataSC.get(n).getPersonId() + "");
                }
                if (type.equals("sckc")) {
                    showPop(mDataSCKc.get(n).getId(), 2, "");
                }

            }
        });
    }

    /**
     * Builds and shows a confirmation dialog for one row. csid is a dynamic id when i is 1 and a
     * course id otherwise, and personId is used only for dynamics.
     */
    private void showPop(int csid, int i, String personId) {
        View contentView2 = View.inflate(this, R.layout.pop_sctp, null);
        tv = contentView2.findViewById(R.id.tv);
        qd = contentView2.findViewById(R.id.qd);
        qx = contentView2.findViewById(R.id.qx);
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the newDialog field at click time, so it closes the dialog that was most
                // recently shown.
                newDialog.dismiss();
            }
        });
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 sends the dynamic cancel request; any other value sends the course cancel
                // request. The dialog is closed right after sending, without waiting for the
                // reply.
                if (i == 1) {
                    doCancelCollectDt(csid + "", personId);
                } else {
                    doCancelCollect(csid + "");
                }
                newDialog.dismiss();
            }
        });
        tv.setText("确定取消收藏？");
        // Half the stored width and a third of the stored height, in pixels. For example, width
        // 720 and height 1280 pass 360 and 426.
        newDialog = new DialogCircle(this,
                width / 2,
                height / 3,
                contentView2,
                R.style.dialog);
        // Not cancelable, so only the two buttons close the dialog.
        newDialog.setCancelable(false);
        newDialog.show();
    }

    /**
     * Replaced on every showPop call, so they always refer to the latest dialog.
     */
    TextView tv;
    TextView qd;
    TextView qx;
    DialogCircle newDialog;
    /**
     * Set once in initData from WidthHeight, and divided in showPop.
     */
    int width;
    int height;

    /**
     * Closes the activity for the back view, or switches to the tab that was tapped.
     */
    @OnClick({R.id.back, R.id.course_collect, R.id.dynamic_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.course_collect:
                // Highlights the chosen tab and clears the background of the other one.
                courseCollect.setBackgroundResource(R.mipmap.bg_selete);
                dynamicCollect.setBackgroundResource(0);
                // Reset before the swap so the handler starts again at page 0.
                isLoadMore = false;
                mTitle = "收藏课程";
                // A fresh adapter pair drops the previous tab's rows. The delete listener belongs
                // to the adapter, so it has to be attached again.
                mCollectAdapter = new CollectAdapter(MyApplication.getContextObject(), R.layout.sc_item, "sckc");
                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCollectAdapter);
                collectRecycler.setAdapter(mLRecyclerViewAdapter);
                mCollectAdapter.setmOnDeleteListener(new CollectAdapter.OnDeleteListener() {
                    @Override
                    public void delete(int n, String type) {
                        if (type.equals("mysc")) {
                            showPop(mDataSC.get(n).getDyId(), 1, mDataSC.get(n).getPersonId() + "");
                        }
                        if (type.equals("sckc")) {
                            showPop(mDataSCKc.get(n).getId(), 2, "");
                        }

                    }
                });
                mHandler.sendEmptyMessage(1);
                // Needed because the item-click listener lives on mLRecyclerViewAdapter, which was
                // just replaced. It also registers the refresh, load-more and delete listeners
                // again.
                setListener();
                break;
            case R.id.dynamic_collect:
                dynamicCollect.setBackgroundResource(R.mipmap.bg_selete);
                courseCollect.setBackgroundResource(0);
                isLoadMore = false;
                mTitle = "我的收藏";
                mCollectAdapter = new CollectAdapter(MyApplication.getContextObject(), R.layout.sc_item, "mysc");
                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCollectAdapter);
                collectRecycler.setAdapter(mLRecyclerViewAdapter);
                mCollectAdapter.setmOnDeleteListener(new CollectAdapter.OnDeleteListener() {
                    @Override
                    public void delete(int n, String type) {
                        if (type.equals("mysc")) {
                            showPop(mDataSC.get(n).getDyId(), 1, mDataSC.get(n).getPersonId() + "");
                        }
                        if (type.equals("sckc")) {
                            showPop(mDataSCKc.get(n).getId(), 2, "");
                        }

                    }
                });
                mHandler.sendEmptyMessage(0);
                setListener();
                break;
        }
    }

    /**
     * Requests one page of the dynamic list for request kind str, with REQUEST_COUNT rows per
     * page. The reply is handled in the callbacks below.
     */
    public void httpPost(String str, String page) {
        RetrofitBean.getApi2().getFsXq(str, token, userId, String.valueOf(REQUEST_COUNT), page)
                .enqueue(new SimpleCallBack<String>("动态列表") {
                    @Override
                    protected void showData(int code, String json) {
                        super.showData(code, json);
                        // The user switched tabs while this request was in flight. Dropping the
                        // reply keeps dynamics out of the course adapter.
                        if (!mTitle.equals("我的收藏")) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            SC data = gson.fromJson(json, SC.class);
                            // The first page replaces both the mirror list and the adapter. A
                            // load-more page is appended to both.
                            if (!isLoadMore) {
                                mDataSC.clear();

                                mCollectAdapter.clear();

                                mCurrentCounter = 0;
                            }
                            // Throws if the result is missing. The catch below then ends the
                            // refresh.
                            mDataSC.addAll(data.getResult());

                            mCollectAdapter.addAll(data.getResult());
                            if (collectRecycler != null) {
                                collectRecycler.refreshComplete(REQUEST_COUNT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (collectRecycler != null) {
                                collectRecycler.refreshComplete(REQUEST_COUNT);
                            }
                        }
                    }

                    @Override
                    protected void showData(String msg) {
                        super.showData(msg);
                        try {
                            if (!isLoadMore) {
                                mDataSC.clear();
                                mCollectAdapter.setDataList(mDataSC);
                                mCurrentCounter = 0;
                            } else {
                                // Marks that there is no more data, so the list stops asking for
                                // further pages.
                                collectRecycler.setNoMore(true);
                                Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                            }
                            if (collectRecycler != null) {
                                collectRecycler.refreshComplete(REQUEST_COUNT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void collectList(String page) {
        // The page argument is not part of this request: every reply is the whole list.
        RetrofitBean.getApi2().collectList("get_course_collects", token, "", "")
                .enqueue(new SimpleCallBack<String>("课程收藏列表") {
                    @Override
                    protected void showData(int code, String json) {
                        super.showData(code, json);
                        // Drops a reply that arrives after the user switched to the dynamics tab.
                        if (!mTitle.equals("收藏课程")) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            CollectKc data = gson.fromJson(json, CollectKc.class);
                            // Cleared even on load-more, because every reply is the whole list, so
                            // a load-more only reloads the same rows.
                            mDataSCKc.clear();

                            mCollectAdapter.clear();

                            mCurrentCounter = 0;
                            mDataSCKc.addAll(data.getResult());

                            mCollectAdapter.addAll(data.getResult());
                            if (collectRecycler != null) {
                                collectRecycler.refreshComplete(REQUEST_COUNT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void showData(String msg) {
                        try {
                            // Shows the server's message before resetting or ending the list.
                            Toast.makeText(MyApplication.getContextObject(), msg, Toast.LENGTH_SHORT).show();
                            if (!isLoadMore) {
                                mDataSCKc.clear();
                                mCollectAdapter.setDataList(mDataSCKc);
                                mCurrentCounter = 0;
                            } else {
                                collectRecycler.setNoMore(true);
                                Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                            }
                            if (collectRecycler != null) {
                                collectRecycler.refreshComplete(REQUEST_COUNT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Cancels the collection of course id choice. A state of 0 reloads the course list directly;
     * any other state shows the server's "msg" text.
     */
    private void doCancelCollect(String choice) {

        RetrofitBean.getApi2().collectKc("del_collect", token, choice)
                .enqueue(new SimpleCallBack<String>("取消课程收藏") {
                    @Override
                    protected void showData(int code, String json) {
                        super.showData(code, json);
                        Gson gson = new Gson();
                        try {
                            JSONObject obj = new JSONObject(json);
                            // For example, state 1 shows obj's "msg" and leaves the list as it is.
                            if (obj.getInt("state") != 0) {
                                Toast.makeText(MYSCActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MYSCActivity.this, "课程取消收藏成功", Toast.LENGTH_SHORT).show();
                                //需要加载数据
                                isLoadMore = false;
                                // Called directly rather than through the handler, so the page
                                // field keeps its value.
                                collectList("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Cancels the collection of dynamic choice for person id. Every reply that reaches this
     * callback is treated as success, and its body is not read.
     */
    private void doCancelCollectDt(String choice, String id) {

        RetrofitBean.getApi2().cancelDtCollect("nocollect", token, choice, id)
                .enqueue(new SimpleCallBack<String>("取消动态收藏") {
                    @Override
                    protected void showData(int code, String json) {
                        super.showData(code, json);
                        Gson gson = new Gson();
                        Toast.makeText(MYSCActivity.this, "动态取消收藏成功", Toast.LENGTH_SHORT).show();
                        //需要刷新
                        isLoadMore = false;
                        // Reloads page "0" directly, so the page field is not reset and a later
                        // load-more continues from its old value.
                        httpPost("record", "0");
                    }
                });
    }
}

/*
 * Loads a list of items page by page into an LRecyclerView and opens XQActivity with the tapped
 * item's ids. The first load, pull-to-refresh and load-more all send message 0 to mHandler. That
 * handler either resets the list or keeps it, then calls getXXlist with the number of items
 * already loaded as the start offset. The response callback appends each page to both mData and
 * mFindAdapter, so they stay the same length and a click position indexes mData directly.
 * isLoadMore and mCurrentCounter link the listeners, the handler and the callback.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.FindAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.XXList;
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
import java.util.List;

import org.json.JSONObject;

/**
 * Shows a paged list fetched by getXXlist. Refresh requests start count "0" and load-more continues
 * from the number of items already loaded, with a page size of "10".
 */
public class HFActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.xx_lv)
    LRecyclerView xxLv;
    /**
     * Wraps mFindAdapter; setListener registers the item click on it, so initData must have
     * created it before setListener runs.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Mirrors the adapter's items and is used to look up ids on click; it is cleared and appended
     * together with mFindAdapter.
     */
    private List<XXList.ResultBean> mData;
    private int page = 0;
    /**
     * Set by the refresh and load-more listeners just before they send message 0, and read there
     * to decide whether to clear the list.
     */
    private boolean isLoadMore = false;
    private String token;
    private SharedPreferencesHelper shared;
    private static final int REQUEST_COUNT = 10;
    /**
     * Load-more stops sending requests once mCurrentCounter reaches this many items.
     */
    private static final int TOTAL_COUNTER = 1000;
    /**
     * Count of items loaded since the last refresh and the start offset of the next request;
     * message 0 resets it to 0 when isLoadMore is false.
     */
    private static int mCurrentCounter = 0;
    private FindAdapter mFindAdapter;


    @Override
    public void initData() {

        // The token is read from the "user" preferences once here and sent with every list
        // request.
        shared = new SharedPreferencesHelper(this, "user");
        token = shared.getSharedPreference("token", "").toString();
        mData = new ArrayList<>();
        mFindAdapter = new FindAdapter(this, R.layout.dt_xx_item, "dt");
        // One span in vertical orientation lays the items out as a single column.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, LinearLayoutManager.VERTICAL, false);
        xxLv.setLayoutManager(myGridLayoutManager);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mFindAdapter);
        xxLv.setAdapter(mLRecyclerViewAdapter);
        // Starts the first load through the same path as a refresh; isLoadMore is still false, so
        // offset 0 is requested.
        mHandler.sendEmptyMessage(0);


    }

    @Override
    public void setListener() {
        xxLv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });

        xxLv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                page++;
                Log.e("pagepage", "" + page);
                // Example: after 100 full pages of 10, mCurrentCounter is 1000, so no request is
                // sent and the list is marked as having no more.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mHandler.sendEmptyMessage(0);
                } else {
                    xxLv.setNoMore(true);
                }
            }
        });


        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getBaseContext(), XQActivity.class);
                // Both extras are turned into strings by concatenating onto an empty string;
                // position indexes mData, which keeps the adapter's order.
                intent.putExtra("dyid", "" + mData.get(position).getDyId());
                intent.putExtra("pluserid", "" + mData.get(position).getUserId());
                startActivity(intent);
            }
        });
    }

    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Ends the refresh indicator when message -3 arrives and sets a network-error
                // listener on the list.
                case -3:
                    xxLv.refreshComplete(REQUEST_COUNT);
                    xxLv.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {

                        @Override
                        public void reload() {

                        }
                    });
                    break;
                case 0:
                    // A refresh clears both lists and the counter so the request starts again at
                    // offset 0; a load-more keeps them and continues at the current count, for
                    // example 20 after two full pages.
                    if (!isLoadMore) {
                        mData.clear();
                        mFindAdapter.clear();
                        mCurrentCounter = 0;
                        page = 0;
                    }
                    getXXlist(String.valueOf(mCurrentCounter));
                    break;

            }
        }
    };


    @Override
    public int intiLayout() {
        return R.layout.activity_hf;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 消息列表
     *
     * @param startcount
     */

    private void getXXlist(String startcount) {
        RetrofitBean.getApi2().getXXList(token, startcount, String.valueOf(REQUEST_COUNT)).enqueue(new SimpleCallBack<String>("消息列表") {
            @Override
            protected void showData(int code, String responseBody) {
                super.showData(code, responseBody);
                Gson gson = new Gson();
                try {
                    // An empty result array is caught on the raw JSON before Gson parsing; it only
                    // ends the refresh and leaves the no-more state as it was.
                    if (!new JSONObject(responseBody).getString("result").equals("[]")) {
                        XXList xxList = gson.fromJson(responseBody, XXList.class);
                        mData.addAll(xxList.getResult());
                        mFindAdapter.addAll(xxList.getResult());
                        // Example: after pages of 10 and 7, mCurrentCounter is 17, and the page of
                        // 7 sets no-more.
                        mCurrentCounter += xxList.getResult().size();
                        // xxLv is null once the view binding has been cleared, so a late response
                        // skips the list updates.
                        if (xxLv != null) {
                            xxLv.refreshComplete(REQUEST_COUNT);
                            // A page shorter than REQUEST_COUNT marks the list as having no more items.
                            xxLv.setNoMore(xxList.getResult().size() < REQUEST_COUNT);
                        }
                    } else {
                        if (xxLv != null) {
                            xxLv.refreshComplete(REQUEST_COUNT);
                        }
                    }


                } catch (Exception e) {
                    // Parse errors, including a response with no result key, end the refresh and
                    // stop further load-more.
                    e.printStackTrace();
                    Log.e("eeeeee", e.getMessage());
                    if (xxLv != null) {
                        xxLv.refreshComplete(REQUEST_COUNT);
                        xxLv.setNoMore(true);
                    }
                }

            }
        });
    }

}

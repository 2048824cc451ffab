/*
 * Shows one user's posts as a paged list under a header photo, fetched from the getFsXq endpoint
 * with the type "mydynamic". Every load goes through message 3 on mHandler: the first display,
 * pull-to-refresh, load-more and a call from the host activity. That message picks the page and
 * calls getDtMessagesById. The listeners and the response callback share isLoadMore, page and
 * mCurrentCounter. A refresh response replaces the list and resets them, and a load-more response
 * appends. mData and the adapter receive the same items, so a click position can index mData.
 */
package com.example.administrator.rjproject.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.NewClassCricleActivity;
import com.example.administrator.rjproject.activity.XQActivity;
import com.example.administrator.rjproject.adapter.FindAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseFragment;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.FriendCricle;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.example.administrator.rjproject.utils.XCRoundImageView;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ClassCricleOtherFragment extends BaseFragment implements NewClassCricleActivity.Listener {

    private String token;
    private SharedPreferencesHelper shared;
    private String userId;
    private XCRoundImageView classCriclePhoto;
    private FindAdapter mFindAdapter;
    private String imagePath;

    @BindView(R.id.class_cricle_recycler) LRecyclerView classCricleRecycler;//每个班级的详情

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Passed to refreshComplete after every response; the request itself carries no page size.
     */
    private final static int REQUEST_COUNT = 10;
    /**
     * Counts the items loaded by this fragment instance. It is reset to 0 only
     * when a refresh response arrives.
     */
    private int mCurrentCounter = 0;
    /**
     * Cap on mCurrentCounter: once 1000 items are loaded, load-more marks the list as finished
     * instead of requesting again.
     */
    private static final int TOTAL_COUNTER = 1000;
    private ArrayList<FriendCricle.ResultBean> mData;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_class_cricle;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Any exception during setup is only printed and leaves the later steps undone, so the
        // first load may never be sent.
        try {
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            token = shared.getSharedPreference("token", "").toString();
            userId = shared.getSharedPreference("userid", 0).toString();
            // The helper is reopened on the "toChat" store, so after this line shared no longer
            // reads the "user" store.
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "toChat");
            imagePath = shared.getSharedPreference("logourl1", "").toString();
            // The header view is built outside the list and added through addHeaderView below, so
            // it scrolls with the items.
            View view = LayoutInflater.from(MyApplication.getContextObject()).inflate(R.layout.class_cricle_top, null, false);
            classCriclePhoto = (XCRoundImageView) view.findViewById(R.id.class_cricle_photo);
            Glide.with(MyApplication.getContextObject()).load(imagePath).asBitmap().placeholder(R.mipmap.photo).into(classCriclePhoto);
            mData = new ArrayList<>();
            classCricleRecycler.setHasFixedSize(true);
            mFindAdapter = new FindAdapter(MyApplication.getContextObject(), R.layout.fx_lv_item, "myxx");
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mFindAdapter);
            mLRecyclerViewAdapter.addHeaderView(view);
            MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, LinearLayoutManager.VERTICAL, false);
            classCricleRecycler.setLayoutManager(manager);
            classCricleRecycler.setAdapter(mLRecyclerViewAdapter);
            // Starts the first load; isLoadMore is still false here, so message 3 requests page 0.
            mHandler.sendEmptyMessage(3);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((NewClassCricleActivity) activity).setLinstenr(this);
    }

    @Override
    protected void setListener() {
        classCricleRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears isLoadMore, so the handler resets page to 0 and the response
                // replaces the list rather than appending.
                isLoadMore = false;
                mHandler.sendEmptyMessage(3);
            }
        });
        classCricleRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // page is advanced before the cap is checked, so it also grows on calls that only
                // mark no more. Example: after a refresh and two full load-more pages of 10, page
                // is 2 and mCurrentCounter is 30.
                page++;
                if (mCurrentCounter < TOTAL_COUNTER) {
                    // loading more
                    mHandler.sendEmptyMessage(3);

                } else {
                    //the end
                    classCricleRecycler.setNoMore(true);
                }
            }
        });


        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used directly as an index into mData, which holds the same items in
                // the same order as mFindAdapter.
                Intent intent = new Intent(MyApplication.getContextObject(), XQActivity.class);
                intent.putExtra("dyid", mData.get(position).getDyId() + "");
                intent.putExtra("pluserid", mData.get(position).getUserId() + "");
                startActivity(intent);
            }
        });
        classCricleRecycler.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                try {
                    // Resumes image loading on each scroll event; any failure here is only
                    // printed.
                    Glide.with(getContext()).resumeRequests();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollStateChanged(int state) {
            }
        });
    }

    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // Only a refresh resets page; a load-more keeps the page already advanced by
                    // the load-more listener.
                    if (!isLoadMore) {
                        page = 0;
                    }
                    getDtMessagesById("mydynamic", userId, String.valueOf(page));
                    break;
                case -3:
                    // Stops the refresh indicator and installs a reload handler that does nothing.
                    classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    classCricleRecycler.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    private boolean isLoadMore = false;
    int page = 0;
    private Call<ResponseBody> last;
    /**
     * Builds the getFsXq call from the stored token and the given type, user id and page, with an
     * empty fourth argument, and enqueues it.
     */
    private void getDtMessagesById(String mydynamic, String userId, String page) {
        final Call<ResponseBody> call = RetrofitBean.getApi2().getFsXq(mydynamic,  token, userId, "", page);
        // Each new call replaces last, so only the newest request's response is applied.
        last = call;
        SimpleCallBack simpleCallBack = new SimpleCallBack("个人动态") {
            @Override
            protected void showData(int from, String message) {
                super.showData(from, message);
                // Responses to superseded calls are dropped; for example, a refresh issued while a
                // load-more is pending causes the load-more result to be ignored.
                if (call != last) return;
                try {
                    Gson gson = new Gson();
                    FriendCricle friendCricle = gson.fromJson(message, FriendCricle.class);
                    // isLoadMore is read when the response arrives, not when the request was made;
                    // a refresh response empties both lists and resets page and counter before the
                    // new items are added.
                    if (!isLoadMore) {
                        mData.clear();
                        mFindAdapter.clear();
                        ClassCricleOtherFragment.this.page=0;
                        mCurrentCounter = 0;
                    }
                    mData.addAll(friendCricle.getResult());
                    // An empty page after some data has loaded marks the end; an empty first page
                    // leaves the list open.
                    if (friendCricle.getResult().size()<1&&mData.size()>0){
                        classCricleRecycler.setNoMore(true);
                    }
                    mFindAdapter.addAll(friendCricle.getResult());
                    // Adds the size of the page just received.
                    mCurrentCounter = mCurrentCounter + friendCricle.getResult().size();
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // refreshComplete runs on both success and parse failure, so the loading
                    // indicator stops whenever a current response reaches this callback.
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }
                }
            }

        };
        call.enqueue(simpleCallBack);
    }
    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Called by the host activity through its Listener; it forces a reload from page 0, like a
     * pull-to-refresh.
     */
    @Override
    public void listener() {
        isLoadMore=false;
        mHandler.sendEmptyMessage(3);
    }
}

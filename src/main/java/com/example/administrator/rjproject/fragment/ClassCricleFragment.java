/*
 * Fragment that shows a paged class-circle feed in an LRecyclerView, with a header holding the
 * user's photo. initView reads the token and photo URL from shared preferences, builds the
 * adapters and asks the WeakHandler for the first page. Pull-to-refresh, load-more and the host
 * activity's listener() all post message 0. The handler turns that into httpPost(page), resetting
 * page to 0 unless isLoadMore is set. Responses fill mData, the adapter and the two per-position
 * state maps. An adapter delete callback stores position1 and posts message 1, which sends a tag
 * request for that item.
 */
package com.example.administrator.rjproject.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.NewClassCricleActivity;
import com.example.administrator.rjproject.activity.XQActivity;
import com.example.administrator.rjproject.adapter.FindAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseFragment;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.Bean;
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
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ClassCricleFragment extends BaseFragment implements NewClassCricleActivity.Listener {

    /**
     * 每页加载条数
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * 当前已经加载的总个数
     */
    private static int mCurrentCounter = 0;
    /**
     * 数据总数上限
     */
    private static final int TOTAL_COUNTER = 1000; // total
    /**
     * 声明Recycler的Adapter
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private FindAdapter mFindAdapter;
    /**
     * Holds the most recent list request; callbacks compare against it to drop responses from
     * requests that were superseded.
     */
    private Call<ResponseBody> data;

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }
    @Override
    public void listener() {
        // Forces a full reload from page 0 when the activity signals a change.
        isLoadMore=false;
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a NewClassCricleActivity; this fragment registers
        // itself as its listener.
        super.onAttach(activity);
        ((NewClassCricleActivity) activity).setLinstenr(this);
    }

    public interface OnButtonClick {
        void onClick(String tag, int position);
    }

    private OnButtonClick onButtonClick;
    private XCRoundImageView classCriclePhoto;
    private SharedPreferencesHelper shared;
    private String token, imagePath;
    /**
     * Index into mData of the item whose delete callback fired, read later when message 1 is
     * handled.
     */
    private int position1;

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_class_cricle;
    }

    @Override
    protected void initData() {


    }

    private ArrayList<FriendCricle.ResultBean> mData;
    int page = 0;
    /**
     * Count of mData entries already copied into the state maps, so each response only fills the
     * entries for newly added items.
     */
    private int num = 0;
    @BindView(R.id.class_cricle_recycler)
    LRecyclerView classCricleRecycler;

    @Override
    protected void initView() {
        try {
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            // Token from the "user" preferences, sent with every request; the header photo URL
            // comes from the "toChat" preferences.
            token = shared.getSharedPreference("token", "").toString();
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "toChat");
            imagePath = shared.getSharedPreference("logourl1", "").toString();
            View view = LayoutInflater.from(MyApplication.getContextObject()).inflate(R.layout.class_cricle_top, null, false);
            classCriclePhoto = (XCRoundImageView) view.findViewById(R.id.class_cricle_photo);
            classCriclePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onButtonClick != null) {
                        // Forwards header photo taps only when a listener has been set through
                        // setOnButtonClick.
                        onButtonClick.onClick("myphoto", 0);
                    }
                }
            });
            Glide.with(MyApplication.getContextObject()).load(imagePath).asBitmap().placeholder(R.mipmap.photo).into(classCriclePhoto);

            //初始化列表
            mData = new ArrayList<FriendCricle.ResultBean>();

            classCricleRecycler.setHasFixedSize(true);
            // The same isChecked and isChecked2 map objects are handed to the adapter and are
            // updated in the response handler.
            mFindAdapter = new FindAdapter(MyApplication.getContextObject(),R.layout.fx_lv_item, "fx",isChecked,isChecked2);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mFindAdapter);

            //设置Header
            mLRecyclerViewAdapter.addHeaderView(view);
            // One-column vertical grid, so items are laid out as a single list.
            MyGridLayoutManager layoutManager1 = new MyGridLayoutManager(MyApplication.getContextObject(), 1, GridLayout.VERTICAL, false);
            classCricleRecycler.setLayoutManager(layoutManager1);

            classCricleRecycler.setAdapter(mLRecyclerViewAdapter);
            // Initial load; isLoadMore is false here, so the handler requests page 0.
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setListener() {

        // Relies on mFindAdapter and mLRecyclerViewAdapter created in initView, so that must have
        // run first.
        mFindAdapter.setOnAgreeListener(new FindAdapter.OnAgreeListener() {
            @Override
            public void delete(int position, String tag) {
                position1 = position;
                // The tag travels in msg.obj and the position in the position1 field; a second
                // delete before the message is handled overwrites position1.
                Message message=new Message();
                message.obj=tag;
                message.what=1;
                mHandler.sendMessage(message);
            }
        });
        classCricleRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore=false;
                mHandler.sendEmptyMessage(0);
            }
        });
        classCricleRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The page is advanced before the counter check, so when the limit is hit page
                // stays advanced but no request is sent.
                page++;
                // With 10 items per page, the limit of 1000 allows about 100 pages before
                // setNoMore is set.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mHandler.sendEmptyMessage(0);
                } else {
                    //the end
                    classCricleRecycler.setNoMore(true);
                }
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyApplication.getContextObject(), XQActivity.class);
                // The click position is used directly as the index into mData.
                intent.putExtra("dyid", "" + mData.get(position).getDyId());
                intent.putExtra("pluserid", "" + mData.get(position).getUserId());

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
                    // Resumes any paused Glide image requests whenever the list scrolls.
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

    public Map<Integer, String> isChecked = new HashMap<>();
    public Map<Integer, String> isChecked2 = new HashMap<>();
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A refresh restarts at page 0, while a load-more keeps the page already
                    // incremented by the listener.
                    if(!isLoadMore) {
                        page= 0;

                    }
                    httpPost(String.valueOf(page));
                    break;

                case -3:
                    // Ends the refresh indicator and installs a reload listener whose body is
                    // empty.
                    classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    //设置网络异常的监听
                    classCricleRecycler.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                        }
                    });
                    break;
                case 1:
                    String tag = (String) msg.obj;
                    // Reads the item ids at position1 at the moment the message is handled, not
                    // when the callback fired.
                    httpPost(tag, mData.get(position1).getDyId(), mData.get(position1).getUserId());
                    break;

            }
        }
    };

    public void httpPost(String tag, int dyid, int plUserid) {
        // Sends the tag as the first argument with empty count and page fields and the item's dyId
        // and userId; the reply message is shown as a toast.
        Call<ResponseBody> data2 = RetrofitBean.getApi2().getPyq(tag, token, "", "", dyid + "", plUserid + "", plUserid + "");
        data2.enqueue(new SimpleCallBack("点赞收藏") {
            @Override
            protected void showData(int i, String success) {
                super.showData(i, success);
                Gson gson = new Gson();
                Log.e("dyId", dyid + "");
                Bean bean = gson.fromJson(success, Bean.class);
                Toast.makeText(MyApplication.getContextObject(), bean.getMsg(), Toast.LENGTH_SHORT).show();

            }

            @Override
            protected void showData(String success) {
                super.showData(success);

            }
        });
    }

    private boolean isLoadMore=false;
    public void httpPost(String s) {

        // The page number s is sent as a string together with the fixed page size of 10.
        data = RetrofitBean.getApi2().getPyq("circle_index", token, String.valueOf(REQUEST_COUNT), s, "", "", "");
        final Call<ResponseBody> call = data;
        data.enqueue(new SimpleCallBack("朋友圈列表") {
            @Override
            protected void showData(String success) {
                super.showData(success);
                // Drops this reply if a newer request has replaced data in the meantime.
                if (call != data) return;
                try {
                    // In this callback a refresh empties the list, while a load-more marks the end
                    // and shows a no-more-data toast.
                    if(!isLoadMore){
                        mData.clear();
                        mFindAdapter.setDataList(mData);
                        mCurrentCounter = 0;
                    }else {
                        classCricleRecycler.setNoMore(true);
                        Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    }

                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void showData(int i, String success) {
                super.showData(i, success);
                if (call != data) return;
                try {
                    Gson gson = new Gson();
                    FriendCricle friendCricle = gson.fromJson(success, FriendCricle.class);
                    // On refresh, every piece of list state is reset before the new page is
                    // appended, so the list and the maps start again from index 0.
                    if(!isLoadMore){
                        mData.clear();
                        mFindAdapter.clear();;
                        page= 0;
                        mCurrentCounter = 0;
                        isChecked.clear();
                        isChecked2.clear();
                        num=0;
                    }

                    mData.addAll(friendCricle.getResult());
                    // An empty page marks the end only when the list already holds items.
                    if (friendCricle.getResult().size() < 1&&mData.size()>0) {
                        classCricleRecycler.setNoMore(true);

                    }
                    // Fills only the new positions: with num at 10 and 10 more items, indices 10
                    // to 19 are added and num becomes 20.
                    for (int j = num; j < mData.size(); j++) {
                        isChecked.put(j, mData.get(j).getPrastate());
                        isChecked2.put(j, mData.get(j).getColstate());
                    }
                    num = mData.size();

                    mFindAdapter.addAll(friendCricle.getResult());
                    // Counts the items received in total, which the load-more listener checks
                    // against TOTAL_COUNTER.
                    mCurrentCounter += friendCricle.getResult().size();
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // refreshComplete is also called on a parse failure, so the refresh indicator
                    // never stays stuck.
                    if (classCricleRecycler != null) {
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                    }
                }


            }
        });
    }
}

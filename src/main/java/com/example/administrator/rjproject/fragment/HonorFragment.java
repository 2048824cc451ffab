/*
 * Fragment that lists praise records, either as a ranking or as a paged detail list, chosen by the
 * title and flag passed through newInstance. initView reads the token, class and user ids from the
 * saved user preferences and the arguments. initData builds the adapter for the flag and posts a
 * load message, and the handler turns that message into a request through httpPost, whose callback
 * fills the adapter. Refresh, load-more and the class chosen in the hosting HonorActivity all come
 * back in through the same handler messages, and they share the page, isLoadMore and stuId fields.
 */
package com.example.administrator.rjproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.HonorActivity;
import com.example.administrator.rjproject.adapter.HonorAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseFragment;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.Honor;
import com.example.administrator.rjproject.javabean.HonorMx;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class HonorFragment extends BaseFragment implements HonorActivity.Listener {

    @BindView(R.id.honor_recycler)
    LRecyclerView honorRecycler;
    private String mTitle = "";
    private SharedPreferencesHelper shared;
    private String token;
    private String classId = "";
    private String userId = "";
    /**
     * Overwritten by each httpPost, so it refers to the newest request.
     */
    private Call<ResponseBody> data;
    private List mDataHonor;
    private HonorAdapter mHonorAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Set by load-more and cleared by refresh and class changes; when it is true, the handler
     * keeps the rows already shown.
     */
    private boolean isLoadMore = false;
    /**
     * One-based page of the detail list, sent with a page size of 10.
     */
    int page = 1;
    private String flag;
    private String stuId;
    /**
     * Message 0 loads the detail list and message 1 the ranking. Outside load-more, message 0
     * resets page to 1 and empties both lists first, while message 1 clears the rows but leaves
     * page as it is.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (!isLoadMore) {
                        page = 1;
                        mDataHonor.clear();
                        mHonorAdapter.clear();
                    }
                    httpPost("get_nice_list", "mx");
                    break;
                case 1:
                    if (!isLoadMore) {
                        mDataHonor.clear();
                        mHonorAdapter.clear();
                    }
                    httpPost("get_class_nice_ranking", "phb");
                    break;
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_honor;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initView() {
        try {
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            token = shared.getSharedPreference("token", "").toString();
            // Students and other users store their class under different keys, with different
            // defaults (0 versus an empty string).
            if (shared.getSharedPreference("type", "").toString().equals("学生")) {
                classId = shared.getSharedPreference("classid", 0).toString();
            } else {
                classId = shared.getSharedPreference("classidteacher", "").toString();
            }
            userId = shared.getSharedPreference("userid", 0).toString();
            // Title and flag come from newInstance; without arguments the exception is printed and
            // both keep their initial values.
            mTitle = getArguments().getString("title");
            flag = getArguments().getString("flag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            mDataHonor = new ArrayList();
            MyGridLayoutManager linearLayoutManager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, MyGridLayoutManager.VERTICAL, false);
            honorRecycler.setLayoutManager(linearLayoutManager);
            // Only "phb" and "mx" create an adapter, and the ranking adapter also receives the
            // user id.
            if (flag.equals("phb")) {
                mHonorAdapter = new HonorAdapter(MyApplication.getContextObject(), R.layout.honor_item_phb, "phb", userId);
            }
            if (flag.equals("mx")) {
                mHonorAdapter = new HonorAdapter(MyApplication.getContextObject(), R.layout.honor_item_mx, "mx");
            }
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mHonorAdapter);
            Log.e("title", mTitle);
            Log.e("classIDd", classId + "0000");
            // The ranking title adds a header row above the list.
            if (mTitle.equals("点赞排行榜")) {
                View inflate = LayoutInflater.from(MyApplication.getContextObject()).inflate(R.layout.honor_top, null, false);
                mLRecyclerViewAdapter.addHeaderView(inflate);
            }
            honorRecycler.setAdapter(mLRecyclerViewAdapter);
            DividerDecoration divider = new DividerDecoration.Builder(getContext())
                    .setHeight(R.dimen.dp_1)
                    .setColorResource(R.color.d_three)
                    .build();
            honorRecycler.addItemDecoration(divider);

            honorRecycler.setHasFixedSize(true);
            // The title picks the first load: the ranking sends message 1, "我的明细" sends message 0
            // with this user's id as stuId, and "班级明细" sends message 0 with an empty stuId.
            if (mTitle.equals("点赞排行榜")) {
                mHandler.sendEmptyMessage(1);
            }
            if (mTitle.equals("我的明细")) {
                stuId = userId;
                mHandler.sendEmptyMessage(0);
            }
            if (mTitle.equals("班级明细")) {
                stuId = "";
                mHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        // A pull to refresh turns off load-more mode, so for details the handler starts again from
        // page 1.
        honorRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                if (mTitle.equals("点赞排行榜")) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
        // Load-more is turned off for the ranking. For details, each load-more moves page up by
        // one, for example from 1 to 2, and message 0 then adds page 2 below the rows that stay in
        // place.
        if (flag.equals("phb")) {
            honorRecycler.setLoadMoreEnabled(false);
        }
        if (flag.equals("mx")) {
            honorRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    isLoadMore = true;
                    page++;
                    mHandler.sendEmptyMessage(0);
                }
            });
        }
    }

    /**
     * Builds the fragment with the title and flag that initView reads back from the arguments.
     */
    public static HonorFragment newInstance(String title, String flag) {
        HonorFragment mFragment = new HonorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("flag", flag);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * falg selects the server action and t the result format; the ranking and the details both
     * send the same class, page, page size and student id parameters.
     */
    private void httpPost(String falg, final String t) {
        data = RetrofitBean.getApi2().getHonor(falg, token, classId, page + "", "10", stuId);
        final Call<ResponseBody> call = data;
        data.enqueue(new SimpleCallBack(t) {
            @Override
            protected void showData(int flag, String result) {
                super.showData(flag, result);
                // Only the latest request fills the list: opening the page loads it twice
                // (initView's stored class, then the class HonorActivity picks), and the answers
                // can come back in either order.
                if (call != data) return;
                try {
                    if (t.equals("phb")) {
                        Honor honor = new Gson().fromJson(result, Honor.class);
                        mDataHonor.addAll(honor.getResult());
                        // The ranking replaces the adapter data, while "mx" below appends each
                        // later page.
                        mHonorAdapter.setDataList(honor.getResult());
                        if (honorRecycler != null) {
                            // Ends the refresh indicator, passing the same page size of 10 that
                            // was requested.
                            honorRecycler.refreshComplete(10);
                        }
                    }
                    if (t.equals("mx")) {
                        HonorMx honor = new Gson().fromJson(result, HonorMx.class);
                        // Page 1 replaces the rows.
                        if (page == 1) {
                            mDataHonor.clear();
                            mHonorAdapter.clear();
                        }
                        mDataHonor.addAll(honor.getResult());
                        mHonorAdapter.addAll(honor.getResult());
                        honorRecycler.refreshComplete(10);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The single-argument callback leaves the rows untouched; it ends the indicator and
            // marks the list as having no more pages.
            @Override
            protected void showData(String result) {
                super.showData(result);
                if (call != data) return;
                try {
                    if (honorRecycler != null) {
                        honorRecycler.refreshComplete(10);
                        honorRecycler.setNoMore(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((HonorActivity) context).setLinstenr(this);
    }

    @Override
    public void listener(String classId) {
        this.classId = classId;
        shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        shared.put("classidteacher", classId);
        Log.e("classId", this.classId);
        isLoadMore = false;
        if (mTitle.equals("班级明细")) {
            stuId = "";
            mHandler.sendEmptyMessage(0);
        }
        if (mTitle.equals("点赞排行榜")) {
            stuId = "";
            mHandler.sendEmptyMessage(1);
        }
    }
}

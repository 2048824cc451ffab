/*
 * Shows a home page for one audience, teacher or student, chosen from the intent's "type" extra. A
 * three-image banner header sits above four sections: articles, videos, documents and others, each
 * a Category title followed by a ProductList of its items. The first load and every
 * pull-to-refresh go through message 0 on mHandler, which calls httpPost. A parsed response goes
 * into parentXt, getData turns it into mVisitables, and fresh adapters carrying the banner header
 * are attached to the recycler. parentXt and mVisitables are shared state read by the product
 * builders and the span lookup, so they hold data only after a response has been parsed.
 */
package com.example.administrator.rjproject.activity;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.Category;
import com.example.administrator.rjproject.adapter.ListTypeFactory;
import com.example.administrator.rjproject.adapter.MainAdapter;
import com.example.administrator.rjproject.adapter.Product;
import com.example.administrator.rjproject.adapter.ProductList;
import com.example.administrator.rjproject.adapter.Visitable;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.ParentXt;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;
import com.stay4it.banner.Banner;
import com.stay4it.banner.Transformer;
import com.stay4it.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ParentActivity extends BaseActivity {

    @BindView(R.id.parent_recycler)
    LRecyclerView parentRecycler;
    private Banner banner;
    private View headView;
    private String type;
    private String flag;
    private Call<ResponseBody> data;
    private ParentXt parentXt;
    List<Visitable> mVisitables;
    private MainAdapter mMainAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Message 0 is the only message handled; it is how both the first load in initData and each
     * pull-to-refresh start a request.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                httpPost();
            }
        }
    };

    @Override
    public int intiLayout() {
        return R.layout.activity_parent;
    }

    @Override
    public void initData() {
        try {
            type = getIntent().getStringExtra("type");
            // Only this exact type value selects the teacher flag; any other string selects
            // student.
            if (type.equals("老师")){
                flag ="teacher";
            } else {
                flag ="student";
            }
            // The header is inflated without a parent so it can be handed to each new
            // LRecyclerViewAdapter as its header view.
            headView = View.inflate(this, R.layout.parent_top, null);
            banner = (Banner) headView.findViewById(R.id.banner);
            initLunbo();
            // A single-column grid, so every row takes the full width whatever the span lookup
            // returns.
            parentRecycler.setLayoutManager(new GridLayoutManager(this, 1));
            mHandler.sendEmptyMessage(0);
            parentRecycler.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
    }

    private void initLunbo() {
        List<Integer> mList = new ArrayList<>();
        mList.add(R.mipmap.parent_one);
        mList.add(R.mipmap.parent_two);
        mList.add(R.mipmap.parent_three);
        initBanner(mList);
    }

    /**
     * Rotates the given drawable resource ids every 2000 ms. Glide loads each id as the image
     * model, and the application context ties the load to the app rather than to this activity's
     * lifecycle.
     */
    private void initBanner(List<Integer> mList) {
        //设置图片集合
        banner.setDelayTime(2000)
                .setBannerAnimation(Transformer.Default)
                .setImages(mList)
                .setBannerStyle(0)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context.getApplicationContext()).load(path).into(imageView);
                    }
                })
                .start();
    }

    /**
     * Builds the flat row list in a fixed order of four pairs, a Category header and then a
     * ProductList. The second Category argument is the same kind string stamped on that section's
     * products. Must only run after parentXt is set.
     */
    private List<Visitable> getData() {
        List<Visitable> productItems = new ArrayList<>();

        productItems.add(new Category("文章", "news"));
        productItems.add(new ProductList(getProducts()));

        productItems.add(new Category("视频", "videos"));
        productItems.add(new ProductList(getProducts2()));

        productItems.add(new Category("文档", "docs"));
        productItems.add(new ProductList(getProducts3()));

        productItems.add(new Category("其他", "others"));
        productItems.add(new ProductList(getProducts4()));

        return productItems;
    }

    /**
     * Maps each news item to a Product that carries its hit count but an empty image field. Videos
     * fill the image and leave hits empty, while docs and others leave both empty.
     */
    private List<Product> getProducts() {
        List<Product> mList = new ArrayList<>();
        for (int i = 0; i < parentXt.getResult().getNews().size(); i++) {
            // Ids and hit counts become strings by concatenating them with an empty string.
            mList.add(new Product(parentXt.getResult().getNews().get(i).getId()+"",
                    parentXt.getResult().getNews().get(i).getPostTitle(),
                    parentXt.getResult().getNews().get(i).getPostExcerpt(),
                    parentXt.getResult().getNews().get(i).getPostSource(),
                    "",
                    "news",
                    parentXt.getResult().getNews().get(i).getPostHits()+"",
                    parentXt.getResult().getNews().get(i).getYunUrl()));
        }
        return mList;
    }

    private List<Product> getProducts2() {
        List<Product> mList = new ArrayList<>();
        for (int i = 0; i < parentXt.getResult().getVideos().size(); i++) {
            mList.add(new Product(parentXt.getResult().getVideos().get(i).getId()+"",
                    parentXt.getResult().getVideos().get(i).getPostTitle(),
                    parentXt.getResult().getVideos().get(i).getPostExcerpt(),
                    parentXt.getResult().getVideos().get(i).getPostSource(),
                    parentXt.getResult().getVideos().get(i).getListimg(),
                    "videos",
                    "",
                    parentXt.getResult().getVideos().get(i).getYunUrl()));
        }
        return mList;
    }

    private List<Product> getProducts3() {
        List<Product> mList = new ArrayList<>();
        for (int i = 0; i < parentXt.getResult().getDocs().size(); i++) {
            mList.add(new Product(parentXt.getResult().getDocs().get(i).getId()+"",
                    parentXt.getResult().getDocs().get(i).getPostTitle(),
                    parentXt.getResult().getDocs().get(i).getPostExcerpt(),
                    parentXt.getResult().getDocs().get(i).getPostSource(),
                    "",
                    "docs",
                    "",
                    parentXt.getResult().getDocs().get(i).getYunUrl()));
        }
        return mList;
    }

    private List<Product> getProducts4() {
        List<Product> mList = new ArrayList<>();
        for (int i = 0; i < parentXt.getResult().getOthers().size(); i++) {
            mList.add(new Product(parentXt.getResult().getOthers().get(i).getId()+"",
                    parentXt.getResult().getOthers().get(i).getPostTitle(),
                    parentXt.getResult().getOthers().get(i).getPostExcerpt(),
                    parentXt.getResult().getOthers().get(i).getPostSource(),
                    "",
                    "others",
                    "",
                    parentXt.getResult().getOthers().get(i).getYunUrl()));
        }
        return mList;
    }

    private void httpPost() {
        // Each call replaces data with a new request for the chosen audience flag; the other
        // arguments are fixed.
        data = RetrofitBean.getApi2().getParentXt("getxuetang", flag,"6", "", "","");
        SimpleCallBack simpleCallBack = new SimpleCallBack("孺智学堂首页") {
            @Override
            protected void showData(int status, String jsonString) {
                super.showData(status, jsonString);
                try {
                    // A parse or mapping failure drops into the catch below, which keeps the
                    // current adapter and only ends the refresh.
                    parentXt = new Gson().fromJson(jsonString, ParentXt.class);

                    mVisitables = getData();
                    // Every response builds new adapters instead of updating the old ones, so the
                    // header view is added again to each new wrapper.
                    mMainAdapter = new MainAdapter(new ListTypeFactory(), mVisitables, ParentActivity.this);
                    mLRecyclerViewAdapter = new LRecyclerViewAdapter(mMainAdapter);
                    mLRecyclerViewAdapter.addHeaderView(headView);
                    parentRecycler.setAdapter(mLRecyclerViewAdapter);
                    mLRecyclerViewAdapter.setSpanSizeLookup(new LRecyclerViewAdapter.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                            int adjustPosition = position;
                            Object obj = mVisitables.get(adjustPosition);
                            // Products and categories take every span and other rows take one.
                            // With the span count of 1 set in initData, both branches give 1.
                            if (obj instanceof Product || obj instanceof Category) {
                                return gridLayoutManager.getSpanCount();
                            }
                            return 1;
                        }
                    });
                    // Ends the pull-to-refresh indicator; the catch and error paths do the same,
                    // so a failed load also stops it.
                    parentRecycler.refreshComplete(10);
                    // The refresh listener is set again on each successful load and just re-sends
                    // message 0, which rebuilds the whole page.
                    parentRecycler.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            mHandler.sendEmptyMessage(0);
                        }
                    });
                    // Only pull-to-refresh is offered; this page has no paging.
                    parentRecycler.setLoadMoreEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    parentRecycler.refreshComplete(10);
                }
            }

            @Override
            protected void showData(String errorMsg) {
                super.showData(errorMsg);
                toastLong(errorMsg);
                parentRecycler.refreshComplete(10);
            }
        };
        data.enqueue(simpleCallBack);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Builds a home screen whose scrolling two-column course list carries three header views: an image
 * banner, a scrolling headline strip and a subject grid. initData wires the adapters and headers
 * first, then asks the presenter for four data sets. The replies come back through handleMessage,
 * which fills the subject grid, the headline strip or the shared course list according to
 * message.what. A scroll listener fades in the background of the root layout as the list moves,
 * and setFullScreen lets content draw beneath a transparent status bar.
 */
package com.example.administrator.rjproject.activity.shuangshi;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.ParentActivity;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.valmelio.net.library.base.BaseMvpActivity;
import com.valmelio.net.library.mvp.IView;
import com.valmelio.net.library.mvp.Message;
import com.stay4it.banner.Banner;
import com.stay4it.banner.Transformer;
import com.stay4it.banner.loader.ImageLoader;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import valmelio.net.chatroom.adapter.KmAdapter;
import valmelio.net.chatroom.adapter.SShiAdapter;
import valmelio.net.chatroom.banner.LoopLayout;
import valmelio.net.chatroom.banner.bean.BannerInfo;
import valmelio.net.chatroom.banner.listener.OnBannerItemClickListener;
import valmelio.net.chatroom.banner.view.BannerBgContainer;
import valmelio.net.chatroom.bean.KmBean;
import valmelio.net.chatroom.bean.LbKcBean;
import valmelio.net.chatroom.bean.ZbKcBean;
import valmelio.net.chatroom.bean.ZbTypeBean;
import valmelio.net.chatroom.ui.activity.ZbListActivity;
import com.valmelio.net.library.util.LogUtils;
import valmelio.net.chatroom.widget.CustomLoadMoreView;

public class ShuangShiActivity extends BaseMvpActivity<ShuangshiPresenter> implements IView, OnBannerItemClickListener {


    BannerBgContainer bannerBgContainer;
    LoopLayout loopLayout;
    private RecyclerView mRvSsList;
    private SShiAdapter mSShiAdapter;
    private MarqueeView mMMarqueeView;
    private RecyclerView mMRvJphfList;
    private RelativeLayout mRlRoot;
    /**
     * Running total of vertical scroll in pixels, built from each onScrolled dy and never reset,
     * so it tracks the list's offset from its top.
     */
    private int mDistanceY;
    private List<ZbKcBean.CourseBean> mCourseBeanList = new ArrayList<>();
    private KmAdapter mKmAdapter;
    private List<KmBean.SubjectBean> kmList = new ArrayList<>();
    private SharedPreferencesHelper shared;
    private String type;
    private List<ZbKcBean.CourseBean> jphfList = new ArrayList<>();

    /**
     * The one list behind mSShiAdapter and its span lookup: live courses at the front, then a
     * ZbTypeBean divider, then recorded courses.
     */
    private List<MultiItemEntity> mItemEntities = new ArrayList<>();

    @Override
    protected void setContentViewBerfore() {
        setFullScreen();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        mRvSsList = (RecyclerView) findViewById(R.id.rv_ss_list);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData() {
        // The stored "type" defaults to an empty string when absent; the same value is sent to the
        // presenter and passed on when a headline is tapped.
        shared = new SharedPreferencesHelper(this, "user");
        type = shared.getSharedPreference("type", "").toString();
        // The adapter must exist before headers are added, and the headers must be built before
        // the presenter calls, because getHeaderKmView creates mKmAdapter and mMMarqueeView, which
        // handleMessage writes to.
        initAdapter();
        mSShiAdapter.addHeaderView(getHeaderBannerView());
        mSShiAdapter.addHeaderView(getHeaderTjView());
        mSShiAdapter.addHeaderView(getHeaderKmView());

        // Each request answers asynchronously through handleMessage, so the replies may arrive in
        // any order.
        mPresenter.toutiao(type);
        mPresenter.getclassification();
        mPresenter.getZbCourseList(0);
        mPresenter.getLbCourseList(3);
        mRvSsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Alpha grows linearly with the offset and caps at 900 px: at 450 px, d = 450 and
                // alpha = (int)(255 × 0.5) = 127; at 1200 px, d = 900 and alpha = 255.
                mDistanceY += dy;
                // 顶部图片高度
                int headerHeight = mRlRoot.getBottom();
                // 根据滑动距离设置背景透明度，900 像素后完全不透明
                int headerBarOffsetY = mDistanceY;
                int d = Math.min(mDistanceY, 900);
                int alpha;
                alpha = (int) (255 * ((float) d / 900));
                setAnyBarAlpha(alpha);
            }
        });
        // Start fully transparent so the bar shows nothing over the banner before any scroll.
        setAnyBarAlpha(0);
        // Each load-more request is completed and marked as the end at once, so the footer shows
        // its end state and no further page is fetched.
        mSShiAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mSShiAdapter.loadMoreComplete();
                mSShiAdapter.loadMoreEnd();
            }
        }, mRvSsList);

    }

    private void setAnyBarAlpha(int alpha) {
        // mutate() gives this view its own drawable state, so the alpha change does not spread to
        // other views sharing the same background resource.
        mRlRoot.getBackground().mutate().setAlpha(alpha);
    }

    private View getHeaderBannerView() {

        // Inflating with the list's parent but not attaching gives the header correct layout
        // params, and the adapter then owns it.
        View headerView = getLayoutInflater().inflate(R.layout.layout_shuanghsi_banner, (ViewGroup) mRvSsList.getParent(), false);
        Banner banner = (Banner) headerView.findViewById(R.id.banner);
        ArrayList<String> list = new ArrayList<>();

        // Pages advance every 2000 ms; images are loaded from whatever paths are in list through
        // the loader below.
        banner.setDelayTime(2000)
                .setBannerAnimation(Transformer.Default)
                .setImages(list)
                .setBannerStyle(0) //设置轮播样式
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Loading through the application context ties the Glide request to the
                        // application rather than to this activity's lifecycle.
                        Glide.with(context.getApplicationContext()).load(path).into(imageView);

                    }

                })
                .start();

        return headerView;
    }

    private View getHeaderTjView() {
        View toutiaoView = getLayoutInflater().inflate(R.layout.item_shuangshi_head_toutiao, (ViewGroup) mRvSsList.getParent(), false);

        mMMarqueeView = (MarqueeView) toutiaoView.findViewById(R.id.marqueeView);

        LinearLayout ll_root_tt = (LinearLayout) toutiaoView.findViewById(R.id.ll_root_tt);
        mMMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                LogUtils.a(String.valueOf(position) + ". " + textView.getText());
                // Any headline opens ParentActivity with the same stored type; the tapped position
                // and text are only logged.
                Intent intent = new Intent(ShuangShiActivity.this, ParentActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);

            }
        });
        return toutiaoView;
    }

    private View getHeaderKmView() {
        View kmView = getLayoutInflater().inflate(R.layout.item_shuangshi_head_km, (ViewGroup) mRvSsList.getParent(), false);
        RecyclerView mRvListKm = (RecyclerView) kmView.findViewById(R.id.rv_list_km);
        TextView tvMoreZb = (TextView) kmView.findViewById(R.id.tv_more_zb);
        tvMoreZb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShuangShiActivity.this, ZbListActivity.class).putExtra("kc_type", 0));
            }
        });
        // mKmAdapter starts on the empty kmList and is refilled by handleMessage case 0.
        mKmAdapter = new KmAdapter(R.layout.item_km_list, kmList,this);
        // Ten spans per row in the subject grid.
        mRvListKm.setLayoutManager(new GridLayoutManager(this, 10));
        mRvListKm.setAdapter(mKmAdapter);
        mKmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the entry that handleMessage inserts at the front, so it opens the
                // live list without a subject filter; other positions add the tapped subject's
                // sid.
                if (position == 0) {
                    startActivity(new Intent(ShuangShiActivity.this, ZbListActivity.class).putExtra("kc_type", 0));
                } else {
                    List data=adapter.getData();
                    KmBean.SubjectBean subjectBean=  (KmBean.SubjectBean) data.get(position);
                    startActivity(new Intent(ShuangShiActivity.this, ZbListActivity.class).putExtra("kc_type", 0).putExtra("sid",subjectBean.getSid()));

                }
            }
        });
        return kmView;
    }

    private void initAdapter() {

        // The adapter takes mItemEntities itself, so later edits to that list show after a notify
        // call; two columns per row.
        mSShiAdapter = new SShiAdapter(mItemEntities,this);
        mRvSsList.setLayoutManager(new GridLayoutManager(this, 2));
        mRvSsList.setAdapter(mSShiAdapter);

        mSShiAdapter.setLoadMoreView(new CustomLoadMoreView());

    }

    @Override
    protected int bindLayoutID() {
        return R.layout.activity_shuangshi;
    }

    @Override
    protected ShuangshiPresenter getPresenter() {
        // Presenter bound to this activity as its view, so results come back through
        // handleMessage.
        return new ShuangshiPresenter(ShuangShiActivity.this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onBannerClick(int index, ArrayList<BannerInfo> data) {
        // Only logs the tapped index.
        LogUtils.a(index + "index");
    }

    void setFullScreen() {
        // On KitKat the status bar is made translucent through the window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // From Lollipop on, the translucent flags are swapped for drawing system bar
            // backgrounds ourselves with a transparent color, while the layout flags keep content
            // laid out under both bars.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); // 内容延伸到状态栏和导航栏下
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0); // 设置为透明
        }
    }

    @Override
    public void handleMessage(Message message) {
        // 0 carries subjects, 1 live courses, 2 recorded courses, 3 headline strings; any other
        // value is ignored.
        switch (message.what) {
            case 0:
                KmBean kmBean = (KmBean) message.obj;
                if (kmBean.getSubject() != null && kmBean.getSubject().size() > 0) {
                    List<KmBean.SubjectBean> subject = kmBean.getSubject();
                    // Put in front of the received subjects only when there is at least one, so
                    // grid position 0 always maps to this sid 0 entry.
                    KmBean.SubjectBean subjectBean = new KmBean.SubjectBean();
                    subjectBean.setSid(0);
                    subjectBean.setSubject_name("直播课堂");
                    subject.add(0,subjectBean);
                    mKmAdapter.setNewData(subject);
                }
                break;
            case 1:
                ZbKcBean zbKcBean = (ZbKcBean) message.obj;
                if (zbKcBean.getCourse() != null && zbKcBean.getCourse().size() > 0) {

                    // Live courses go to the front, ahead of the ZbTypeBean divider and the
                    // recorded courses. The adapter is told at once, whichever reply arrives
                    // first.
                    mItemEntities.addAll(0,zbKcBean.getCourse());
                    mSShiAdapter.notifyDataSetChanged();
                }

                break;
            case 2:
                LbKcBean lbKcBean = (LbKcBean) message.obj;

                if (lbKcBean.getCourse() != null && lbKcBean.getCourse().size() > 0) {
                    // The divider goes before the recorded courses; live courses added later by
                    // case 1 land at index 0, ahead of it.
                    mItemEntities.add(new ZbTypeBean());
                    mItemEntities.addAll(lbKcBean.getCourse());
                    // setNewData receives the same mItemEntities instance, so the adapter keeps
                    // sharing it with case 1 and the span lookup.
                    mSShiAdapter.setNewData(mItemEntities);
                    mSShiAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                            // The divider fills a full row; each course takes one of the two
                            // columns.
                            return mItemEntities.get(position) instanceof ZbTypeBean ? gridLayoutManager.getSpanCount() : 1;
                        }
                    });
                }

                break;
            case 3:
                List<String> tr = (List<String>) message.obj;
                // Hands the headline list to the strip with bottom-in, top-out animations.
                if (mMMarqueeView != null) {
                    mMMarqueeView.startWithList(tr);
                    // 在代码里设置自己的动画
                    mMMarqueeView.startWithList(tr, R.anim.anim_bottom_in, R.anim.anim_top_out);
                }
                break;
            default:
                break;
        }
    }
}

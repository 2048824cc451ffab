/*
 * Shows a course home screen: a fixed image banner, two scrolling headline tickers, a subject tab
 * bar and a four-column grid of live and recorded courses. initData builds the adapter, adds the
 * three header views in order and asks the presenter for subjects, headlines and both course
 * lists. handleMessage switches on message.what to fill the screen: 0 builds the subject tabs, 1
 * and 2 add live and recorded courses, and 3 starts the tickers. Picking a subject tab or
 * searching empties the shared item list and asks for both course lists again with new arguments.
 */
package com.example.administrator.rjproject.activity.shuangshi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.ParentActivity;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.javabean.XBannerBean;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.valmelio.net.library.base.BaseMvpActivity;
import com.valmelio.net.library.mvp.IView;
import com.valmelio.net.library.mvp.Message;
import com.valmelio.net.library.util.ToastUtils;
import com.stx.xhb.xbanner.XBanner;
import com.sunfusheng.marqueeview.MarqueeView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import valmelio.net.chatroom.adapter.SShiAdapter;
import valmelio.net.chatroom.banner.bean.BannerInfo;
import valmelio.net.chatroom.banner.listener.OnBannerItemClickListener;
import valmelio.net.chatroom.bean.KmBean;
import valmelio.net.chatroom.bean.LbKcBean;
import valmelio.net.chatroom.bean.ZbKcBean;
import valmelio.net.chatroom.bean.ZbTypeBean;
import valmelio.net.chatroom.ui.activity.ZbListActivity;
import com.valmelio.net.library.util.LogUtils;
import valmelio.net.chatroom.widget.CustomLoadMoreView;

public class ShuangShiNewActivity extends BaseMvpActivity<ShuangshiNewPresenter> implements IView, OnBannerItemClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.back)
    TextView mBack;
    @BindView(R.id.course_sx_iv)
    ImageView mCourseSxIv;
    @BindView(R.id.course_find_iv)
    ImageView mCourseFindIv;
    @BindView(R.id.course_find)
    EditText mCourseFind;
    @BindView(R.id.course_top_linear)
    RelativeLayout mCourseTopLinear;
    @BindView(R.id.rg_course)
    RadioGroup mRgCourse;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.recycler_course)
    RecyclerView mRecyclerCourse;
    /**
     * Wraps mItemEntities, so every change is made in place on that list and then followed by a
     * notify or setNewData call.
     */
    private SShiAdapter mSShiAdapter;
    private SharedPreferencesHelper shared;
    /**
     * Read once from the "user" preferences under key "type" and passed on to the headline request
     * and to the headline click intents.
     */
    private String type;
    private MarqueeView mMMarqueeView,mMMarqueeView1;
    private KmBean mKmBean;
    private List<KmBean.SubjectBean> mSubjectBeans = new ArrayList<>();
    /**
     * Holds the subject tabs in the same order as mSubjectBeans, so index i in one matches index i
     * in the other.
     */
    private RadioButton[] rbs;
    /**
     * Index of the tab that has the highlight background; it starts at 0 because addButton
     * highlights the first tab.
     */
    private int selete = 0;
    private int subId = 1;
    private List<MultiItemEntity> mItemEntities = new ArrayList<>();

    @Override
    protected ShuangshiNewPresenter getPresenter() {
        return new ShuangshiNewPresenter(this);
    }

    @Override
    protected int bindLayoutID() {
        return R.layout.activity_shuangshi_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Preferences must be read before initAdapter and the requests, because toutiao(type)
        // needs the stored type.
        shared = new SharedPreferencesHelper(this, "user");
        type = shared.getSharedPreference("type", "").toString();
        initAdapter();
        // Headers are added in this order, so the banner sits on top, then the headlines, then the
        // subject header, all above the course grid.
        mSShiAdapter.addHeaderView(getHeaderBannerView());
        mSShiAdapter.addHeaderView(getHeaderTjView());
        mSShiAdapter.addHeaderView(getHeaderKmView());
        mPresenter.getclassification();//获取科目
        mPresenter.toutiao(type);//获取头条
        // Sid -1 is the same value addButton gives the leading "all live" tab, so the first load
        // matches what that tab shows when selected.
        mPresenter.getZbCourseList(0, -1, "");//获取直播课程
        mPresenter.getLbCourseList(3, -1, "");//获取录播课程
        //点击事件
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //课程搜索
        mCourseFindIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

    }

    //搜索
    private void search() {
        // An empty query only shows a toast and leaves the current list alone.
        String msg = mCourseFind.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showShort("请输入查询内容");
        } else {
            // The list is emptied and the grid refreshed before both searches start, so results
            // are not mixed with the earlier course list.
            mItemEntities.clear();
            mSShiAdapter.notifyDataSetChanged();
            mPresenter.searchCourse(0, 1, 8, msg);//搜索直播课程
            mPresenter.searchLbCourse(3, 1, 8, msg);//搜索录播课程
        }
    }


    private void initAdapter() {
        mSShiAdapter = new SShiAdapter(mItemEntities, this);
        // Four spans per row; the span lookup set in handleMessage lets the divider item fill a
        // whole row.
        mRecyclerCourse.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerCourse.setAdapter(mSShiAdapter);
        mSShiAdapter.setLoadMoreView(new CustomLoadMoreView());
    }


    /**
     * 顶部的轮播图
     */
    private View getHeaderBannerView() {
        // Inflating against the RecyclerView's parent without attaching gives the header proper
        // layout params; the adapter then adds it as a header.
        View headView = getLayoutInflater().inflate(R.layout.item_shuangshi_banner, (ViewGroup) mRecyclerCourse.getParent(), false);
        XBanner banner = (XBanner) headView.findViewById(R.id.banner);
        List<XBannerBean> banners = new ArrayList<>();
        banners.add(new XBannerBean(R.drawable.banner1));
        banners.add(new XBannerBean(R.drawable.banner2));
        banners.add(new XBannerBean(R.drawable.banner3));
        banner.setBannerData(banners);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                XBannerBean xBannerBean = (XBannerBean) model;
                Glide.with(ShuangShiNewActivity.this).load(xBannerBean.banner).into((ImageView) view);
            }
        });
        return headView;
    }

    /**
     * 头条
     */
    private View getHeaderTjView() {
        View headView = getLayoutInflater().inflate(R.layout.item_toutiao_new, (ViewGroup) mRecyclerCourse.getParent(), false);
        // Both tickers are kept in fields so handleMessage case 3 can fill them once the headline
        // data comes in.
        mMMarqueeView = (MarqueeView) headView.findViewById(R.id.marqueeView);//教育头条
        mMMarqueeView1 = (MarqueeView) headView.findViewById(R.id.marqueeView1);//标题咨询
        LinearLayout ll = (LinearLayout) headView.findViewById(R.id.ll_root_tt);
        mMMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                LogUtils.a(position + ". " + textView.getText());
                //教育头条
                Intent intent = new Intent(ShuangShiNewActivity.this, ParentActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        mMMarqueeView1.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
               //标题咨询
                LogUtils.a(position + ". " + textView.getText());
                Intent intent = new Intent(ShuangShiNewActivity.this, ParentActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        return headView;
    }

    /**
     * 科目
     */
    private View getHeaderKmView() {
        View headView = getLayoutInflater().inflate(R.layout.item_kc_head, (ViewGroup) mRecyclerCourse.getParent(), false);
        TextView mMoreZb = (TextView) headView.findViewById(R.id.tv_more_zb);
        mMoreZb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes kc_type 0 and the current subject bean; mKmBean stays null until a case 0
                // message has arrived.
                startActivity(new Intent(ShuangShiNewActivity.this, ZbListActivity.class).putExtra("kc_type", 0).putExtra("bean", mKmBean));
            }
        });
        return headView;
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void handleMessage(Message message) {//给界面设置数据
        switch (message.what) {
            case 0: {//科目
                mKmBean = (KmBean) message.obj;
                // A null or empty subject list builds no tabs at all, so the tab bar stays empty.
                if (mKmBean.getSubject() != null && mKmBean.getSubject().size() > 0) {
                    mSubjectBeans = mKmBean.getSubject();
                    // A leading entry with sid -1 is added so the first tab stands for all live
                    // courses, matching the -1 used in initData.
                    KmBean.SubjectBean subjectBean = new KmBean.SubjectBean();
                    subjectBean.setSid(-1);
                    subjectBean.setSubject_name("直播课堂");
                    mSubjectBeans.add(0, subjectBean);
                    addButton();
                }
                break;
            }
            case 1: {//直播课程列表
                ZbKcBean bean = (ZbKcBean) message.obj;
                if (bean.getCourse() != null && bean.getCourse().size() > 0) {
                    // Live courses are inserted at index 0 and recorded ones appended, so live
                    // courses stay ahead of the divider whatever order the replies come in. If
                    // recorded arrive first the list is [divider, r1, r2]; a later live reply [z1]
                    // makes it [z1, divider, r1, r2].
                    mItemEntities.addAll(0, bean.getCourse());
                }
                mSShiAdapter.notifyDataSetChanged();
                // The toast only shows when the combined list is still empty after this update.
                if (mItemEntities.size() <= 0) {
                    ToastUtils.showShort("暂无数据");
                }
                break;
            }
            case 2: {//录播课程列表
                LbKcBean bean = (LbKcBean) message.obj;
                if (bean.getCourse() != null && bean.getCourse().size() > 0) {
                    // A ZbTypeBean divider is added only when there are recorded courses, so an
                    // empty recorded reply adds no divider.
                    mItemEntities.add(new ZbTypeBean());
                    mItemEntities.addAll(bean.getCourse());
                    mSShiAdapter.setNewData(mItemEntities);
                    mSShiAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                            // The divider takes the full span count (4), so it fills its own row;
                            // every course takes one column.
                            return mItemEntities.get(position) instanceof ZbTypeBean ? gridLayoutManager.getSpanCount() : 1;
                        }
                    });
                }
                break;
            }
            case 3://头条数据
                List<String> objects = (List<String>) message.obj;
                // The null checks skip a ticker whose header view has not been built yet.
                if(mMMarqueeView!=null){
                    mMMarqueeView.startWithList(objects);
                    mMMarqueeView.startWithList(objects, R.anim.anim_bottom_in_toutiao, R.anim.anim_bottom_out_toutiao);
                }
                if(mMMarqueeView1!=null){
                    // The second ticker always shows this fixed list of four lines, whatever
                    // headline data arrived.
                    List<String> objects1 = new ArrayList<>();
                    objects1.add("播下语法种子，21天收获语法树当我真正走进学而思课堂时，我发现了");
                    objects1.add("台风爷爷让我作业飞走！这些小学生的诗火了！简直逆天");
                    objects1.add("描写春天的好词、好句、好段，孩子作文肯定用的上！");
                    objects1.add("以为来自教师父亲的建议，推荐给辅导作业到奔溃的爸爸妈妈们！");
                    mMMarqueeView1.startWithList(objects1);
                    mMMarqueeView1.startWithList(objects1, R.anim.anim_bottom_in_toutiao, R.anim.anim_bottom_out_toutiao);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("ResourceType")
    private void addButton() {
        // One tab is built for each subject entry, including the leading sid -1 entry.
        rbs = new RadioButton[mSubjectBeans.size()];
        for (int i = 0; i < mSubjectBeans.size(); i++) {
            RadioButton radioButton = new RadioButton(MyApplication.getContextObject());
            rbs[i] = radioButton;
            // On API 19 and lower, the radio indicator is cleared by setting CompoundButton's
            // private mButtonDrawable field through reflection. If that fails, the stack trace is
            // printed and the default indicator stays.
            if (Build.VERSION.SDK_INT <= 19) {
                try {
                    Field mButtonDrawableField = radioButton.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                    mButtonDrawableField.setAccessible(true);
                    mButtonDrawableField.set(radioButton, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                radioButton.setButtonDrawable(null);
            }
            radioButton.setTextColor(getResources().getColorStateList(R.drawable.text_color));
            // The height of 60 is in pixels, and setTextSize(14) below is in sp.
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    60);
            radioButton.setLayoutParams(lp);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setText(mSubjectBeans.get(i).getSubject_name());
            radioButton.setTextSize(14);
            mRgCourse.addView(radioButton);
            // The first tab is checked before the change listener is set, so this first check does
            // not trigger a second course reload.
            if (i == 0) {
                radioButton.setBackgroundResource(R.mipmap.bg_selete);
                rbs[0].setChecked(true);
            }

        }
        mRgCourse.setOnCheckedChangeListener(this);
    }

    @Override
    protected void setContentViewBerfore() {
    }

    @Override
    public void onBannerClick(int position, ArrayList<BannerInfo> items) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Finds which tab was picked by comparing each tab's id with checkedId. For example,
        // picking index 2 while selete is 0 highlights rbs[2], clears rbs[0], sets selete to 2 and
        // reloads both lists with the sid of entry 2.
        if (group.getId() == R.id.rg_course) {
            Log.e(TAG, "onCheckedChanged: " + subId);
            for (int i = 0; i < mSubjectBeans.size(); i++) {
                if (rbs[i].getId() == checkedId) {
                    subId = mSubjectBeans.get(i).getSid();
                    rbs[i].setBackgroundResource(R.mipmap.bg_selete);
                    //将前一个选中项置为默认值
                    rbs[selete].setBackgroundResource(0);
                    //记录当前选中点
                    selete = i;
                    // Clearing before both requests lets the live and recorded replies rebuild the
                    // list from empty in the order described in handleMessage.
                    mItemEntities.clear();
                    mSShiAdapter.notifyDataSetChanged();
                    mPresenter.getZbCourseList(0, subId, "");//获取直播课程
                    mPresenter.getLbCourseList(3, subId, "");//获取录播课程
                    Log.e(TAG, "onCheckedChanged: " + subId);
                    break;
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

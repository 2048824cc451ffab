/*
 * Shows one course's detail page and drives buying, joining and replaying it. initData reads the
 * token, accid and acctoken from the "user" preferences and asks the presenter for the course
 * named by the "cid" intent extra. Presenter results come back through handleMessage by code: 0
 * carries the fetched KcDetailBean that fills the header and tabs, 1 an order id, and 2 an Alipay
 * order string. Paying runs PayTask on a worker thread and posts its result map to mHandler, which
 * toasts the status and refetches the course after success. A tap on tv_baoming picks ordering,
 * the live room or playback from the bean's buy_status and live_status.
 */
package valmelio.net.chatroom.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.androidkun.xtablayout.XTabLayout;
import com.netease.nim.chatroom.test.education.activity.ChatRoomActivity;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.valmelio.net.library.base.BaseMvpAppActivity;
import com.valmelio.net.library.mvp.IView;
import com.valmelio.net.library.util.DisplayUtil;
import com.valmelio.net.library.util.LoadImageUtil;
import com.valmelio.net.library.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.Map;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.adapter.vp.KcDetailFragmentAdapter;
import valmelio.net.chatroom.bean.KcDetailBean;
import valmelio.net.chatroom.ui.presenter.KcDetailPresenter;
import com.valmelio.net.library.util.LogUtils;
import valmelio.net.chatroom.util.PayResult;

public class KcDetailActivity extends BaseMvpAppActivity<KcDetailPresenter> implements IView, View.OnClickListener {
    /**
     * Message.what code that marks an Alipay result posted from the pay thread, so mHandler can
     * tell it apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;

    private String token;
    private String mCid;
    private String mAccid;
    private String mAcctoken;
    XTabLayout mTabLayout;
    ViewPager mViewPager;
    TextView mTvBaoming;

    private CircleImageView mIvTeacherHead;
    private TextView mTvTeacherName;
    private TextView mTvKcTitle;
    private TextView mTvKcTime;
    private TextView mTvgGoumai;
    private TextView mTvgXiangou;
    private TextView mTvgSalePrice;
    /**
     * Starts as an empty bean so the first pager adapter and the click handler have an object
     * before the detail request answers; it is replaced only by a non-null bean from message code
     * 0.
     */
    private KcDetailBean mKcDetailBean = new KcDetailBean();
    private TextView mTvBack;
    private TextView mTvLiveStatus;
    private RelativeLayout mRlZbStatus;
    private ImageView mIvRight;
    private TextView mTvEnter;
    private LinearLayout mLlBaoming;
 

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast assumes msg.obj is the Map returned by payV2, which is the only
                    // thing doPay puts under SDK_PAY_FLAG.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付成功");
                        // Refetches the course so buy_status and the page, including the zbStatus
                        // relabelling, reflect the purchase.
                        mPresenter.getCourseDetail(token, mCid);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if(TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");
                        }else if(TextUtils.equals(resultStatus, "6001")){
                            ToastUtils.showShort("交易取消");
                        }else if(TextUtils.equals(resultStatus, "6002")){
                            ToastUtils.showShort("网络异常");
                        }else if(TextUtils.equals(resultStatus, "5000")){
                            ToastUtils.showShort("重新请求");
                        }else if(TextUtils.equals(resultStatus, "4000")){
                            ToastUtils.showShort("系统繁忙，请稍后再试");
                        }else{
                            // Any status not matched above falls through to a generic failure
                            // toast that appends the raw code.
                            ToastUtils.showShort("支付失败"+resultStatus);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
    private SharedPreferencesHelper shared;


    @Override
    protected void setContentViewBerfore() {

    }

    @Override
    protected int bindLayoutID() {
        return R.layout.activity_kc_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra leaves mCid null, and initData then skips the detail request.
        mCid = getIntent().getStringExtra("cid");
        mTvBack = (TextView) findViewById(R.id.tv_back);

        mTabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTvBaoming = (TextView) findViewById(R.id.tv_baoming);

        mIvTeacherHead = (CircleImageView) findViewById(R.id.iv_teacher_head);
        mTvTeacherName = (TextView) findViewById(R.id.tv_teacher_name);

        mTvKcTitle = (TextView) findViewById(R.id.tv_kc_title);
        mTvKcTime = (TextView) findViewById(R.id.tv_kc_time);
        mTvgGoumai = (TextView) findViewById(R.id.tv_goumai);
        mTvgXiangou = (TextView) findViewById(R.id.tv_xiangou);
        mTvgSalePrice = (TextView) findViewById(R.id.tv_sale_price);
        mRlZbStatus = (RelativeLayout) findViewById(R.id.rl_zb_status);
        mTvEnter = (TextView) findViewById(R.id.tv_enter);
        mLlBaoming = (LinearLayout) findViewById(R.id.ll_baoming);
        mTvLiveStatus = (TextView) findViewById(R.id.tv_live_status);
        mIvRight = (ImageView) findViewById(R.id.iv_right);

        mTvBaoming.setOnClickListener(this);
        mTvEnter.setOnClickListener(this);
        mLlBaoming.setOnClickListener(this);

        mIvRight.setVisibility(View.GONE);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        shared = new SharedPreferencesHelper(this, "user");
        // Each value defaults to "" when absent, so a user who never stored a token sends an empty
        // token rather than null.
        token = shared.getSharedPreference("token", "").toString();
        mAccid = shared.getSharedPreference("accid", "").toString();
        mAcctoken = shared.getSharedPreference("acctoken", "").toString();
        // Without a course id no request is made, and the page keeps the empty initial bean.
        if (!TextUtils.isEmpty(mCid)) {
            mPresenter.getCourseDetail(token, mCid);
        } else {
            LogUtils.e("cid为空");
        }
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.kcjs));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.kclb));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.kcty));
        // The pager first gets the empty placeholder bean so the tabs exist at once; handleMessage
        // code 0 later swaps in an adapter built on the fetched bean.
        mViewPager.setAdapter(new KcDetailFragmentAdapter(getSupportFragmentManager(), mKcDetailBean, getString(R.string.kcjs),getString(R.string.kclb),getString(R.string.kcty)));
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    protected KcDetailPresenter getPresenter() {
        return new KcDetailPresenter(this);
    }

    @Override
    public void onWidgetClick(View view) {
        super.onWidgetClick(view);
        if (view.getId() == R.id.tv_baoming) {
            if (mKcDetailBean != null) {
                int buy_status = mKcDetailBean.getBuy_status();
                if (buy_status == 0) {
                    // The order result arrives later as message code 1, which either refetches the
                    // course or starts payment.
                    mPresenter.generateOrder(token, mCid);
                } else if (buy_status == 1) {
                    String live_status = mKcDetailBean.getLive_status();
                    if ("1".equals(live_status)) {
                        ToastUtils.showShort("直播未开始");
                    } else if ("2".equals(live_status)) {
                        //直播
                        ChatRoomActivity.start(KcDetailActivity.this, mKcDetailBean.getChannel_id(),
                                false, mKcDetailBean.getSpeaker_teacher_id()+"", mKcDetailBean.getName(),mKcDetailBean.getSpeak_teacher());

                    } else if ("3".equals(live_status)) {
                        // Playback gets only the bean's course_url under the "url" extra.
                        startActivity(new Intent(KcDetailActivity.this,PlaybackActivity.class)
                                .putExtra("url",mKcDetailBean.getCourse_url()));
                    }

                    LogUtils.e("房间号："+ mKcDetailBean.getChannel_id());
                    LogUtils.e("主播id："+ mKcDetailBean.getSpeaker_teacher_id());

                }
            }

        } else if (view.getId() == R.id.tv_enter) {
            //进入聊天
            LogUtils.e(""+ mKcDetailBean.getChannel_id());
            LogUtils.e(""+mKcDetailBean.getSpeaker_teacher_id());
        }
    }


    /**
     * Sets each tab of a TabLayout to its text's own width with the dimension below as left and
     * right margin, so the indicator, which follows the tab view's width, spans just the text. It
     * reads the private fields mTabStrip and mTextView by reflection; if either is absent the
     * exception is printed and the remaining tabs are left untouched.
     */
    public static void reflex(final TabLayout tabLayout){
        // Posting defers the work until the TabLayout has been attached and laid out, when the tab
        // views exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    // The margin is 35dp on each side.
                    int tabMargin = DisplayUtil.dip2px(tabLayout.getContext(), 35);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the tab view's width equals the text width set
                        // below.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // Before layout a TextView reports width 0; measure(0, 0) passes an
                        // UNSPECIFIED spec with size 0, so getMeasuredWidth gives the text's
                        // natural width instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为35dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = tabMargin;
                        params.rightMargin = tabMargin;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Receives presenter results by code: 0 course detail, 1 order id, 2 payment order string;
     * other codes are ignored.
     */
    @Override
    public void handleMessage(com.valmelio.net.library.mvp.Message message) {
        switch (message.what){
            case 0:
                KcDetailBean kcDetailBean = (KcDetailBean) message.obj;
                if (kcDetailBean != null) {
                    mKcDetailBean = kcDetailBean;
                    // Rebuilds the adapter around the fetched bean and re-links the tab layout so
                    // the tabs use it.
                    mViewPager.setAdapter(new KcDetailFragmentAdapter(getSupportFragmentManager(), mKcDetailBean,
                            getString(R.string.kcjs),getString(R.string.kcty),  getString(R.string.pj)));
                    mTabLayout.setupWithViewPager(mViewPager);

                    // Only a bought course (buy_status 1) gets the live status label and the
                    // changed button.
                    if(mKcDetailBean.getBuy_status() == 1){
                        zbStatus();
                    }
                    // Any exception while filling the header is printed and stops the remaining
                    // steps in this block, leaving the later views with their previous text.
                    try {
                        mTvKcTitle.setText(mKcDetailBean.getName());
                        mTvKcTime.setText("开课时间:" + mKcDetailBean.getClasstime_begin());

                        mTvgGoumai.setText("已有" + mKcDetailBean.getBuy_num() + "人购买");
                        mTvgXiangou.setText("限购" + mKcDetailBean.getBuy_astrict());
                        mTvgSalePrice.setText("" + mKcDetailBean.getSale_price());
                        if (mKcDetailBean.getCoach_teacher() != null) {
                            mTvTeacherName.setText(mKcDetailBean.getCoach_teacher());
                        }

                        // substring(1) drops the first character of the avatar path before
                        // appending it to the host, so "xab" becomes "ab"; an empty or null path
                        // throws and is caught below.
                        LoadImageUtil.loadImg(this, "http://www.courses.example" + mKcDetailBean.getSpeaker_avatar().substring(1),
                                R.drawable.head_teacher, mIvTeacherHead);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;

            case 1:
                String orderId = (String) message.obj;
                if(orderId != null){
                    // An order id of "0" is treated as enrolment without payment, so the course is
                    // refetched; any other id is sent to appPay, whose order string returns as
                    // code 2.
                    if("0".equals(orderId)){
                        ToastUtils.showShort("报名成功");
                        mPresenter.getCourseDetail(token, mCid);
                    }else{
                        //支付
                        mPresenter.appPay(token,orderId);
                    }
                }
                break;

            case 2:
                String orderDoPay = (String) message.obj;
                if(orderDoPay != null)doPay(orderDoPay);
                break;

            default:
                break;
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; the second argument
     * true lets the SDK show its loading UI.
     */
    private void doPay(final String orderUrl){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(KcDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderUrl, true);
                // The result map is handed back through mHandler because this code runs off the
                // main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Labels the live status for "1", "2" and "3" only, leaving the text unchanged for other
     * values, then always relabels and restyles the tv_baoming button.
     */
    private void zbStatus(){
        if(mKcDetailBean != null){
            String live_status = mKcDetailBean.getLive_status();
            if("1".equals(live_status)){
                mTvLiveStatus.setText("·未开始");
            }else if("2".equals(live_status)){
                mTvLiveStatus.setText("·直播中");
            }else if("3".equals(live_status)){
                mTvLiveStatus.setText("·已结束");
            }
        }

        mTvBaoming.setText("立即学习");
        mTvBaoming.setBackground(getResources().getDrawable(R.drawable.shape_kc_yigoumai));
    }

}

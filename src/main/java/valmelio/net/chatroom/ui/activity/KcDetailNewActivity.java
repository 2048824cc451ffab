/*
 * Shows one course's detail page and drives its enrolment, payment and live-room entry. Setup
 * builds three tabs and asks the presenter for the course detail and lesson list, and
 * handleMessage receives the replies by message code: 0 for the detail or a password check, 1 for
 * the list, 2 for an order id and 3 for an Alipay order string. The main button chooses a password
 * dialog, order creation, the live room or playback from the last detail's live_type, buy_status
 * and live_status. Alipay runs on a worker thread and posts its result to mHandler, and a
 * successful payment reloads the detail so the button and labels refresh.
 */
package valmelio.net.chatroom.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nim.chatroom.test.education.activity.ChatRoomActivity;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.valmelio.net.library.base.BaseMvpAppActivity;
import com.valmelio.net.library.mvp.IView;
import com.valmelio.net.library.util.LoadImageUtil;
import com.valmelio.net.library.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.adapter.KcListAdapter;
import valmelio.net.chatroom.bean.ClassPwdBean;
import valmelio.net.chatroom.bean.KcDetailBean;
import valmelio.net.chatroom.bean.KcLbBean;
import valmelio.net.chatroom.bean.RgBean;
import valmelio.net.chatroom.ui.presenter.KcDetailNewPresenter;
import com.valmelio.net.library.util.LogUtils;
import valmelio.net.chatroom.util.PayResult;
import valmelio.net.chatroom.widget.JCVideoPlayer;

/**
 * Presenter replies arrive through handleMessage; the activity also listens for clicks and for tab
 * changes on the RadioGroup.
 */
public class KcDetailNewActivity extends BaseMvpAppActivity<KcDetailNewPresenter> implements IView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Holds exactly one child, the current tab's view; changeViewTo swaps it.
     */
    FrameLayout commonContainer;
    private CircleImageView mIvTeacherHead;
    private RecyclerView mKcList;
    private TextView mTvTeacherName;
    private TextView mTvKcTitle;
    private TextView mTvKcTime;
    private TextView mTvgGoumai;
    private TextView mTvgXiangou;
    private LinearLayout mLlBaoming;
    private TextView mTvgSalePrice;
    TextView mTvBaoming;
    private TextView mTvEnter;
    private TextView back;
    private SharedPreferencesHelper shared;
    private String token;
    private String mCid;
    /**
     * Starts as an empty bean so reads before the first reply have an object to call; case 0 of
     * handleMessage replaces it with each loaded detail.
     */
    private KcDetailBean mKcDetailBean=new KcDetailBean();
    /**
     * Last password-check reply; case 0 also reads its state when labelling the button of a class
     * live course.
     */
    private ClassPwdBean mClassPwdBean=new ClassPwdBean();
    private KcLbBean.ResultBean mKcLbBean =new KcLbBean.ResultBean();
    private KcListAdapter mKcListAdapter;
    private List<KcLbBean.ResultBean> mKclbBeanList;
    private String mAccid;
    private String mAcctoken;
    private TextView mTvLiveStatus;
    RadioGroup mRgCourse;
    private List<RgBean> mSubjectBeans=new ArrayList<>();
    /**
     * Index into rbs of the tab whose background is highlighted; starts at 0 to match the tab
     * checked in addButton.
     */
    private int selete=0;
    /**
     * Parallel to mSubjectBeans by index, so a checked button's id can be mapped back to its bean.
     */
    private RadioButton[] rbs;
    /**
     * Position of the selected tab (1 intro image, 2 trial video, 3 lesson list); each detail
     * reload calls changeViewTo with it so the open tab redraws with new data.
     */
    private int subId=1;
    @Override
    protected int bindLayoutID() {
        return R.layout.activity_kc_detail_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Course id for every request; when it is empty, initData logs and loads nothing.
        mCid = getIntent().getStringExtra("cid");
        mKcList = (RecyclerView) findViewById(R.id.iv_kclb);
        // Created before any data exists; case 1 of handleMessage fills it and changeViewTo
        // attaches it to the list shown in tab 3.
        mKcListAdapter = new KcListAdapter(R.layout.kclb_item, mKclbBeanList, this);
        mRgCourse = (RadioGroup) findViewById(R.id.rg_kc_js);
        mTvBaoming = (TextView) findViewById(R.id.tv_baoming);
        mIvTeacherHead = (CircleImageView) findViewById(R.id.iv_teacher_head);
        mTvTeacherName = (TextView) findViewById(R.id.tv_teacher_name);
        mTvKcTitle = (TextView) findViewById(R.id.tv_kc_title);
        mTvKcTime = (TextView) findViewById(R.id.tv_kc_time);
        mTvgGoumai = (TextView) findViewById(R.id.tv_goumai);
        mTvgXiangou = (TextView) findViewById(R.id.tv_xiangou);
        mTvgSalePrice = (TextView) findViewById(R.id.tv_sale_price);
        mTvEnter = (TextView) findViewById(R.id.tv_enter);
        mLlBaoming = (LinearLayout) findViewById(R.id.ll_baoming);
        mTvLiveStatus = (TextView) findViewById(R.id.tv_live_status);
        commonContainer=(FrameLayout)findViewById(R.id.rl_content);
        back=(TextView)findViewById(R.id.back);

        mTvBaoming.setOnClickListener(this);
        mTvEnter.setOnClickListener(this);
        mLlBaoming.setOnClickListener(this);
        // The back view closes the page directly rather than through onWidgetClick.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Credentials come from the "user" preferences with "" as default; token is passed to
        // every presenter call below.
        shared = new SharedPreferencesHelper(this,"user");
        token = shared.getSharedPreference("token", "").toString();
        mAccid = shared.getSharedPreference("accid", "").toString();
        mAcctoken = shared.getSharedPreference("acctoken", "").toString();
        // Both requests go out together and answer separately as message codes 0 and 1, so neither
        // reply waits for the other.
        if(!TextUtils.isEmpty(mCid)){
            mPresenter.getCourseDetail(token,mCid);
            mPresenter.getKcList(mCid);
        }else {
            LogUtils.e("cid为空");
        }
        // Tabs are built whether or not a course id was given.
        addButton();
    }

    @Override
    protected KcDetailNewPresenter getPresenter() {
        return new KcDetailNewPresenter(this);
    }

    @Override
    public void onWidgetClick(View view) {
        super.onWidgetClick(view);
        // For a class live course (live_type "2") buy_status is ignored: not started gives a
        // toast, live opens the password dialog, ended opens playback. Otherwise an unbought
        // course (buy_status 0) creates an order, and a bought one branches on live_status,
        // entering the room with no password.
        if (view.getId() == R.id.tv_baoming) {
                if(mKcDetailBean!=null){
                    int buy_status=mKcDetailBean.getBuy_status(); //购买状态
                    if("2".equals(mKcDetailBean.getLive_type())){
                        //输入房间密码
                        String live_status=mKcDetailBean.getLive_status();//直播状态
                        if("1".equals(live_status)){
                            ToastUtils.showShort("直播未开始");
                        }else if("2".equals(live_status)){
                            final EditText editText = new EditText(this);
                            // Masks the typed class password.
                            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            AlertDialog.Builder inputDialog =
                                    new AlertDialog.Builder(this);
                            inputDialog.setTitle("请输入班级密码").setIcon(R.drawable.icon)
                                    .setView(editText);
                            // Only the two buttons can close the dialog.
                            inputDialog.setCancelable(false);
                            inputDialog.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            String pwd=editText.getText().toString();
                                            // The reply comes back as a ClassPwdBean in case 0 of
                                            // handleMessage, which enters the room when its state
                                            // is 0.
                                            mPresenter.checkClasspwd(token,mCid,pwd);
                                        }
                                    });
                            inputDialog.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog   dialog=  inputDialog.create();
                            dialog.show();
                            // getButton returns the buttons only once the dialog is shown, so the
                            // colours are set after show().
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
                        }else if("3".equals(live_status)){
                            // Playback gets the course URL and the profile photo as its picture.
                            startActivity(new Intent(this,PlaybackActivity.class)
                                    .putExtra("url",mKcDetailBean.getCourse_url())
                                    .putExtra("pic",mKcDetailBean.getProfile_photo())
                            );
                        }

                    }else {
                        if(buy_status==0){
                            //报名
                            mPresenter.generateOrder(token,mCid);
                        }else {
                            String live_status=mKcDetailBean.getLive_status();
                            if("1".equals(live_status)){
                                ToastUtils.showShort("直播未开始");
                            }else if("2".equals(live_status)){
                                //直播中
                                enterRoom();

                            }else if("3".equals(live_status)){
                                //直播回放
                                startActivity(new Intent(this,PlaybackActivity.class)
                                .putExtra("url",mKcDetailBean.getCourse_url())
                                .putExtra("pic",mKcDetailBean.getProfile_photo())
                                );
                            }
                        }

                    }

                }

        } else if (view.getId() == R.id.tv_enter) {

                // This button only logs the room ids.
                LogUtils.e(""+mKcDetailBean.getChannel_id());
                LogUtils.e(""+mKcDetailBean.getSpeaker_teacher_id());
        }
    }
    @SuppressLint("ResourceType")
    private void addButton() {
        // The numbers are the tab positions that changeViewTo branches on.
        RgBean bean1 = new RgBean("课程介绍", 1);
        RgBean bean2 = new RgBean("课程体验", 2);
        RgBean bean3 = new RgBean("课程列表", 3);

        mSubjectBeans.add(bean1);
        mSubjectBeans.add(bean2);
        mSubjectBeans.add(bean3);
        //创建时因为数据不固定，所以按数据长度来创建RadioButton
        rbs = new RadioButton[mSubjectBeans.size()];

        // No ids are set on these buttons; onCheckedChanged compares against the ids the
        // RadioGroup gives its children.
        for (int i = 0; i < mSubjectBeans.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            rbs[i] = radioButton;

            //判断当前系统版本不大于19，（19正好是Android4.4）
            if (Build.VERSION.SDK_INT <= 19) {
                // A failed reflection is only printed, leaving the default radio indicator
                // visible.
                try {
                    //使用反射的方式去隐藏掉RadioButton的图标
                    Field field = radioButton.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                    field.setAccessible(true);

                    //mButtonDrawable 这个属性是父类CompoundButton的属性
                    //此方法是将字段设置为指定对象上的指定值，也就是禁用《按钮图形可绘制的》
                    field.set(radioButton, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {//当大于19的时候
                // Removes the radio circle so the tab shows only its text and background.
                radioButton.setButtonDrawable(null);
            }
            radioButton.setTextColor(getResources().getColorStateList(R.drawable.rg_text_color));//设置文本的颜色
            // The height of 60 is in pixels, not dp.
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 60));
            radioButton.setGravity(Gravity.CENTER);//对齐方式
            radioButton.setText(mSubjectBeans.get(i).getTitle());
            radioButton.setTextSize(14);//设置字体大小
            mRgCourse.addView(radioButton);//在父布局中添加子控件
            // Checked before the listener is registered at the end, so this default check fires no
            // callback; the first tab's content appears when the detail reply calls changeViewTo.
            if (i == 0) {//默认选中第一个
                radioButton.setBackgroundResource(R.drawable.rg_bg_selete);
                rbs[0].setChecked(true);
            }
        }
        mRgCourse.setOnCheckedChangeListener(this);

    }

    /** Shows "正在进入房间" for two seconds, then opens the course's live room. */
    private void enterRoom() {
        // Starts with a loading popup; after 2000 ms it is dismissed, and only once dismissal
        // finishes does the chat room open with the channel id, teacher id as text, course name
        // and teacher name.
        Log.e(TAG, "onWidgetClick: "+mKcDetailBean.getSpeaker_teacher_id() );
        BasePopupView loadingPopup = new XPopup.Builder(KcDetailNewActivity.this).asLoading("正在进入房间").show();
        loadingPopup.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingPopup.dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("消失了");
                        ChatRoomActivity.start(KcDetailNewActivity.this,
                                mKcDetailBean.getChannel_id(),
                                false,""+mKcDetailBean.getSpeaker_teacher_id(),mKcDetailBean.getName(),mKcDetailBean.getSpeak_teacher());
                    }
                });
            }
        }, 2000);
    }

    @Override
    public void handleMessage(com.valmelio.net.library.mvp.Message message) {
        // Codes: 0 detail or password reply, 1 lesson list, 2 order result, 3 Alipay order string.
        switch (message.what){
            case 0://课程详情
                // Code 0 carries two reply types, told apart by instanceof; the password branch
                // breaks early so it never reaches the KcDetailBean cast.
                if (message.obj instanceof ClassPwdBean) {
                    // the answer to the password just typed in the dialog
                    mClassPwdBean = (ClassPwdBean) message.obj;
                    // State 0 means the password was accepted; a Toast duration of 0 is
                    // LENGTH_SHORT.
                    if(mClassPwdBean.getState()==0){
                        enterRoom();
                    }else {
                        Toast.makeText(KcDetailNewActivity.this,"密码错误，请重试",0).show();
                    }
                    break;
                }
                KcDetailBean kcDetailBean=(KcDetailBean) message.obj;
                if(kcDetailBean!=null){
                    mKcDetailBean=kcDetailBean;
                    // Picks the button label: "进入班级" for a class live course whose last password
                    // check had state 0, else "立即学习" when bought; in any other case the label is
                    // left as it was.
                    if("2".equals(mKcDetailBean.getLive_type())&&mClassPwdBean.getState()==0){
                                zbStatus1();
                    }else {
                        if(mKcDetailBean.getBuy_status()==1){
                            zbStatus();
                        }
                    }
                    // Any exception here, for example a null live_type at the equals call, skips
                    // the remaining updates, including the tab redraw.
                    try {
                        mTvKcTitle.setText(mKcDetailBean.getName());
                        mTvKcTime.setText("开课时间:"+mKcDetailBean.getClasstime_begin());
                        mTvgGoumai.setText("已有"+mKcDetailBean.getBuy_num()+"人购买");
                        mTvgXiangou.setText("限购"+mKcDetailBean.getBuy_astrict());
                        if(mKcDetailBean.getLive_type().equals("2")){
                            mTvgSalePrice.setText("班级直播课");
                        }else {
                            mTvgSalePrice.setText("¥"+mKcDetailBean.getSale_price());
                        }
                        if(mKcDetailBean.getSpeak_teacher()!=null){
                            mTvTeacherName.setText(mKcDetailBean.getSpeak_teacher());
                        }

                        LoadImageUtil.loadImg(this, mKcDetailBean.getSpeaker_avatar(), R.drawable.head_teacher, mIvTeacherHead);
                        // Redraws the open tab so its image or video URL comes from this detail.
                        changeViewTo(subId);
                    }catch (Exception e){
                        e.printStackTrace();
                    }



                }
                break;

            case 1://课程列表
                // A non-empty list replaces the adapter data; an empty one goes through addData,
                // adding nothing; a null result is passed to setNewData and a toast is shown.
                KcLbBean kcLbBean=(KcLbBean) message.obj;
                if(kcLbBean.getResult()!=null){
                    if(kcLbBean.getResult().size()>0){
                        mKcListAdapter.setNewData(kcLbBean.getResult());
                    }else {
                        mKcListAdapter.addData(kcLbBean.getResult());
                    }
                }else {
                    mKcListAdapter.setNewData(kcLbBean.getResult());
                    ToastUtils.showShort("暂时数据");
                }




                break;

            case 2://报名（购买）
                // "0" means free enrolment, so the detail is reloaded to show the bought state;
                // any other value is an order id sent on to get an Alipay order string.
                String orderId=(String) message.obj;
                if(orderId!=null){
                    if("0".equals(orderId)){
                        ToastUtils.showShort("报名成功");
                        //刷新界面
                        mPresenter.getCourseDetail(token,mCid);
                    }else {
                        //支付宝支付
                        mPresenter.appPay(token,orderId);
                    }
                }


                break;
            case 3://支付宝支付
                // A null order string starts no payment.
                String orderStr=(String) message.obj;
                if (orderStr!=null){
                    doPay(orderStr);
                }
                break;
            default:  break;
        }

    }
    /**
     * payV2 blocks until the user finishes in Alipay, so it runs on a new thread; the boolean asks
     * the SDK to show its loading view, and the result map is handed back to the main thread
     * through mHandler.
     */
    private void doPay(final String orderStr){
        //异步处理
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(KcDetailNewActivity.this);
                //调用支付接口
                Map<String, String> result = alipay.payV2(orderStr, true);
                //获得支付宝支付状态码并告知handle界面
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
     * Used only inside mHandler, so it does not clash with the presenter's code 1.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper and its
     * handleMessage may update views and show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the result map from payV2 to read its status code.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only status "9000" counts as success here and reloads the detail, which
                    // changes buy_status and the button; every other status only shows a toast,
                    // with unknown codes appended to "支付失败".
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付成功");
                        //刷新界面
                        mPresenter.getCourseDetail(token,mCid);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                             ToastUtils.showShort("支付结果确认中");

                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showShort("交易取消");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtils.showShort("网络异常");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            ToastUtils.showShort("重新请求");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtils.showShort("系统繁忙，请稍后再试");
                        }else  {
                            ToastUtils.showShort("支付失败"+resultStatus);
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    //已购买
    private void zbStatus(){
        // Sets the live label from live_status "1", "2" or "3"; any other value leaves it
        // unchanged, while the button always switches to "立即学习".
        if(mKcDetailBean!=null){
            String live_status=mKcDetailBean.getLive_status();
            if("1".equals(live_status)){
                mTvLiveStatus.setText("·未开始");
            }else if("2".equals(live_status)){
                mTvLiveStatus.setText("·直播中");
            }else if("3".equals(live_status)){
                mTvLiveStatus.setText("·已结束");
            }
        }
        mTvBaoming.setText("立即学习");
        mTvBaoming.setBackground(getResources().getDrawable(R.drawable.ynjd_ljxx));
    }
    //班级直播课：进入班级
    private void zbStatus1(){
        // Same live label as zbStatus, but the button reads "进入班级" for class live courses.
        if(mKcDetailBean!=null){
            String live_status=mKcDetailBean.getLive_status();
            if("1".equals(live_status)){
                mTvLiveStatus.setText("·未开始");
            }else if("2".equals(live_status)){
                mTvLiveStatus.setText("·直播中");
            }else if("3".equals(live_status)){
                mTvLiveStatus.setText("·已结束");
            }
        }
        mTvBaoming.setText("进入班级");
        mTvBaoming.setBackground(getResources().getDrawable(R.drawable.ynjd_ljxx));
    }
    /**
     * Loading and message callbacks from the presenter are ignored on this page.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    protected void setContentViewBerfore() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onCheckedChanged(RadioGroup mRgCourse, int i) {
        if (mRgCourse.getId() == R.id.rg_kc_js) {
            Log.e(TAG, "onCheckedChanged: "+i );
            //i就是当前被选中的RadioButton的Id
            for (int i1 = 0; i1 < mSubjectBeans.size(); i1++) {
                if (rbs[i1].getId() == i) {
                    subId = mSubjectBeans.get(i1).getPosition();
                    rbs[i1].setBackgroundResource(R.drawable.rg_bg_selete);
                    rbs[selete].setBackgroundResource(0);
                    selete = i1;
                    changeViewTo(subId);
                        Log.e(TAG, "onCheckedChanged: "+subId );
                        break;

                }
            }
            }



    }
    /**
     * Inflates a new view on every call, so switching tabs rebuilds the content instead of reusing
     * the old view.
     */
    public void changeViewTo(int subId) {
        try {
            Log.e(TAG, "changeViewTo: "+subId);
            View view;
            if (subId == 1) {
                Log.e(TAG, "changeViewTo: 111");
                view = View.inflate(this, R.layout.fragment_kcjs, null);
                // For tab 1 the profile photo is downloaded by Glide to a file and then given to
                // the scale view; an empty photo URL leaves the view blank.
                final SubsamplingScaleImageView mIvKcjs = (SubsamplingScaleImageView) view.findViewById(R.id.iv_kcjs);
                String profile_photo = mKcDetailBean.getProfile_photo();
                Log.e(TAG, "changeViewTo: 111"+profile_photo );
                if(!TextUtils.isEmpty(profile_photo)){
                    mIvKcjs.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
                    // Minimum and maximum scale are both 1, so the image cannot be zoomed.
                    mIvKcjs.setMinScale(1);
                    mIvKcjs.setMaxScale(1);
                    Log.e(TAG, "changeViewTo: x下载图片");
                    Glide.with(this).load(profile_photo).downloadOnly(new SimpleTarget<File>() {

                        @Override
                        public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                            Log.e(TAG, "changeViewTo: x下载完成"+resource.getAbsolutePath());
                            if (resource != null) {
                                mIvKcjs.setImage(ImageSource.uri(resource.getAbsolutePath()));


                            }
                        }
                    });
                }

            } else if (subId == 2) {
                view = View.inflate(this, R.layout.item_kcty, null);
                final JCVideoPlayer player = (JCVideoPlayer) view.findViewById(R.id.player_list_video);
                // Hides the player's back controls and crops the thumbnail to fill.
                player.backButton.setVisibility(View.GONE);
                player.tinyBackImageView.setVisibility(View.GONE);
                player.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String videoUrl = mKcDetailBean.getExperience_url();
                // A static field shared by every JZVideoPlayer, set before setUp.
                JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                // Uses the trial video URL from the last loaded detail with an empty title.
                player.setUp(
                        videoUrl
                        , 1
                        , "");
            } else if (subId == 3) {
                view = View.inflate(this, R.layout.fragment_kclb, null);
                // This local shadows the field and gets the shared adapter, so lessons loaded
                // earlier appear at once.
                final RecyclerView mKcList = (RecyclerView) view.findViewById(R.id.iv_kclb);
                mKcList.setAdapter(mKcListAdapter);

            } else {
                // Reached only for a position other than 1 to 3.
                view = View.inflate(this, R.layout.fragment_kcty, null);
            }
            // Clearing first keeps exactly one tab view in the container.
            commonContainer.removeAllViews();
            commonContainer.addView(view);
        }catch (Exception e ){
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        try {
            // When the player reports the press as handled, the activity stays open.
            if (JZVideoPlayer.backPress()) {
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Stops any trial video when the page leaves the foreground.
            JZVideoPlayer.releaseAllVideos();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}

/*
 * Drives the home screen for a student or a teacher account, chosen by the stored user type, and
 * reacts to pushed messages while it is open. initData reads the account from the "user"
 * preferences, starts the update check, class lookup, background services, clock and message
 * receiver, then lays out the student or teacher entries; onResume refreshes the avatar and the
 * unread badges from the local databases. Pushed messages arrive in MyBroadCast, which copies each
 * one into shared fields that saveQunMessage, getUserInfo and showNotification then read, so those
 * methods rely on the receiver filling the fields first. A back flag records whether the sliding
 * panel is shown, and both the back key and the wq entries branch on it.
 */
package com.example.administrator.rjproject.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.Manifest;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.shuangshi.ShuangShiNewActivity;
import com.example.administrator.rjproject.activity.ynjd.YnjdActivity;
import com.example.administrator.rjproject.adapter.TodayCouresAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.helper.DBChatDao;
import com.example.administrator.rjproject.helper.DBSessionDao;
import com.example.administrator.rjproject.helper.DbNotifDao;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.Bean;
import com.example.administrator.rjproject.javabean.ChatRecord;
import com.example.administrator.rjproject.javabean.CommitParam;
import com.example.administrator.rjproject.javabean.GR;
import com.example.administrator.rjproject.javabean.Notifaction;
import com.example.administrator.rjproject.javabean.Table;
import com.example.administrator.rjproject.javabean.Teacher_BJ;
import com.example.administrator.rjproject.javabean.TodayCourse;
import com.example.administrator.rjproject.update.UpdateServices;
import com.example.administrator.rjproject.utils.ClearDBService;
import com.example.administrator.rjproject.utils.DateTimeUtil;
import com.example.administrator.rjproject.utils.DensityUtil;
import com.example.administrator.rjproject.utils.DialogCircle;
import com.example.administrator.rjproject.utils.Event;
import com.example.administrator.rjproject.utils.GlideLoadUtils;
import com.example.administrator.rjproject.utils.LoadService;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.OnGetCurrentDateTimeListener;
import com.example.administrator.rjproject.utils.ResterPopXrl;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.example.administrator.rjproject.utils.StatusBarUtils;
import com.example.administrator.rjproject.utils.TimeThreadUtil;
import com.example.administrator.rjproject.utils.VersionUtils;
import com.example.administrator.rjproject.utils.ZQImageViewRoundOval;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

import valmelio.net.chatroom.StartChatP2P;
import com.valmelio.net.library.util.LogUtils;

/**
 * Home activity; it implements the date-time listener so the clock thread started in initData can
 * push the current time into timeTv and date through onGetDateTime.
 */
public class NewMainActivity extends BaseActivity implements OnGetCurrentDateTimeListener {

    @BindView(R.id.more_personal_tv)
    TextView morePersonalTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.top_linear)
    LinearLayout topLinear;
    @BindView(R.id.photo_icon)
    ZQImageViewRoundOval photoIcon;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.more_personal_iv)
    ImageView morePersonalIv;
    @BindView(R.id.more_personal)
    LinearLayout morePersonal;
    @BindView(R.id.more_collect_iv)
    ImageView moreCollectIv;
    @BindView(R.id.more_collect_tv)
    TextView moreCollectTv;
    @BindView(R.id.more_collect)
    LinearLayout moreCollect;
    @BindView(R.id.more_honor_iv)
    ImageView moreHonorIv;
    @BindView(R.id.more_honor_tv)
    TextView moreHonorTv;
    @BindView(R.id.more_honor)
    LinearLayout moreHonor;
    @BindView(R.id.more_teacher_honor_iv)
    ImageView moreTeacherHonorIv;
    @BindView(R.id.more_teacher_honor_tv)
    TextView moreTeacherHonorTv;
    @BindView(R.id.more_teacher_honor)
    LinearLayout moreTeacherHonor;
    @BindView(R.id.more_parent)
    LinearLayout moreParent;
    @BindView(R.id.more_course_list_iv)
    ImageView moreCourseListIv;
    @BindView(R.id.more_course_list_tv)
    TextView moreCourseListTv;
    @BindView(R.id.more_course_list)
    LinearLayout moreCourseList;
    @BindView(R.id.more_course)
    ImageView moreCourse;
    //国际教育
    @BindView(R.id.more_english_iv)
    ImageView moreEnglishIv;
    @BindView(R.id.more_english_tv)
    TextView moreEnglishTv;
    @BindView(R.id.more_english)
    LinearLayout moreEnglish;

    @BindView(R.id.more_chat_iv)
    ImageView moreChatIv;
    @BindView(R.id.more_chat_tv)
    TextView moreChatTv;
    @BindView(R.id.more_chat)
    LinearLayout moreChat;
    @BindView(R.id.work_linear)
    RelativeLayout workLinear;
    @BindView(R.id.more_work_iv)
    ImageView moreWorkIv;
    @BindView(R.id.more_work_tv)
    TextView moreWorkTv;
    @BindView(R.id.more_work)
    LinearLayout moreWork;
    @BindView(R.id.more_wq_tv)
    TextView moreWqTv;
    @BindView(R.id.more_wq_iv)
    ImageView moreWqIv;
    @BindView(R.id.more_wq)
    LinearLayout moreWq;

    @BindView(R.id.send_work_linear)
    LinearLayout sendWorkLinear;
    @BindView(R.id.student_linear)
    LinearLayout studentLinear;
    @BindView(R.id.teacher_linear)
    LinearLayout teacherLinear;
    @BindView(R.id.message_iv)
    ImageView messageIv;

    @BindView(R.id.today_course)
    TextView todayCourse;
    @BindView(R.id.today_course_lv)
    LRecyclerView todayCourseLv;
    @BindView(R.id.more_preparation_tv)
    TextView morePreparationTv;
    @BindView(R.id.more_preparation_iv)
    ImageView morePreparationIv;
    @BindView(R.id.more_preparation)
    LinearLayout morePreparation;
    @BindView(R.id.more_classcircle_tv)
    TextView moreClasscircleTv;
    @BindView(R.id.classcircle)
    LinearLayout Classcircle;
    @BindView(R.id.more_classcircle_iv)
    ImageView moreClasscircleIv;

    @BindView(R.id.wq_linear)
    LinearLayout wqLinear;

    @BindView(R.id.home_back)
    ImageView homeBack;
    @BindView(R.id.home_tv)
    TextView homeTv;
    @BindView(R.id.one_linear)
    LinearLayout oneLinear;
    @BindView(R.id.more_iv)
    ImageView moreIv;
    @BindView(R.id.more_linear)
    RelativeLayout moreLinear;
    @BindView(R.id.new_message)
    ImageView newMessage;//系统通知
    /**
     * Unread-chat badges: newMessage1 is shown for any unread chat, newMessage2 only for students
     * and newMessage3 only for other users; newMessage4 is only ever hidden in this class.
     */
    @BindView(R.id.more_new_message)
    ImageView newMessage1;
    @BindView(R.id.chat_new_message)
    ImageView newMessage2;
    @BindView(R.id.more_new_message4)
    ImageView newMessage4;
    @BindView(R.id.chat_new_message1)
    ImageView newMessage3;
    /**
     * Panel that onAnimation reveals and onAnimation2 hides; the back field mirrors whether it is
     * showing.
     */
    @BindView(R.id.horizontal)
    HorizontalScrollView horizontal;

    @BindView(R.id.more_review_iv)
    ImageView moreReviewIv;
    @BindView(R.id.more_review_tv)
    TextView moreReviewTv;
    @BindView(R.id.more_review)
    LinearLayout moreReview;

    @BindView(R.id.class_tv)
    TextView classTv;
    @BindView(R.id.class_iv)
    ImageView classIv;
    @BindView(R.id.class_linear)
    LinearLayout classLinear;
    @BindView(R.id.linear_teacher_honor)
    LinearLayout linearTeacherHonor;
    @BindView(R.id.current_linear)
    LinearLayout currentLinear;

    /**
     * For students initData relabels these two entries and gives both the same chat icon; teachers
     * keep the layout's defaults.
     */
    @BindView(R.id.iv_main_zy)
    ImageView mIvMainZy;
    @BindView(R.id.tv_main_zy)
    TextView mTvMainZy;
    @BindView(R.id.iv_main_ctb)
    ImageView mIvMainCtb;
    @BindView(R.id.tv_main_ctb)
    TextView mTvMainCtb;
    @BindView(R.id.course_relative)
    ImageView courseRelative;


    private DateTimeUtil dateTimeUtil;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private TodayCouresAdapter mTodayCouresAdapter;
    /**
     * Created only in initDataStudent, and the timetable reply appends one entry per row. It stays
     * null for teachers, so HttpPost(int) must only run after initDataStudent.
     */
    private List mTodayCourseData;//今日课程数据
    /**
     * Reused for each timetable row; the row's entry for today is wrapped here before it is
     * appended to the list.
     */
    private TodayCourse mTodayCourse;
    /**
     * Login token read once in initData and passed to every API call in this activity.
     */
    private String token;


    private String classId;//班级ID
    private IntentFilter intentFilter;
    private MyBroadCast myBroadCast;
    /**
     * Length in milliseconds of every fade and slide in onAnimation and onAnimation2.
     */
    int duration = 600;

    private String userId;
    private String avatar;
    /**
     * Built fresh by HttpPost(int) to carry the token and class id into the timetable request's
     * parameter map.
     */
    private CommitParam commitParam;
    private String type;
    /**
     * Holds the last timetable row parsed by HttpPost(int).
     */
    private Table table;
    /**
     * Sender profile from the latest getUserInfo reply; showNotifiType1 reads its id, nickname and
     * avatar, so it must be set before a single-chat notification is built.
     */
    private GR grzl;

    /**
     * Shared Retrofit call slot, reassigned by HttpPost(), getUserInfo and initBj just before each
     * enqueue.
     */
    private Call<ResponseBody> data;
    /**
     * A value of 1 shows the moreCourse entry; any other value hides it.
     */
    private int isCard;
    /**
     * Starting value for the toid field further down; field initializers run in declaration order,
     * so toid starts as an empty string.
     */
    private String toId = "";

    /**
     * 0 before any toggle, 1 while the horizontal panel is shown, 2 after it has been hidden
     * again; onKeyDown and the wq clicks read it.
     */
    private int back;
    /**
     * Update dialog content; pop inflates it before getAndroiodScreenProperty builds newDialog
     * around it.
     */
    private View kfView;
    private DialogCircle newDialog;
    /**
     * Download URL from the version reply; the confirm button in pop passes it to UpdateServices.
     */
    private String gxUrl;

    //Context.RECEIVER_NOT_EXPORTED
    private static final int RECEIVER_NOT_EXPORTED = 0x4;

    /**
     * Layout that supplies every id bound above.
     */
    @Override
    public int intiLayout() {
        return R.layout.activity_new_main;
    }


    /**
     * Filled from the "android_id" key of Settings.Secure in initData and used only for the log
     * line there.
     */
    String androidId = null;

    @Override
    public void initData() {
        // All setup steps share this one try, so an exception in any step skips every step after
        // it and is only printed.
        try {
            //透明状态栏
            StatusBarUtils.with(this).init();
            androidId = Settings.Secure.getString(getContentResolver(), "android_id");
            Log.e("序列号", androidId);

            // mShared keeps this "user" store for later use; forceExit writes an empty token
            // through it.
            mShared = new SharedPreferencesHelper(NewMainActivity.this, "user");
            Object accid = mShared.getSharedPreference("accid", "");
            Object acctoken = mShared.getSharedPreference("acctoken", "");
            //登录云信
            StartChatP2P.doLogin(this, accid.toString(), acctoken.toString());
            nameTv.setText(mShared.getSharedPreference("name", "").toString());
            token = mShared.getSharedPreference("token", "").toString();
            userId = mShared.getSharedPreference("userid", 0).toString();
            avatar = mShared.getSharedPreference("avatar", "").toString();
            classId = mShared.getSharedPreference("classid", 0).toString();
            type = mShared.getSharedPreference("type", "").toString();
            // The cast needs the is_card entry to be an Integer; any other stored type throws here
            // and, through the outer catch, ends initData.
            isCard = (int) mShared.getSharedPreference("is_card", 0);

            myBroadCast = new MyBroadCast();
            // Copies the user id under the chatid key of the same store.
            mShared.put("chatid", userId);

            //检测版本升级
            RetrofitBean.getApi2().upDataVersion("update_version", "valmelio-ts",
                    VersionUtils.getVersionName(MyApplication.getContextObject())).enqueue(new SimpleCallBack("版本更新") {
                // The reply's result becomes the download URL and its msg the dialog text; gxUrl
                // is assigned before pop because the dialog's confirm button reads it. Each reply
                // that parses opens the dialog; one that fails to parse is printed and shows
                // nothing.
                @Override
                protected void showData(int code, String s) {
                    super.showData(code, s);
                    try {
                        Bean bean = new Gson().fromJson(s, Bean.class);
                        gxUrl = bean.getResult();
                        pop(bean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Stored system notices for this user switch on the newMessage badge; onResume repeats
            // the same check.
            if (DbNotifDao.getInstance().query(userId).size() > 0) {
                newMessage.setVisibility(View.VISIBLE);
            } else {
                newMessage.setVisibility(View.GONE);
            }
            if (isCard == 1) {
                moreCourse.setVisibility(View.VISIBLE);
            } else {
                moreCourse.setVisibility(View.GONE);
            }
            //获取班级
            boolean isSuccess = false;
            // The loop stops at the first initBj call that returns without throwing; initBj only
            // enqueues the request, so a failed reply does not trigger another attempt.
            int count = 0;
            while (!isSuccess && count < 3) {
                try {
                    initBj("bj");
                    count++;
                    isSuccess = true;
                } catch (Exception e) {
                }
            }
            // Each initData starts two background services: LoadService with the user type as its
            // type extra, and ClearDBService with no extras.
            Intent intentService = new Intent(this, LoadService.class);
            intentService.putExtra("type", type);
            startService(intentService);

            Intent clearDb = new Intent(this, ClearDBService.class);
            startService(clearDb);

            intentFilter = new IntentFilter();
            // MyBroadCast handles this action and reads the JSON message from the intent's value
            // extra.
            intentFilter.addAction("com.sendValue.value");
            // Only broadcasts from this app reach MyBroadCast: from API 33 the receiver is not
            // exported, and below it senders need the manifest's signature permission.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(myBroadCast, intentFilter, RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(myBroadCast, intentFilter, Manifest.permission.JPUSH_MESSAGE, null);
            }

            Log.e("avatar", avatar);
            // Shows the stored avatar with the default photo as placeholder; the handler message
            // sent in onResume later replaces it with the server's current avatar.
            GlideLoadUtils.getInstance().glideLoad(NewMainActivity.this, avatar, photoIcon, R.mipmap.photo);
            // dateTimeUtil is assigned before the clock thread starts because onGetDateTime
            // dereferences it.
            dateTimeUtil = DateTimeUtil.getInstance();
            new TimeThreadUtil(this).start();

            // Only the exact stored type "学生" takes the student layout; any other value, including
            // the empty default, gets the teacher layout.
            if (type.equals("学生")) {
                initDataStudent();
                mIvMainZy.setBackgroundResource(R.mipmap.new_chat);
                mTvMainZy.setText("在线老师");
                mIvMainCtb.setBackgroundResource(R.mipmap.new_chat);
                mTvMainCtb.setText("双师课堂");
            } else {
                initDataTeacher();
            }

            // A "register" state extra opens the ResterPopXrl dialog with the token; its callback
            // does nothing here.
            String state = getIntent().getStringExtra("state");
            if ("register".equals(state)) {
                ResterPopXrl.xrl(NewMainActivity.this, token, new ResterPopXrl.XrlInf() {
                    @Override
                    public void xrl(DialogCircle dialogCircle) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // On each resume the profile is refetched through handler message 1 and all badges are
        // recomputed from the databases, so messages stored while away are reflected.
        super.onResume();
        try {
            MyApplication.getInstance().exit(this);
            mHandler.sendEmptyMessage(1);
            //查询新消息
            if (DBSessionDao.getInstance().queryAll(userId, "1").size() > 0) {
                newMessage1.setVisibility(View.VISIBLE);
                if (type.equals("学生")) {
                    newMessage2.setVisibility(View.VISIBLE);
                    newMessage4.setVisibility(View.GONE);
                } else {
                    newMessage3.setVisibility(View.VISIBLE);
                }
            } else {
                newMessage1.setVisibility(View.GONE);
                newMessage2.setVisibility(View.GONE);
                newMessage3.setVisibility(View.GONE);
                newMessage4.setVisibility(View.GONE);
            }
            if (DbNotifDao.getInstance().query(userId).size() > 0) {
                newMessage.setVisibility(View.VISIBLE);
            } else {
                newMessage.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the teacher-only rows, hides the student homework entries, and relabels the
     * preparation and honor entries; onViewClicked branches on the same user type so these
     * relabelled entries open teacher screens.
     */
    private void initDataTeacher() {
        //教师显示/发布作业
        sendWorkLinear.setVisibility(View.VISIBLE);
        currentLinear.setVisibility(View.VISIBLE);
        //教师显示教师荣誉
        teacherLinear.setVisibility(View.VISIBLE);
        moreTeacherHonor.setVisibility(View.VISIBLE);
        //学生隐藏完成作业
        studentLinear.setVisibility(View.GONE);
        //老师隐藏做作业
        moreWork.setVisibility(View.GONE);
        morePreparationIv.setImageResource(R.mipmap.new_chat);
        morePreparationTv.setText("疑难解答");
        moreHonorIv.setImageResource(R.mipmap.new_count);
        moreHonorTv.setText("数据统计");
        moreHonorIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * Order matters: kfView is inflated first, getAndroiodScreenProperty then creates newDialog
     * around it, and only then can newDialog be configured and shown. The dialog cannot be
     * cancelled by back or outside touch, only by its two buttons.
     */
    private void pop(String msg) {
        kfView = View.inflate(this, R.layout.updata_pop, null);
        getAndroiodScreenProperty();
        newDialog.setCancelable(false);
        newDialog.show();
        TextView text = (TextView) kfView
                .findViewById(R.id.content);
        TextView textView = (TextView) kfView.findViewById(R.id.sure);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mkdir creates only the final directory, not missing parents.
                File file_path = new File(UpdateServices.save_url);
                if (!file_path.exists()) {
                    //文件夹不存在,就创建它
                    file_path.mkdir();
                }
                // An apk already at the save path is handed to the installer; otherwise
                // UpdateServices is started with the app name and gxUrl as extras.
                File file = new File(UpdateServices.save_url + "/rujiaowangst.apk");
                if (file.exists()) {
                    //根据apk文件对象获取Uri
                    Log.e("路径存在", file.toString());
                    Log.e("343434", "------------");
                    // The installer's intent, with a URI that it may read.
                    Intent intent1 = UpdateServices.installIntent(NewMainActivity.this, file);
                    //开启activity
                    startActivity(intent1);
                } else {
                    // On either SDK branch the same service is started with the same two extras.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Log.e("242424", "------------");
                        Intent intent = new Intent(NewMainActivity.this, UpdateServices.class);
                        intent.putExtra("Key_App_Name", "孺教网");//appName
                        intent.putExtra("Key_Down_Url", gxUrl);
                        startService(intent);
                    } else {
                        Log.e("444444", "------------");
                        Intent intent = new Intent(NewMainActivity.this, UpdateServices.class);
                        intent.putExtra("Key_App_Name", "孺教网");//appName
                        intent.putExtra("Key_Down_Url", gxUrl);
                        startService(intent);
                    }
                }
                // The dialog closes after either the install or the download path.
                newDialog.dismiss();
            }
        });
        // Long update notes scroll inside the text view rather than growing the dialog.
        text.setText(msg);
        text.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The close icon only dismisses the dialog, with no install or download.
        ImageView imageView = (ImageView) kfView.findViewById(R.id.cha);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
            }
        });
    }

    //获取实际宽高
    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) MyApplication.getContextObject()
                .getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕的宽和高
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;//屏幕密度（像素比例：0.75/1.0/1.5/2.0/转32dip）
        int densityDPI = dm.densityDpi;//屏幕密度（每寸像素：120/160/240/320）
        // Width is a quarter of the screen width in dp and height half the screen height in dp.
        // For a 1080 by 1920 screen at density 3.0 that gives 360 / 4 = 90 dp and 640 / 2 = 320
        // dp, which DensityUtil then converts back to pixels.
        int dialog_width = (int) (screenWidth / density) / 4;//dialog的宽(自定义)
        int dialog_height = (int) (screenHeight / density) / 2;//dialog的高(自定义)
        dialog_width = DensityUtil.
                dip2px(this, dialog_width);
        dialog_height = DensityUtil.
                dip2px(this, dialog_height);
        // newDialog is created here, so pop must call this method before touching newDialog, and
        // kfView must already hold the inflated content.
        newDialog = new DialogCircle(this, dialog_width, dialog_height, kfView, R.style.dialog2);
    }

    /**
     * Shows the student rows and sets up the today-course list. setAlpha takes 0 to 255, so 100
     * leaves the heading background about 39 percent opaque and 38 leaves the list background
     * about 15 percent opaque.
     */
    private void initDataStudent() {
        workLinear.setVisibility(View.VISIBLE);
        wqLinear.setVisibility(View.VISIBLE);
        todayCourse.setVisibility(View.VISIBLE);
        todayCourseLv.setVisibility(View.VISIBLE);
        todayCourse.getBackground().setAlpha(100);
        todayCourseLv.getBackground().setAlpha(38);
        mTodayCourseData = new ArrayList();
        // One span in a vertical grid gives a single-column list.
        MyGridLayoutManager mLinearLayoutManager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, LinearLayout.VERTICAL, false);
        todayCourseLv.setLayoutManager(mLinearLayoutManager);
        // The adapter and the LRecyclerViewAdapter wrapper share mTodayCourseData, which the
        // timetable reply fills later.
        mTodayCouresAdapter = new TodayCouresAdapter(NewMainActivity.this, R.layout.today_course, "todaycourse");
        mTodayCouresAdapter.setDataList(mTodayCourseData);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mTodayCouresAdapter);
        todayCourseLv.setAdapter(mLRecyclerViewAdapter);

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the value travels to
        // HttpPost(int) as the "day" bundle entry of handler message 0.
        Calendar calendar = Calendar.getInstance();
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        Message msg = Message.obtain();
        msg.what = 0;
        Bundle bundle = new Bundle();
        bundle.putInt("day", i);
        msg.setData(bundle);
        mHandler.sendMessage(msg);

    }
    /**
     * Message 0 loads today's timetable for the bundled day, message 1 refetches the user's own
     * profile, and -3 is accepted but does nothing.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Bundle data = new Bundle();
                    data = msg.getData();
                    int day = data.getInt("day");
                    HttpPost(day);
                    break;
                case 1:
                    HttpPost();
                    break;
                case -3:
                    break;
            }
        }
    };

    /**
     * Fetches the user's own profile with the same get_user request that getUserInfo uses, but
     * with an empty last argument. An empty avatar restores the default photo; otherwise Glide
     * loads it when the application context is available.
     */
    public void HttpPost() {
        data = RetrofitBean.getApi2().getUser("get_user", this.token, "", "", "");
        SimpleCallBack triggerObserver = new SimpleCallBack("个人资料") {
            @Override
            protected void showData(int code, String s) {
                super.showData(code, s);
                GR gr = new Gson().fromJson(s, GR.class);
                if (gr.getResult().getAvatar().equals("")) {
                    photoIcon.setImageResource(R.mipmap.photo);
                } else {
                    if (MyApplication.getContextObject() != null) {
                        Glide.with(MyApplication.getContextObject()).load(gr.getResult().getAvatar()).asBitmap().placeholder(R.mipmap.photo).into(photoIcon);
                    }
                }
            }
        };
        data.enqueue(triggerObserver);
    }

    /**
     * Requests the class timetable and turns each returned row into one TodayCourse of its keci
     * value and the column for the given day. The list is not cleared first, so each call appends
     * to what is already there.
     */
    private void HttpPost(final int day) {
        commitParam = new CommitParam();
        commitParam.setToken(token);
        commitParam.setClassId(classId);
        Map<String, String> classS = commitParam.getClassS();
        RetrofitBean.getApi2().getClassS("classc", "get_class_timetables", classS).enqueue(new SimpleCallBack("课程表") {
            @Override
            protected void showData(int code, String s) {
                super.showData(code, s);
                try {
                    JsonArray asJsonArray = new JsonParser().parse(s).getAsJsonArray();
                    Gson gson = new Gson();
                    for (JsonElement user : asJsonArray) {
                        table = gson.fromJson(user, Table.class);
                        // Maps Calendar's day number to a column: on a Wednesday day is 4, so
                        // every row contributes getKeci() with getXingqisan(). For a value outside
                        // 1 to 7, mTodayCourse would keep its previous value.
                        if (day == 1) {
                            mTodayCourse = new TodayCourse(table.getKeci(), table.getXingqiri());
                        }
                        if (day == 2) {
                            mTodayCourse = new TodayCourse(table.getKeci(), table.getXingqiyi());
                        }
                        if (day == 3) {
                            mTodayCourse = new TodayCourse(table.getKeci(), table.getXingqier());
                        }
                        if (day == 4) {
                            mTodayCourse = new TodayCourse(table.getKeci(), table.getXingqisan());
                        }
                        if (day == 5) {
                            mTodayCourse = new TodayCourse(table.getKeci(), table.getXingqisi());
                        }
                        if (day == 6) {
                            mTodayCourse = new TodayCourse(table.getKeci(), table.getXingqiwu());
                        }
                        if (day == 7) {
                            mTodayCourse = new TodayCourse(table.getKeci(), table.getXingqiliu());
                        }
                        // The adapter is given the list again after each row, so the view shows
                        // rows as they are added.
                        mTodayCourseData.add(mTodayCourse);
                        mTodayCouresAdapter.setDataList(mTodayCourseData);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The student today-course list is fixed: loading more and pull-to-refresh are both switched
     * off.
     */
    @Override
    public void setListener() {
        if (type.equals("学生")) {
            todayCourseLv.setLoadMoreEnabled(false);
            todayCourseLv.setPullRefreshEnabled(false);
        }
    }


    /**
     * ButterKnife routes clicks on every listed id to this method; a new case needs its id added
     * to the annotation too, and a listed id with no case does nothing.
     */
    @OnClick({R.id.name_tv, R.id.more_parent, R.id.more_preparation, R.id.more_collect,
            R.id.message, R.id.more_personal, R.id.more_honor, R.id.more_course_list
            , R.id.more_course, R.id.photo_icon,
            R.id.more_chat, R.id.teacher_linear,
            R.id.more_linear, R.id.home_tv, R.id.home_back, R.id.more_work, R.id.more_review,
            R.id.more_teacher_honor, R.id.classcircle, R.id.send_work_linear, R.id.current_linear, R.id.class_linear, R.id.work_linear, R.id.more_english, R.id.wq_linear, R.id.more_wq
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_personal://个人中心
                startActivity(new Intent(this, GRSZActivity.class));
                break;
            case R.id.more_collect:
                startActivity(new Intent(this, MYSCActivity.class));
                break;
            // Students open their honors; other users open TecherWorkActivity with flag "tjzy",
            // matching the statistics label set in initDataTeacher.
            case R.id.more_honor:
                if (type.equals("学生")) {
                    startActivity(new Intent(this, HonorActivity.class));
                } else {
                    Intent intent = new Intent(this, TecherWorkActivity.class);
                    intent.putExtra("flag","tjzy");
                    startActivity(intent);
                }
                break;
            case R.id.more_teacher_honor:
                startActivity(new Intent(this, HonorActivity.class));
                break;
            case R.id.more_parent:
                Intent intent = new Intent(this, ParentActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.more_work:
                Intent work = new Intent(this, NewWorkActivity.class);
                work.putExtra("title", "work");
                startActivity(work);
                break;
            // Only students have a review screen; other users get a toast.
            case R.id.more_review:
                if (type.equals("学生")) {
                    Intent revire = new Intent(this, NewYxActivity.class);
                    revire.putExtra("title", "复习");
                    startActivity(revire);
                } else {
                    toastLong("敬请期待");
                }
                break;
            // Students open the preview list; for other users this entry carries the label from
            // initDataTeacher and opens ChatActivity.
            case R.id.more_preparation:
                if (type.equals("学生")) {
                    Intent preparation = new Intent(this, NewYxActivity.class);
                    preparation.putExtra("title", "预习");
                    startActivity(preparation);
                } else {
                    startActivity(new Intent(this, ChatActivity.class));
                }
                break;
            case R.id.more_english:
                startActivity(new Intent(this, NewCircleActivity.class));
                break;
            // Opening the panel sets back to 1, which onKeyDown and the wq case below depend on.
            case R.id.more_linear:
                back = 1;
                onAnimation();
                break;
            case R.id.home_back:
            case R.id.home_tv:
                back = 2;
                onAnimation2();
                break;
            case R.id.photo_icon:
            case R.id.name_tv:
                startActivity(new Intent(this, GRZLActivity.class));
                break;
            case R.id.message:
                startActivity(new Intent(this, SystemMsgActivity.class));
                break;
            case R.id.more_course_list:
                startActivity(new Intent(this, TableActivity.class));
                break;
            case R.id.more_course:
                Intent intent2 = new Intent(this, MainActivity.class);
                intent2.putExtra("login", "yes");
                startActivity(intent2);
                break;
            case R.id.more_chat:
                startActivity(new Intent(this, ChatActivity.class));
                break;
            case R.id.classcircle:
                startActivity(new Intent(this, NewRjwActivity.class));
                break;
            case R.id.current_linear:
                Intent current = new Intent(this, TecherWorkActivity.class);
                current.putExtra("flag","pgzy");
                startActivity(current);
                break;
            // For students the target depends on the panel: with back at 1 it opens NewWqActivity,
            // and with back at 0 or 2 it opens ShuangShiNewActivity. Other users always reach
            // NewWqActivity.
            case R.id.wq_linear:
            case R.id.more_wq:
                if ("学生".equals(type)) {
                    LogUtils.e("back" + back);
                    if (back == 1) {
                        Intent wq = new Intent(NewMainActivity.this, NewWqActivity.class);
                        startActivity(wq);
                    } else {
                        Intent icon = new Intent(this, ShuangShiNewActivity.class);
                        startActivity(icon);
                    }
                } else {
                    Intent wq = new Intent(NewMainActivity.this, NewWqActivity.class);
                    startActivity(wq);
                }
                break;
            case R.id.send_work_linear:
                Intent intents = new Intent(this, TecherWorkActivity.class);
                intents.putExtra("flag","fbzy");
                startActivity(intents);
                break;
            case R.id.teacher_linear:
                startActivity(new Intent(this, NewEdActivity.class));
                break;
            case R.id.class_linear:
                Intent class1 = new Intent(this, SKActivity.class);
                startActivity(class1);
                break;
            // Students open YnjdActivity; other users open NewWorkActivity with title "work".
            case R.id.work_linear:
                if ("学生".equals(type)) {
                    Intent ynjd = new Intent(this, YnjdActivity.class);
                    startActivity(ynjd);
                } else {
                    Intent workIntent = new Intent(this, NewWorkActivity.class);
                    workIntent.putExtra("title", "work");
                    startActivity(workIntent);
                }
                break;
        }
    }

    /**
     * Listener callback that refreshes the clock text and the date followed by the weekday.
     */
    @Override
    public void onGetDateTime() {
        timeTv.setText(dateTimeUtil.getCurrentTimeHHMM());
        date.setText(dateTimeUtil.getCurrentDate() + "  " + dateTimeUtil.getCurrentWeekDay(0));
    }


    /**
     * While the panel is shown (back equals 1) the back key slides it away and is consumed instead
     * of leaving the activity; in every other state the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && back == 1) {
            onAnimation2();
            back = 2;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Fades oneLinear out while shifting it 10 px right and fades the panel in while shifting it
     * 10 px left. translationXBy is relative, so onAnimation2's opposite shifts return both views
     * to their start after one open and close.
     */
    public void onAnimation() {
        oneLinear.animate()
                .alpha(0.0f)
                .translationXBy(10)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // oneLinear is marked GONE only after its fade ends, so the fade stays
                        // visible.
                        oneLinear.setVisibility(View.GONE);
                    }
                });
        horizontal.animate()
                .alpha(1.0f)
                .translationXBy(-10)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        horizontal.setVisibility(View.VISIBLE);
                        homeBack.setVisibility(View.VISIBLE);
                        homeTv.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Reverse of onAnimation: hides the panel with its back controls and brings oneLinear back,
     * over the same duration.
     */
    public void onAnimation2() {
        horizontal.animate()
                .alpha(0.0f)
                .translationXBy(10)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        horizontal.setVisibility(View.GONE);
                        homeBack.setVisibility(View.GONE);
                        homeTv.setVisibility(View.GONE);
                    }
                });
        oneLinear.animate()
                .alpha(1.0f)
                .translationXBy(-10)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        oneLinear.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * MyBroadCast writes the latest message into these fields. saveQunMessage and the group
     * notification read them at once; getUserInfo keeps its own copies for the profile's answer.
     */
    String time = "";
    String msg = "";
    String fromid = "";
    String toid = toId;
    String qunid = "";
    String icon = "";
    String name = "";

    /**
     * Parses each pushed message into the shared fields, then dispatches on from_id: "-1" is a
     * system message handled by its text prefix, "-2" is ignored, and anything else is a chat
     * message, single or group by qun_id.
     */
    class MyBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String message;
            // The value extra carries the message as a JSON object with time, msg, from_id and
            // qun_id keys, and optionally to_id, name and icon.
            String s = intent.getStringExtra("value");
            Log.e("accept_msg", s);
            try {
                // If parsing fails part way, the fields not yet read keep their values from the
                // previous message and the dispatch below still runs on them.
                JSONObject jsonObject = new JSONObject(s);
                time = jsonObject.getString("time");
                msg = jsonObject.getString("msg");
                fromid = jsonObject.getString("from_id");
                // These checks search the raw JSON text, so an optional key is read only when its
                // word appears somewhere in the message; otherwise the field keeps the previous
                // message's value.
                if (s.contains("to_id")) {
                    toid = jsonObject.getString("to_id");
                }
                qunid = jsonObject.getString("qun_id");
                if (s.contains("name")) {
                    name = jsonObject.getString("name");
                }
                if (s.contains("icon")) {
                    icon = jsonObject.getString("icon");
                }
            } catch (Exception e) {
                Log.e("1111", "1111" + e.getMessage());
                e.printStackTrace();
            }

            if (fromid.equals("-1")) {//系统消息

                // Only students store these four prefixes; for other users the message is dropped.
                if (msg.startsWith("复习") || msg.startsWith("预习") || msg.startsWith("作业") || msg.startsWith("荣誉")) {
                    if (type.equals("学生")) {
                        // The text before the first "#" is the header and the rest the content:
                        // "作业#Read chapter 3" gives header "作业" and content "Read chapter 3". The
                        // notice is stored with the current time and the badge is shown.
                        String[] split = msg.split("#");
                        String header = split[0];
                        String content = msg.replace(header + "#", "");
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                        Date curDate = new Date(System.currentTimeMillis());
                        String str = formatter.format(curDate);
                        Notifaction notifaction = new Notifaction(str, content, header, userId);
                        DbNotifDao.getInstance().insert(notifaction);
                        newMessage.setVisibility(View.VISIBLE);
                    }
                } else if (msg.startsWith("强制下线")) {
                    // Another login for this account shows the blocking dialog in forceExit.
                    forceExit();
                } else if (msg.startsWith("班级圈")) {
                    String[] split = msg.split("#");
                    String content = msg.replace("班级圈#", "");
                    Log.e("msg", msg);
                    Log.e("content", content);

                    String header = split[0];
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                    Date curDate = new Date(System.currentTimeMillis());
                    String str = formatter.format(curDate);
                    Notifaction notifaction = new Notifaction(str, content, header, userId);
                    DbNotifDao.getInstance().insert(notifaction);
                    newMessage.setVisibility(View.VISIBLE);

                } else if (msg.startsWith("孺智学堂")) {
                    // After the prefix is stripped the first part must be "news" and there must be
                    // at least four parts; the fourth becomes the page URL. "孺智学堂#news#a#b#U"
                    // gives parts news, a, b, U and opens ParentWebActivity with U.
                    message = msg.replace("孺智学堂#", "");
                    String[] split = message.split("#");
                    if (!split[0].equals("news") || split.length <= 3) {//云网址 为空的时候不加载
                        return;
                    }
                    String yunurl = split[3];
                    Intent intent1 = new Intent(MyApplication.getContextObject(), ParentWebActivity.class);
                    intent1.putExtra("yun_url", yunurl);
                    startActivity(intent1);
                }
            } else if (!fromid.equals("-2")) {
                int qun = 0;
                try {
                    // A qun_id that is not a number leaves qun at 0, so the message takes the
                    // group path.
                    qun = Integer.parseInt(qunid);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A qun_id of -1 marks a single chat: badges are shown at once, and the sender's
                // profile is fetched to store the message and notify.
                if (qun == -1) {//单聊
                    newMessage1.setVisibility(View.VISIBLE);
                    if (type.equals("学生")) {
                        newMessage2.setVisibility(View.VISIBLE);
                        newMessage4.setVisibility(View.GONE);
                    } else {
                        newMessage3.setVisibility(View.VISIBLE);
                    }
                    // The user's own messages update the badges but skip the profile fetch, so
                    // they are neither stored nor notified here.
                    if (!fromid.equals(userId)) {
                        getUserInfo("get_user");
                    }

                } else {
                    Log.e("ssssss1", name + icon + "s" + fromid);
                    // Group messages are stored with the pushed icon straight away, with no
                    // profile request.
                    saveQunMessage(icon);
                    bitmap = returnBitMap(icon);
                }

            }
        }
    }

    /**
     * Large icon for single-chat notifications below API 26; filled by returnBitMap from the group
     * path and from getUserInfo.
     */
    Bitmap bitmap;

    /**
     * Stores a group message from the shared fields and updates the session list. The user's own
     * message only updates the session, as read; a message from someone else is also inserted into
     * the chat table with its icon, shows the badges and raises the group notification.
     */
    private void saveQunMessage(String icon) {
        ChatRecord cha = null;
        Log.e("icon", "sss" + icon);
        if (fromid.equals(userId)) {//自己发送的消息 存储为已读的状态
            cha = new ChatRecord(Integer.parseInt(fromid), Integer.parseInt(userId),
                    msg, time, qunid, "", name, "1");
        } else {
            newMessage1.setVisibility(View.VISIBLE);
            if (type.equals("学生"))
                newMessage2.setVisibility(View.VISIBLE);
            if (!type.equals("学生"))
                newMessage3.setVisibility(View.VISIBLE);
            ChatRecord chat = new ChatRecord(Integer.parseInt(fromid), Integer.parseInt(userId),
                    msg, time, qunid, icon, name);
            DBChatDao.getInstance().insert(chat);
            long l = DBChatDao.getInstance().queryAll().size();
            Log.e("聊天记录总数", l + "#");
            cha = new ChatRecord(Integer.parseInt(fromid), Integer.parseInt(userId),
                    msg, time, qunid, "", name, "0");
        }
        // The session row is saved in both cases, so the conversation list shows the latest
        // message even when it was sent by this user.
        DBSessionDao.getInstance().saveSession(Integer.parseInt(fromid),
                Integer.parseInt(userId), cha);
        DBSessionDao.getInstance().queryAll(Integer.parseInt(fromid),
                Integer.parseInt(userId)).size();

        if (!fromid.equals(userId)) {
            showNotification(2);//-----------------弹出群聊通知
        }
        // Posts an event with the sender id and "1" on the default EventBus after every stored
        // group message.
        EventBus.getDefault().post(new Event(fromid, "1"));
    }


    /**
     * Fetches the sender's profile with the get_user action and, when it arrives, raises the
     * notification and for a single chat stores the message and session with the sender's avatar
     * and nickname.
     */
    private void getUserInfo(String action) {
        // The answer is for this message: another one may arrive and replace the fields first.
        final String fromid = this.fromid, msg = this.msg, time = this.time, qunid = this.qunid;
        data = RetrofitBean.getApi2().getUser(action, this.token, "", "", fromid);
        SimpleCallBack triggerObserver = new SimpleCallBack("个人资料") {
            @Override
            protected void showData(int code, String s) {
                super.showData(code, s);
                Gson gson = new Gson();
                // grzl is assigned before any notification is shown because showNotifiType1 reads
                // the sender's id, nickname and avatar from it.
                grzl = gson.fromJson(s, GR.class);
                bitmap = NewMainActivity.this.returnBitMap(grzl.getResult().getAvatar());


                // An empty or "-1" qun_id raises the single-chat notification; any other value
                // raises the group one unless the sender is this user.
                if (TextUtils.isEmpty(qunid)) {//----------------------弹出单聊通知
                    showNotification(1);
                } else {
                    if (Integer.parseInt(qunid) == -1) {
                        showNotification(1);
                    } else {

                        if (!fromid.equals(userId)) {
                            showNotification(2);//-----------------弹出群聊通知
                        }
                    }
                }


                // Only a single chat is written here: one row in the chat table and one session
                // row, both carrying the sender's avatar and nickname, followed by the same
                // EventBus event as the group path.
                if (Integer.parseInt(qunid) == -1) {
                    ChatRecord chat = new ChatRecord(Integer.parseInt(fromid), Integer.parseInt(userId),
                            msg, time, qunid, grzl.getResult().getAvatar(), grzl.getResult().getUserNicename());
                    DBChatDao.getInstance().insert(chat);
                    long l = DBChatDao.getInstance().queryAll().size();
                    Log.e("聊天记录总数", l + "#");
                    ChatRecord chatRecord = new ChatRecord(Integer.parseInt(fromid), Integer.parseInt(userId),
                            msg, time, qunid, grzl.getResult().getAvatar(), grzl.getResult().getUserNicename());
                    DBSessionDao.getInstance().saveSession(Integer.parseInt(fromid),
                            Integer.parseInt(userId), chatRecord);
                    long ss = DBSessionDao.getInstance().queryAll(Integer.parseInt(fromid),
                            Integer.parseInt(userId)).size();
                    Log.e("会话记录总数", ss + "#");
                    EventBus.getDefault().post(new Event(fromid, "1"));
                }
            }
        };
        data.enqueue(triggerObserver);
    }


    /**
     * Builds and posts the single-chat notification from grzl, whose tap opens the chat screen
     * with chatType "1" and the sender's id, nickname and avatar.
     */
    private void showNotifiType1() {
        NotificationChannel mNotificationChannel;
        Notification mNotification = null;
        String id = "rjw_001";
        String name = "rjw_app";
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent mIntent = new Intent(NewMainActivity.this, com.example.administrator.rjproject.chat.MainActivity.class);
        mIntent.putExtra("toid", grzl.getResult().getId());
        mIntent.putExtra("nickName", grzl.getResult().getUserNicename());
        mIntent.putExtra("chatType", "1");
        mIntent.putExtra("avatar", grzl.getResult().getAvatar());

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras always
        // point to the latest sender. The group notification has its own code, 1.
        PendingIntent mPendingIntent = PendingIntent.getActivity(NewMainActivity.this, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The API 26+ branch uses this bundled icon as the large icon, while the older branch uses
        // the bitmap field.
        Bitmap bitmaps = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);

        // On API 26+ the channel is created first and the PendingIntent is attached as a
        // full-screen intent with the high-priority flag off; older versions attach it as the
        // content intent with sound and vibration defaults.
        if (Build.VERSION.SDK_INT >= 26) {
            mNotificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(mNotificationChannel);
            mNotification = new Notification.Builder(this)
                    .setChannelId(id)
                    .setContentTitle("单聊消息")
                    .setContentText(grzl.getResult().getUserNicename() + "给您发了新消息")
                    .setAutoCancel(true)
                    .setLargeIcon(bitmaps)
                    .setSmallIcon(R.mipmap.icon)
                    .setFullScreenIntent(mPendingIntent, false)
                    .setWhen(System.currentTimeMillis()).build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setContentTitle("单聊消息")
                    .setContentText(grzl.getResult().getUserNicename() + "给您发了新消息")
                    .setLargeIcon(bitmap)
                    .setSmallIcon(R.mipmap.icon)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat
                            .PRIORITY_DEFAULT)
                    .setContentIntent(mPendingIntent)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            mNotification = builder.build();
        }

        // Every single-chat notification uses the same id, so a new one replaces the previous one;
        // the group notification uses a different id and can show alongside it.
        manager.notify(R.layout.notification_item, mNotification);
    }

    /**
     * 显示通知
     */
    public void showNotification(int type) {
        // The type parameter hides the user-type field: here 1 means a single chat, handled by
        // showNotifiType1, and any other value builds a group notification on this builder.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        //设置小图标
        builder.setSmallIcon(R.mipmap.icon);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        // Vibration pattern in milliseconds: wait 1 s, vibrate 1 s, pause 1 s, vibrate 1 s, pause
        // 1 s.
        builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        Log.e("打开通知", "show2");
        //自定义消息布局
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
        Notification notification;
        if (type == 1) {
            showNotifiType1();
        } else {
            builder.setContentTitle("群聊消息");
            // Only the text before the first "&" of the name is shown, so a name of "Ann&x"
            // appears as "Ann".
            builder.setContentText(name.split("&")[0] + "在群里发了新消息");
            //点击通知之后需要自动消失
            builder.setAutoCancel(true);
            //点击跳转到另外一个activity，需要借助于意图和pendingIntent
            //1.创建一个意图
            Intent intent = new Intent(this, com.example.administrator.rjproject.chat.MainActivity.class);
            intent.putExtra("chatType", "2");
            // The group id and icon are taken from the shared fields at call time, so they
            // describe the message the receiver handled last.
            intent.putExtra("qunid", qunid);
            intent.putExtra("avatar", icon);
            //创建一个pendingIntent对象
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            //指定延期意图
            builder.setContentIntent(pendingIntent);
            final NotificationManager mNotificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // From API 26 a notification without a channel is dropped; this is the single chat's.
            if (Build.VERSION.SDK_INT >= 26) {
                mNotificationManager.createNotificationChannel(new NotificationChannel("rjw_001", "rjw_app", NotificationManager.IMPORTANCE_DEFAULT));
                builder.setChannelId("rjw_001");
            }
            notification = builder.build();
            if (mNotificationManager != null) {
                Log.e("打开通知", "showgroup");
                // Group notifications share id 1002, so a later group message replaces the earlier
                // notification.
                mNotificationManager.notify(1002, notification);// 通过通知管理器，发送通知
            }
        }

    }

    /**
     * The bitmap is decoded from the bundled ease_default_expression drawable.
     */
    public Bitmap returnBitMap(String url) {
        return BitmapFactory.decodeStream(getResources().openRawResource(
                R.drawable.ease_default_expression));
    }


    /**
     * Undoes the receiver registration made in initData so the receiver does not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myBroadCast);
    }

    /**
     * Shows a blocking warning that this account has logged in on another device; the only way out
     * is OK, which blanks the stored token, shows a toast, opens VisitorActivity and calls the
     * application's exit.
     */
    public void forceExit() {
        AlertDialog.Builder builder;
        // The dialog is attached to the application's last recorded activity when there is one,
        // otherwise to this activity.
        if (MyApplication.getInstance().getLastAct() == null) {
            builder = new AlertDialog.Builder(this);
        } else {
            builder = new AlertDialog.Builder(MyApplication.getInstance().getLastAct());
        }
        builder.setTitle("警告");
        builder.setMessage("该账号在其他设备终端登录!");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mShared.put("token", "");
                Toast.makeText(MyApplication.getContextObject(), "退出成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(MyApplication.getContextObject(), VisitorActivity.class);
                startActivity(intent);
                MyApplication.getInstance().exit();
            }
        });
        builder.show();
    }


    //获取班级
    public void initBj(final String flag) {
        // Only the "bj" flag builds a request here; it is stored in the shared data field, and
        // whatever that field holds is then enqueued.
        Call<ResponseBody> classS;
        if (flag.equals("bj")) {
            classS = RetrofitBean.getApi2().getBj(token);
            data = classS;
        }
        data.enqueue(new SimpleCallBack(flag) {
            @Override
            protected void showData(String s) {
                super.showData(s);
            }

            @Override
            protected void showData(int code, String s) {
                super.showData(code, s);
                Gson gson = new Gson();
                ArrayList<Object> object = new ArrayList<Object>();
                // Each class in the reply is saved in the "class_info" store as class id to class
                // name: a class 12 named "A" is stored under key "12". An empty result writes
                // nothing.
                if (flag.equals("bj")) {
                    Teacher_BJ bj = gson.fromJson(s, Teacher_BJ.class);
                    if (bj.getResult().size() > 0) {
                        for (int i = 0; i < bj.getResult().size(); i++) {
                            String className = ((Teacher_BJ.ResultBean) bj.getResult().get(i)).getClassName();
                            String classId = ((Teacher_BJ.ResultBean) bj.getResult().get(i)).getClassId() + "";
                            SharedPreferencesHelper classHelper = new SharedPreferencesHelper(MyApplication.getContextObject(), "class_info");
                            classHelper.put(classId, className);
                        }
                    }
                }
            }
        });
    }

}

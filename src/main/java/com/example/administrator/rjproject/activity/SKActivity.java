/*
 * Runs the live class screen for a user whose role is read from the "user" shared preferences.
 * initData starts a chain of calls: httpGetIP finds this week's class and its selected_ip, then
 * httpTestIp checks that server. On success, httpTestIp fills the header, builds the RTMP path and
 * loads the student list. A student then polls once a second through HttpPost("js"), and that
 * reply drives image popups, the qiangda countdown and the player state. A teacher plays the
 * stream directly. The right-hand menu and every popup send their clicks to one onClick, and the
 * popups share the newDialog and mGridAdapter fields, so the popup opened last decides which grid
 * a reply refreshes.
 */
package com.example.administrator.rjproject.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.player.media.IjkPlayerView;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.GridAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.ALLStudent;
import com.example.administrator.rjproject.javabean.CommitParam;
import com.example.administrator.rjproject.javabean.ImgDonwload;
import com.example.administrator.rjproject.javabean.JCTime;
import com.example.administrator.rjproject.javabean.Raise;
import com.example.administrator.rjproject.javabean.SKJS;
import com.example.administrator.rjproject.javabean.TeacherRaise;
import com.example.administrator.rjproject.utils.DialogCircle;
import com.example.administrator.rjproject.utils.GlideLoadUtils;
import com.example.administrator.rjproject.utils.Logger;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.json.JSONTokener;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Response;

public class SKActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Role text from preferences. initData treats "学生" as student and anything else as
     * non-student, while the menu handlers act only on an exact "学生" or "老师".
     */
    private String type;
    private String userId;
    /**
     * "2" for a student and "1" otherwise, sent with classId to both class lookups.
     */
    private String type2;
    /**
     * For non-student roles initData replaces this with userId before the first lookup.
     */
    private String classId;
    private SharedPreferencesHelper shared;
    /**
     * Stays empty until httpTestIp succeeds; playfunction shows a toast and returns instead of
     * playing while it has no address.
     */
    String path = "";
    Logger logger = new Logger();


    /**
     * Display size in pixels, captured once in initData and used to size every DialogCircle popup.
     */
    int width,height;

    /**
     * Used by the download button of the image popup after that popup has been closed.
     */
    private void onDownLoad(String itemUrl) {
        ImgDonwload.donwloadImg(this, itemUrl);
    }

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.sk_subject)
    TextView skSubject;
    @BindView(R.id.sk_name)
    TextView skName;
    @BindView(R.id.sk_teacher)
    TextView skTeacher;
    @BindView(R.id.sk_sure)
    TextView skSure;
    @BindView(R.id.gif_image)
    GifImageView gifImageView;
    @BindView(R.id.linear_sk)
    RelativeLayout linearSk;
    @BindView(R.id.player_view)
    IjkPlayerView playerView;
    @BindView(R.id.onload)
    RelativeLayout onload;
    /**
     * Loading animation, stopped and hidden whenever a lookup fails and reset when the retry text
     * is tapped.
     */
    GifDrawable gifDrawable;
    @BindView(R.id.cyng)
    ImageView cyng;
    /**
     * Every request method reassigns this, so it only ever refers to the most recently enqueued
     * call.
     */
    private Call<ResponseBody> data;
    /**
     * Built in initData with the user id and qdId "0"; its map is sent only by the catch-all
     * branch of HttpPost.
     */
    private CommitParam commitParam;
    /**
     * Null until httpGetIP reads selected_ip; httpTestIp, the stream path and every later HttpPost
     * build their API from it.
     */
    private String selectedIp;


    /**
     * Reads identity from preferences, prepares the lists and commit parameters, then starts the
     * lookup chain.
     */
    @Override
    public void initData() {
        try {
            hideBottomUIMenu();
            try {
                gifDrawable = new GifDrawable(getResources(), R.drawable.sk);
                gifImageView.setImageDrawable(gifDrawable);
            } catch (IOException e) {
                e.printStackTrace();
            }

            shared = new SharedPreferencesHelper(this, "user");
            type = shared.getSharedPreference("type", "").toString();
            // A missing user id falls back to 0, so userId and classId become the string "0"
            // rather than null.
            userId = shared.getSharedPreference("userid", 0).toString();
            classId = shared.getSharedPreference("classid", 0).toString();
            // The name lookup has its own try, so a failure leaves name null and setup continues.
            try{
                name = mShared.getSharedPreference("name", "").toString();
            }catch (Exception e){
                e.printStackTrace();
            }

            Log.e("type", type);
            mDataAll = new ArrayList<>();
            mDataRaise = new ArrayList<>();
            // Popup sizes derive from these values; a 1920x1080 display gives showPop a 960x880
            // dialog (width/2, height-200).
            Display display = getWindowManager().getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();


            commitParam = new CommitParam();
            commitParam.setStudentId(userId);
            commitParam.setQdId("0");

            // Both roles begin with httpGetIP; they differ only in type2 and in classId for
            // non-students.
            if (type.equals("学生")) {
                type2 = "2";
                httpGetIP();//获取选择的ip
            } else {
                classId = userId;
                type2 = "1";
                httpGetIP();//获取选择的ip
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Uri uri;

    /**
     * 获取到ip后再获取本周ip  判断是否上课
     */
    private void httpTestIp() {
        // Checks the class against the chosen server with the same type2 and classId used for the
        // first lookup.
        data = RetrofitBean.getApi5(selectedIp).getIpTest(type2, classId);
        data.enqueue(new retrofit2.Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                logger.Log("ip测试", response.message());
                if (response.body() != null) {
                    String result;
                    try {
                        result = response.body().string();
                        logger.Log("ip测试", result);
                        // JSONTokener lets a reply that is not a JSON object (an array or plain
                        // text) fall through without any change.
                        Object json = new JSONTokener(result).nextValue();

                        if (json instanceof JSONObject) {
                            JSONObject jsonObject = (JSONObject) json;
                            // An empty error means the class can be joined; result holds a JSON
                            // string, so it is parsed a second time.
                            if (jsonObject.getString("error").equals("")) {
                                JSONObject object = new JSONObject(jsonObject.getString("result"));
                                skSubject.setText(object.getString("teaching_subject"));
                                skName.setText(object.getString("classroom_name") + "|" + name);
                                skTeacher.setText("教师：" + object.getString("teacher_name"));


                                // Shows the menu button and hides the waiting layout and back
                                // button for the rest of the session.
                                cyng.setVisibility(View.VISIBLE);
                                linearSk.setVisibility(View.GONE);
                                back.setVisibility(View.GONE);
                                path = "rtmp://" + selectedIp + "/live/test";
                                // The first full list also fixes numZrs, the upper limit for the
                                // roll-call count.
                                HttpPost("teacher/dianming", "allstudent", "0");
                                // Students get the one-second poll, which decides playback from
                                // server state; teachers start the stream at once unless it is
                                // already playing.
                                if (type.equals("学生")) {
                                    handler.post(runnable);
                                } else {
                                    onload.setVisibility(View.GONE);
                                    if (!playerView.isPlaying()) {
                                        playfunction();
                                    }
                                }

                            } else {
                                // A server error brings back the retry text and shows the error
                                // message as a long toast.
                                skSure.setVisibility(View.VISIBLE);
                                gifDrawable.stop();
                                gifImageView.setVisibility(View.GONE);
                                toastLong(jsonObject.getString("error"));
                            }

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure shows the same retry state as a server error, but without a
                // toast.
                try {
                    skSure.setVisibility(View.VISIBLE);
                    gifDrawable.stop();
                    gifImageView.setVisibility(View.GONE);
                    logger.Log("ip失败", t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查找本周上课
     */
    private void httpGetIP() {
        // The first lookup uses a separate API that needs no server address, because selectedIp is
        // not known yet.
        data = RetrofitBean.getFx().getIp(type2, classId);
        data.enqueue(new retrofit2.Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                logger.Log("ip", response.message());
                if (response.body() != null) {
                    String result;
                    try {
                        result = response.body().string();
                        logger.Log("ip", result);
                        Object json = new JSONTokener(result).nextValue();

                        if (json instanceof JSONObject) {
                            JSONObject jsonObject = (JSONObject) json;
                            // Both err must be empty and msg non-empty; otherwise neither branch
                            // runs and the loading animation keeps playing.
                            if (jsonObject.getString("err").equals("") && !jsonObject.getString("msg").equals("")) {
                                JSONObject msg = new JSONObject(jsonObject.getString("msg"));
                                logger.Log("teaching_history", msg.getString("teaching_history"));
                                // teaching_history arrives as an empty string or the text "null"
                                // when there is no class this week, and both cases offer a retry.
                                if (!msg.getString("teaching_history").equals("") && !msg.getString("teaching_history").equals("null") && msg.getString("teaching_history") != null) {
                                    JSONObject jsonObject2 = new JSONObject(msg.getString("teaching_history"));
                                    selectedIp = jsonObject2.getString("selected_ip");
                                    // Only here does the chain continue, after selectedIp has been
                                    // set.
                                    httpTestIp();
                                } else {
                                    skSure.setVisibility(View.VISIBLE);
                                    gifDrawable.stop();
                                    gifImageView.setVisibility(View.GONE);
                                    toastLong("还没有上课");
                                }

                            }

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    skSure.setVisibility(View.VISIBLE);
                    gifDrawable.stop();
                    gifImageView.setVisibility(View.GONE);
                    logger.Log("ip失败", t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Countdown length in milliseconds, built digit by digit on the timer keypad.
     */
    private int timeMi = 0;
    private Chronometer chronometer;
    private TextView start;
    /**
     * Mode of the timer dialog: 0 shows the countdown keypad and 1 shows the stopwatch lap list;
     * setData reads it.
     */
    private int flag = 0;
    private ImageView close;
    /**
     * Stopwatch state: 0 stopped, 1 running.
     */
    private int st = 0;
    private TextView jc;
    private ArrayList<JCTime> jcData;
    private int jcNum = 0;
    private JCTime jcTime;
    private LinearLayout djsLinear, mbLinear, startStop, chronometer_dao;
    private RecyclerView recyclerView;
    /**
     * Number of students to call, kept between 1 and numZrs by the minus and plus buttons.
     */
    private int num = 5;
    private EditText edNum;
    private TextView tv1, tv2, tv3, tv4;
    private GridAdapter mGridAdapter;
    private ArrayList<TeacherRaise.ResultBean> mDataRaise;
    /**
     * Id of the image last shown, sent back with each "js" poll; it starts as "0".
     */
    private String zSId = "0";
    /**
     * Incremented on each poll tick and set to 5 when the qiangda countdown ends.
     */
    private int time = 0;
    /**
     * Link of the image popup shown last; a poll reply with the same link does not reopen it.
     */
    private String url = "";
    private ImageView qd,stcs,raise,nounderstand,talkfast,cygn2;
    /**
     * "tp" or "sp" while the server's zhuangtai state holds the screen, which blocks the back key;
     * empty otherwise.
     */
    private String zt = "";

    /**
     * Removes both runnables so the poll and the qiangda countdown stop posting, then cancels the
     * countdown timer and releases the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnable1);
        stopTimer();
        playerView.onDestroy();
    }

    @Override
    public void setListener() {
        cyng.setOnClickListener(this);
    }

    /**
     * Called from httpTestIp for teachers and from the poll when tong_state is 1 and nothing is
     * playing.
     */
    void playfunction() {
        if (path == "") {
            Toast.makeText(this, "视频不存在", Toast.LENGTH_LONG).show();
            return;
        }

        Log.e("path", path);
        playerView
                .init()
                .setTitle("")
                .alwaysFullScreen()
                .setVideoPath(path)
                .setMediaQuality(0)
                .start();

    }

    /**
     * One slot shared by the image, roll-call, timer and stcs popups; each show method assigns it,
     * so close handlers act on whichever popup was assigned last.
     */
    DialogCircle newDialog;

    /**
     * Shared handler for the menu, the roll-call popup and the timer popup, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts a roll call, sending the text of the count field of the last showPop as the
            // value.
            case R.id.teacher_pop_start_dm:
                HttpPost("teacher/dianming", "allstudent", edNum.getText().toString());
                break;
            case R.id.back:
                finish();
                break;
            case R.id.cyng:
                showCbsRight();
                break;
            // Switches to stopwatch mode. flag must be set before setData, which picks the lap
            // list layout from it. The countdown is cancelled and lap numbering restarts.
            case R.id.linear_mb:
                flag = 1;
                jcData = new ArrayList<>();
                jcNum = 0;
                chronometer_dao.setVisibility(View.GONE);
                chronometer.setVisibility(View.VISIBLE);
                stopTimer();
                setData();
                startStop.setVisibility(View.VISIBLE);
                djsLinear.setBackgroundResource(R.drawable.yjbiankuang_green_left);
                mbLinear.setBackgroundResource(R.drawable.yjbiankuang_green2_right);
                break;
            // Back to the keypad. The stopwatch is stopped and the start button is reset so the
            // next press starts from zero.
            case R.id.linear_djs:
                flag = 0;
                chronometer.setVisibility(View.GONE);
                chronometer_dao.setVisibility(View.VISIBLE);
                startStop.setVisibility(View.GONE);
                djsLinear.setBackgroundResource(R.drawable.yjbiankuang_green2_left);
                mbLinear.setBackgroundResource(R.drawable.yjbiankuang_green_right);
                chronometer.stop();
                setData();
                start.setText("开始");
                st = 0;

                break;
            case R.id.start:
                if (st == 0) {
                    // Resetting the base makes each start count from 00:00 instead of continuing
                    // from the last stop.
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.start();
                    start.setText("停止");
                    st = 1;
                } else {
                    chronometer.stop();
                    start.setText("开始");
                    st = 0;
                }
                break;
            // Closing the timer popup cancels both timers and, if it is showing, reloads the full
            // student list.
            case R.id.close:
                stopTimer();
                chronometer.stop();
                if (newDialog.isShowing()) {
                    newDialog.dismiss();
                    HttpPost("teacher/dianming", "allstudent", "0");
                }
                break;
            case R.id.jc:
                // Laps are numbered from 1 after each switch to the stopwatch. The newest lap goes
                // first.
                jcNum = ++jcNum;
                jcTime = new JCTime("" + jcNum, chronometer.getText().toString());
                jcData.add(0, jcTime);
                if (mGridAdapter != null) {
                    mGridAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_jian:
                // Lower bound of 1; the count field is only updated when the value actually
                // changes.
                if (num == 1) {
                    Toast.makeText(this, "最少点名一个人哦", Toast.LENGTH_SHORT).show();
                } else {
                    num = --num;
                    edNum.setText("" + num);
                }

                break;
            case R.id.iv_jia:
                // numZrs is the size of the first non-empty list; if that first load failed it
                // stays 0 and every increase is refused. With numZrs 30 and num 30 the toast
                // shows.
                if (num >= numZrs) {
                    Toast.makeText(this, "班级没有那么多人哦", Toast.LENGTH_SHORT).show();
                } else {
                    num = ++num;
                    Log.e("num", "" + num);
                    edNum.setText("" + num);
                }

                break;
            case R.id.qd:
                // A student sends qiangda through the catch-all branch, whose second argument is
                // shown as a toast on success; a teacher opens the roll-call popup.
                if (type.equals("学生")) {
                    HttpPost("qiangda", "抢答成功", "");
                }
                if (type.equals("老师")) {
                    showPop("dm");
                }
                // Every menu action closes the menu and shows the menu button again.
                bottomDialog.dismiss();
                cyng.setVisibility(View.VISIBLE);
                break;
            case R.id.stcs:
                cyng.setVisibility(View.VISIBLE);
                if (type.equals("学生")) {
                    // A student opens NewWorkActivity with the stcslist title; a teacher takes a
                    // photo to upload.
                    Intent intent = new Intent(this, NewWorkActivity.class);
                    intent.putExtra("title", "stcslist");
                    startActivity(intent);
                }
                if (type.equals("老师")) {
                    takephotos();
                }
                bottomDialog.dismiss();
                break;
            case R.id.nounderstand:

                if (type.equals("学生")) {
                    HttpPost("tingbudong", "听不懂提交成功", "");
                }
                if (type.equals("老师")) {
                    // The list request is enqueued before the popup is built. Its reply runs on
                    // the main thread after showPop has assigned mGridAdapter, so the reply
                    // refreshes the new grid.
                    HttpPost("teacher/dianming", "allstudent", "0");
                    showPop("zx");
                }
                bottomDialog.dismiss();
                cyng.setVisibility(View.VISIBLE);
                break;
            case R.id.talk_fast:
                if (type.equals("学生")) {
                    HttpPost("jiangtaikuai", "讲太快提交成功", "");
                }
                if (type.equals("老师")) {
                    // A teacher opens the timer popup; a student sends jiangtaikuai.
                    showTime();
                }
                bottomDialog.dismiss();
                cyng.setVisibility(View.VISIBLE);
                break;
            case R.id.raise:
                if (type.equals("学生")) {
                    HttpPost("jishou", "举手成功", "");
                }
                if (type.equals("老师")) {
                    // Fills mDataRaise, which the "js" popup binds to; the reply arrives after the
                    // popup is built and refreshes it.
                    HttpPost("tiwen/list", "raise", "");
                    showPop("js");
                }
                bottomDialog.dismiss();
                cyng.setVisibility(View.VISIBLE);
                break;
            case R.id.close_dm:
                // The roll-call popup cannot be cancelled, so this button closes it; the full list
                // is then reloaded.
                if (newDialog.isShowing()) {
                    newDialog.dismiss();
                    HttpPost("teacher/dianming", "allstudent", "0");
                }
                break;
            case R.id.cygn2:
                // Closes the menu without any action.
                cyng.setVisibility(View.VISIBLE);
                bottomDialog.dismiss();
                break;
        }
    }

    /**
     * Request codes matched in onActivityResult: the camera capture first, then the crop.
     */
    protected static final int TAKE_PICTURE = 1;
    protected static final int CROP_SMALL_PICTURE = 2;
    /**
     * Static file URI at the external storage root; used as the camera output below API 24 and as
     * the crop input.
     */
    protected static Uri tempUri;
    private File file;
    private File picture;

    /**
     * On API 24 and above the camera gets a FileProvider content URI to image.jpg in the cache
     * dir, because file URIs cannot be handed to other apps there; older versions get tempUri.
     */
    public void takephotos() {
        // 创建File对象，用于存储拍照后的图片
        file = new File(getExternalCacheDir(), "image.jpg");
        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(SKActivity.this, "com.example.administrator.rjproject.fileprovider", file));
        } else {

            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        }
        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * 提交照片
     *
     * @param picture
     */
    private void HttpPost(File picture) {

        // Uploads a multipart form with the user id as plain text and the image under the part
        // name "file" to the selected server.
        RequestBody requestBodyUserId = RequestBody.create(MediaType.parse("text/plain"), userId);

        RequestBody requestBody_head = RequestBody.create(MediaType.parse("multipart/form-data"), picture);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", picture.getName(), requestBody_head);
        data = RetrofitBean.getApi(selectedIp).setPhoto(requestBodyUserId, file);
        data.enqueue(new retrofit2.Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For a non-2xx reply Retrofit's body() is null, so the exception path is
                    // taken and no toast appears.
                    String result = response.body().string();
                    Log.e("上传照片", result);
                    Toast.makeText(SKActivity.this, "拍照上传成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    Log.e("上传照片失败", t.getMessage());
                    Toast.makeText(SKActivity.this, "拍照上传失败", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Right-side menu, created anew by each showCbsRight and dismissed by each menu action.
     */
    private Dialog bottomDialog;

    /**
     * 右侧弹出功能菜单
     */
    public void showCbsRight() {
        try {
            bottomDialog = new Dialog(this, R.style.dialog);
            View view = View.inflate(this, R.layout.sk_right_pop, null);
            qd = (ImageView) view.findViewById(R.id.qd);
            stcs = (ImageView) view.findViewById(R.id.stcs);
            raise = (ImageView) view.findViewById(R.id.raise);
            nounderstand = (ImageView) view.findViewById(R.id.nounderstand);
            talkfast = (ImageView) view.findViewById(R.id.talk_fast);
            cygn2=(ImageView) view.findViewById(R.id.cygn2);

            qd.setOnClickListener(this);
            stcs.setOnClickListener(this);
            raise.setOnClickListener(this);
            nounderstand.setOnClickListener(this);
            talkfast.setOnClickListener(this);
            cygn2.setOnClickListener(this);
            if (type.equals("老师")) {
                qd.setImageResource(R.mipmap.techer_dm);
                stcs.setImageResource(R.mipmap.teacher_photo);
                raise.setImageResource(R.mipmap.teacher_raise);
                nounderstand.setImageResource(R.mipmap.teacher_look);
                talkfast.setImageResource(R.mipmap.teacher_time);
            } else {
                qd.setVisibility(View.GONE);
            }
            bottomDialog.setContentView(view);
            // The params exist only after setContentView; the width is then set to the full
            // display width.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
            bottomDialog.getWindow().setGravity(Gravity.RIGHT);
            bottomDialog.getWindow().setWindowAnimations(R.style.RightDialog_Animation);
            bottomDialog.show();
            cyng.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交课堂请求并处理返回结果
     */
    public void HttpPost(String name, final String text, String value) {

        Map<String, String> map = commitParam.createCommitParams();
        if (text.equals("allstudent")) {
            // value carries the typed count for a roll call and "0" for every other list load.
            data = RetrofitBean.getApi(selectedIp).getBJ2(name, "0", userId, value, "");
        } else if (text.equals("raise")) {

            data = RetrofitBean.getApi(selectedIp).getBJ2(name, "", "", "", "0");
        } else if (text.equals("js")) {
            // The poll sends the user, the class, the image id last shown and the praise id last
            // stored.
            data = RetrofitBean.getApi(selectedIp).setQQ(userId, classId, zSId, "" + pId);
        } else {
            data = RetrofitBean.getApi(selectedIp).getQD(name, map);
        }
        data.enqueue(new retrofit2.Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();

                    Log.e("成功", result);
                    Gson gson = new Gson();

                    if (text.equals("allstudent")) {
                        // Cleared before parsing, so an error or a count of 0 leaves an empty
                        // grid. Only the first filled reply sets numZrs: with 28 students first,
                        // numZrs stays 28 even when a later roll call returns 5.
                        mDataAll.clear();
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("error").equals("") && jsonObject.getInt("number") > 0) {
                            ALLStudent student = gson.fromJson(result, ALLStudent.class);
                            mDataAll.addAll(student.getResult());
                            if (mGridAdapter != null) {
                                mGridAdapter.notifyDataSetChanged();
                            }

                            if (isFirst) {
                                isFirst = false;
                                numZrs = mDataAll.size();
                            }
                        }
                    } else if (text.equals("raise")) {
                        JSONObject jsonObject = new JSONObject(result);
                        mDataRaise.clear();
                        // A result of [""] means nobody has raised a hand, and the cleared list
                        // stays empty.
                        if (jsonObject.getString("error").equals("") && !jsonObject.getString("result").equals("[\"\"]")) {
                            TeacherRaise teacherRaise = gson.fromJson(result, TeacherRaise.class);
                            mDataRaise.addAll(teacherRaise.getResult());
                            if (mGridAdapter != null) {
                                mGridAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (text.equals("js")) {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws if a key is missing, which skips everything after it,
                        // including the state handling below.
                        if (!TextUtils.isEmpty(jsonObject.getString("praise"))) {
                            Toast.makeText(MyApplication.getContextObject(), jsonObject.getString("praise"), Toast.LENGTH_SHORT).show();
                            // Stored in the static pId and sent with the next poll.
                            pId = jsonObject.getInt("praise_id");
                        }

                        if (!TextUtils.isEmpty(jsonObject.getString("qiangda"))) {
                            JSONObject qd = new JSONObject(jsonObject.getString("qiangda"));
                            // timeQd remembers the last ti_mu_time handled, so later polls that
                            // repeat the same item do nothing. Only items whose expiry_time is
                            // negative are acted on.
                            if (timeQd != qd.getInt("ti_mu_time")) {
                                if(qd.getInt("expiry_time") < 0){
                                    timeQd = qd.getInt("ti_mu_time");
                                    Log.d(TAG, "onResponse: " + timeQd);
                                    // Example: ti_mu_time 1000 gives an end of 1005. At now=1002
                                    // the dialog counts 3 seconds; at now=1006 QiangdaActivity
                                    // opens at once.
                                    int qiangdaEndTime = timeQd + 5 ;//获取抢答结束时间
                                    Log.d(TAG, "onResponse: " + qiangdaEndTime);
                                    long nowTime = System.currentTimeMillis() / 1000;
                                    Log.d(TAG, "onResponse: " + nowTime);
                                    if (nowTime >= qiangdaEndTime) {
                                        Intent intent = new Intent(MyApplication.getContextObject(), QiangdaActivity.class);
                                        intent.putExtra("ip", selectedIp);
                                        intent.putExtra("url", qd.getString("ti_mu"));
                                        intent.putExtra("sort", qd.getInt("sort"));
                                        startActivity(intent);
                                    } else {
                                        qdtime = (int) (qiangdaEndTime - nowTime);
                                        urlqd = qd.getString("ti_mu");
                                        sort = qd.getInt("sort");
                                        // The countdown dialog appears and runnable1 ticks it down
                                        // each second until QiangdaActivity opens.
                                        creatAlertDialog(qdtime);
                                        handler.postDelayed(runnable1,1000);
                                    }

                                }
                            }
                        }

                        // Called on every poll while len is non-zero; showNotificationManager
                        // skips a link it has already shown.
                        if(jsonObject.getString("error").equals("") && jsonObject.getInt("len") != 0) {

                            skjs = gson.fromJson(result, SKJS.class);
                            showNotificationManager("http://" + skjs.getResult().getUrl());

                        }
                        String statusJson = jsonObject.getString("zhuangtai");
                        JSONObject js = new JSONObject(statusJson);

                        // tong_state is checked first, so it wins when both flags are 1. It plays
                        // the stream, hides the waiting layer, disables the player's back and sets
                        // zt to "tp".
                        if (js.getInt("tong_state") == 1) {
                            if (!playerView.isPlaying()) {

                                playfunction();
                            }
                            onload.setVisibility(View.GONE);
                            playerView.mIvBack.setEnabled(false);
                            zt = "tp";
                        } else if (js.getInt("suo_state") == 1) {
                            if (playerView.isPlaying()) {
                                playerView.stop();
                            }
                            onload.setVisibility(View.VISIBLE);
                            back.setVisibility(View.GONE);

                            playerView.mIvBack.setEnabled(false);
                            zt = "sp";


                        } else {
                            // With neither flag set, back is enabled again and playback stops.
                            zt = "";
                            onload.setVisibility(View.VISIBLE);
                            back.setVisibility(View.VISIBLE);
                            playerView.mIvBack.setEnabled(true);
                            if (playerView.isPlaying()) {
                                playerView.stop();
                            }
                        }

                    } else {
                        // Catch-all branch: a reply with an empty error and a non-null result
                        // shows text as the toast.
                        Raise raise = gson.fromJson(result, Raise.class);
                        if (raise.getError().equals("") && raise.getResult() != null) {
                            Toast.makeText(SKActivity.this, text, Toast.LENGTH_SHORT).show();

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("eeeIOExceptioneeeee", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    Log.e("失败", "retrofit  onFailure: " + t.getLocalizedMessage());
                    zt = "";
                    if (playerView.isPlaying()) {
                        playerView.stop();
                    }
                    if (type.equals("学生")) {
                        onload.setVisibility(View.VISIBLE);

                    } else {
                        onload.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Last "js" reply that had a non-zero len; showNotificationManager reads its id and url.
     */
    private SKJS skjs;

    /**
     * Called on every poll while len is non-zero. A dialog is built and shown only when the link
     * differs from the last shown url, so one image is not reopened every second. A new
     * image id closes the previous dialog first.
     */
    public void showNotificationManager(String itemLink) {

        try {

            // The view is inflated on every call even when no new dialog is shown; the listeners
            // below are then set on a view that is never displayed.
            View inflate = View.inflate(this, R.layout.item_time_iv, null);
            ImageView iv = (ImageView) inflate.findViewById(R.id.jsq_item_iv);
            GlideLoadUtils.getInstance().glideLoad(this, itemLink, iv, R.color.default_bg);
            TextView load = (TextView) inflate.findViewById(R.id.load);
            TextView nosure = (TextView) inflate.findViewById(R.id.nosure);
            load.setVisibility(View.VISIBLE);
            nosure.setVisibility(View.VISIBLE);
            iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,1));
            inflate.setBackgroundColor(Color.WHITE);
            // Example: zSId "3" and a new id of 4 close the open dialog; a repeated id with a new
            // link opens a new dialog without closing the old one here.
            if (!zSId.equals("" + skjs.getResult().getId())) {
                if (newDialog != null) {
                    newDialog.dismiss();
                    newDialog.cancel();
                    newDialog = null;
                }

            }
            zSId = "" + skjs.getResult().getId();
            if (!url.equals(itemLink)) {
                url = itemLink;
                newDialog = new DialogCircle(this, width / 2, height / 2, inflate, R.style.dialog);
                newDialog.setCancelable(true);
                newDialog.show();

            }

            nosure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newDialog.dismiss();
                    newDialog.cancel();
                    newDialog = null;

                }
            });
            load.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the popup before downloading the image at this call's link.
                    newDialog.dismiss();
                    newDialog.cancel();
                    newDialog = null;
                    onDownLoad(itemLink);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows the activity_stcs layout in a cancelable dialog 200 px smaller than the screen in each
     * direction.
     */
    public void showQd() {

        View inflate = View.inflate(this, R.layout.activity_stcs, null);

        newDialog = new DialogCircle(this, width - 200, height - 200, inflate, R.style.dialog);
        newDialog.setCancelable(true);
        newDialog.show();


    }

    private ImageView closeDm;

    /**
     * "dm" keeps the count controls and the start button; "zx" and "js" hide them. "js" binds the
     * grid to mDataRaise and the other modes to mDataAll, in 6 columns. The dialog cannot be
     * cancelled, so close_dm closes it.
     */
    public void showPop(String s) {
        try {
            View inflate = View.inflate(this, R.layout.sjdm_pop, null);
            closeDm = (ImageView) inflate.findViewById(R.id.close_dm);
            RecyclerView recyclerview2 = (RecyclerView) inflate.findViewById(R.id.teacher_pop_recycler);
            TextView teacherPopTitle = (TextView) inflate.findViewById(R.id.teacher_pop_title);
            ImageView ivJian = (ImageView) inflate.findViewById(R.id.iv_jian);
            ImageView ivJia = (ImageView) inflate.findViewById(R.id.iv_jia);
            TextView teacherPopXzTv = (TextView) inflate.findViewById(R.id.teacher_pop_xz_tv);
            LinearLayout teacherPopLinear = (LinearLayout) inflate.findViewById(R.id.teacher_pop_linear);
            TextView teacherPopStartDm = (TextView) inflate.findViewById(R.id.teacher_pop_start_dm);

            if (s.equals("dm")) {
                teacherPopTitle.setText("随机点名");
            }
            if (s.equals("zx")) {
                teacherPopTitle.setText("在线查看");
                teacherPopXzTv.setVisibility(View.GONE);
                teacherPopLinear.setVisibility(View.GONE);
                teacherPopStartDm.setVisibility(View.GONE);
            }

            if (s.equals("js")) {
                teacherPopTitle.setText("举手");
                teacherPopXzTv.setVisibility(View.GONE);
                teacherPopLinear.setVisibility(View.GONE);
                teacherPopStartDm.setVisibility(View.GONE);
            }
            // Reassigned on each showPop, so the start button reads the count field of the popup
            // built last.
            edNum = (EditText) inflate.findViewById(R.id.ed_num);

            recyclerview2.setLayoutManager(new MyGridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));
            if (s.equals("js")) {
                mGridAdapter = new GridAdapter(this, mDataRaise, "js", true, true);
            } else {
                mGridAdapter = new GridAdapter(this, mDataAll, "sjdm", true);
            }


            recyclerview2.setAdapter(mGridAdapter);
            closeDm.setOnClickListener(this);
            ivJia.setOnClickListener(this);
            ivJian.setOnClickListener(this);
            teacherPopStartDm.setOnClickListener(this);

            newDialog = new DialogCircle(this, width / 2, height - 200, inflate, R.style.dialog);
            newDialog.setCancelable(false);
            newDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 老师计时弹出框
     */
    public void showTime() {
        View inflate = View.inflate(this, R.layout.teacher_time, null);
        djsLinear = (LinearLayout) inflate.findViewById(R.id.linear_djs);
        mbLinear = (LinearLayout) inflate.findViewById(R.id.linear_mb);
        startStop = (LinearLayout) inflate.findViewById(R.id.start_stop);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recycleview);
        chronometer_dao = (LinearLayout) inflate.findViewById(R.id.chronometer_dao);
        chronometer = (Chronometer) inflate.findViewById(R.id.chronometer);
        start = (TextView) inflate.findViewById(R.id.start);
        jc = (TextView) inflate.findViewById(R.id.jc);
        close = (ImageView) inflate.findViewById(R.id.close);
        tv1 = (TextView) inflate.findViewById(R.id.tv1);
        tv2 = (TextView) inflate.findViewById(R.id.tv2);
        tv3 = (TextView) inflate.findViewById(R.id.tv3);
        tv4 = (TextView) inflate.findViewById(R.id.tv4);

        setData();
        djsLinear.setOnClickListener(this);
        mbLinear.setOnClickListener(this);
        close.setOnClickListener(this);
        start.setOnClickListener(this);
        jc.setOnClickListener(this);

        newDialog = new DialogCircle(this, width / 2, height - 200, inflate, R.style.dialog);
        newDialog.setCancelable(false);
        newDialog.show();

    }

    private CountDownTimer countDownTimer;

    /**
     * A timer is built only when the field is null, so callers call stopTimer first for a new
     * length to take effect.
     */
    private void startTimer(int timeMi) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(timeMi, 1000) {
                @Override
                public void onTick(long l) {
                    // Formatting in GMT removes any zone offset. Remaining time 750000 ms gives
                    // "12:30", split into 1, 2, 3, 0 with index 2, the colon, skipped.
                    SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");//初始化Formatter的转换格式。
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    String hms = formatter.format(l);
                    tv1.setText(hms.substring(0, 1));
                    tv2.setText(hms.substring(1, 2));
                    tv3.setText(hms.substring(3, 4));
                    tv4.setText(hms.substring(4, 5));
                }

                @Override
                public void onFinish() {
                    tv1.setText("0");
                    tv2.setText("0");
                    tv3.setText("0");
                    tv4.setText("0");
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Countdown停止方法
     */
    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Rebuilds the timer grid for the current flag and resets fg to 0; timeMi is kept until the
     * next first digit overwrites it.
     */
    public void setData() {
        // Keypad order in 3 columns: 7 8 9 / 4 5 6 / 1 2 3 / stop 0 start.
        int icons[] = {R.mipmap.seven, R.mipmap.enght, R.mipmap.nine, R.mipmap.fore, R.mipmap.five, R.mipmap.six, R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.stop, R.mipmap.zero, R.mipmap.start};

        // Digit for each keypad position. The -1 at position 9 (stop) and -2 at position 11
        // (start) are handled before any digit lookup.
        int icons2[] = {7, 8, 9, 4, 5, 6, 1, 2, 3, -1, 0, -2};
        String title[] = {};
        if (flag == 0) {
            manager = new MyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            manager.setScrollEnabled(false);
            mGridAdapter = new GridAdapter(this, icons, "time", title);
        }
        if (flag == 1) {
            manager = new MyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
            mGridAdapter = new GridAdapter(this, jcData, "time2", "time");
        }
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mGridAdapter);
        fg = 0;
        mGridAdapter.setOnItemClickListener(new GridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (flag == 0) {
                    // Start restarts the countdown with the digits entered so far; fg goes back to
                    // 0 so the next key begins a new entry.
                    if (position == 11) {
                        stopTimer();
                        startTimer(timeMi);
                        fg = 0;
                        return;
                    }
                    // Stop clears the display and cancels the countdown; timeMi is only replaced
                    // when the next first digit is typed.
                    if (position == 9) {
                        fg = 0;
                        tv1.setText("0");
                        tv2.setText("0");
                        tv3.setText("0");
                        tv4.setText("0");
                        stopTimer();
                        return;
                    }
                    // fg is the next digit slot, in the order m m s s. The first minute digit is
                    // limited to 0–6, and no later digit may take the time past 60 minutes. Example:
                    // keys 1, 2, 3, 0 give 1·600000 + 2·60000 + 3·10000 + 0 = 750000 ms (12:30).
                    // Digits after the fourth only advance fg until stop resets it.
                    int[] unit = {10 * 60 * 1000, 60 * 1000, 10 * 1000, 1000};
                    if (fg > 0 && fg < 4 && timeMi + icons2[position] * unit[fg] > 60 * 60 * 1000) {
                        Toast.makeText(SKActivity.this, "最多可设置60分钟哦", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The first minute digit is checked here because the limit check above skips
                    // fg 0. Example: 6 first gives 3600000 ms, and any non-zero key after it is
                    // refused by that check.
                    if (fg == 0) {
                        if (icons2[position] > 6) {
                            fg = 0;
                            Toast.makeText(SKActivity.this, "最多可设置60分钟哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        tv1.setText("" + icons2[position]);
                        timeMi = icons2[position] * 10 * 60 * 1000;
                    }
                    if (fg == 1) {
                        tv2.setText("" + icons2[position]);
                        timeMi = timeMi + icons2[position] * 60 * 1000;
                    }
                    if (fg == 2) {
                        tv3.setText("" + icons2[position]);
                        timeMi = timeMi + icons2[position] * 10 * 1000;
                    }
                    if (fg == 3) {
                        tv4.setText("" + icons2[position]);
                        timeMi = timeMi + icons2[position] * 1000;
                    }
                    fg++;
                }
            }
        });
    }

    private MyGridLayoutManager manager;
    /**
     * Next keypad digit slot, 0 to 3.
     */
    private int fg;
    /**
     * Shown after the classroom name in the header; null if the preference read failed.
     */
    private String name;

    /**
     * Only RESULT_OK is handled. The API test (>23) matches takephotos' >=24 branch, so each photo
     * is read from where the camera wrote it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case TAKE_PICTURE:
                        if (Build.VERSION.SDK_INT > 23) {
                            picture = new File(getExternalCacheDir() + "/" + "image.jpg");
                            uri = FileProvider.getUriForFile(SKActivity.this, "com.example.administrator.rjproject.fileprovider", picture);
                            HttpPost(picture);
                        } else {
                            // Older versions crop first, and the upload happens on the crop
                            // result.
                            startPhotoZoom(tempUri);// 开始对图片进行裁剪处理
                        }
                        break;
                    case CROP_SMALL_PICTURE:
                        // The upload sends the file at the path startPhotoZoom stored in picture,
                        // not the bitmap returned by the crop.
                        if (data != null && picture != null) {
                            HttpPost(picture);
                        }
                        break;
                }

                break;
        }
    }

    /**
     * Asks the system crop action for a 1:1 crop at 150x150 with the data returned in the result;
     * the read grant is added on API 24 and above.
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);

        intent.putExtra("return-data", true);
        picture = new File(tempUri.getPath());

        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * Created while the activity is being constructed on the main thread, so posted runnables run
     * on the main thread.
     */
    private Handler handler = new Handler();

    /**
     * Student poll, started by httpTestIp. Each tick enqueues a "js" request and reschedules
     * itself one second later, whether or not the previous reply has arrived.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                HttpPost("", "js", "");
                time = time + 1;
                handler.postDelayed(this, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                if (zt.equals("sp") || zt.equals("tp")) {
                    return true;
                } else {
                    finish();
                }

                break;
        }
        return super.onKeyDown(keyCode, event);

    }

    @OnClick({R.id.back, R.id.sk_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Retry restarts the whole lookup chain with the loading animation shown again.
            case R.id.sk_sure:
                skSure.setVisibility(View.GONE);
                gifImageView.setVisibility(View.VISIBLE);
                gifDrawable.reset();
                httpGetIP();
                break;
        }
    }

    /**
     * Student list for the "dm" and "zx" popups, refilled by each allstudent reply.
     */
    private ArrayList<ALLStudent.ResultBean> mDataAll;
    //    新建弹出框
    private AlertDialog myDialog = null;
    /**
     * Seconds left in the qiangda countdown, set from the poll reply and decremented by runnable1.
     */
    private int qdtime = 5;
    /**
     * Static, so the last handled ti_mu_time survives across instances of the activity in the same
     * process.
     */
    private static int timeQd;
    private int sort;
    private String urlqd;
    private int numZrs = 0;
    /**
     * Cleared by the first allstudent reply that returns students, so numZrs is set only once.
     */
    private boolean isFirst = true;
    /**
     * Static last praise id, sent with every poll and kept across instances.
     */
    private static int pId;

    /**
     * 创建对话框
     *
     * @param second
     */
    private void creatAlertDialog(int second) {
        try {
            myDialog = new AlertDialog.Builder(SKActivity.this).create();
            myDialog.show();
            myDialog.getWindow().setLayout(760, 400);
            myDialog.setCancelable(false);
            myDialog.getWindow().setContentView(R.layout.alert_dialog_layout);
            TextView tv_time = (TextView) myDialog.getWindow().findViewById(R.id.tv_count_down);
            tv_time.setText("老师发送了问题抢答(" + second + "s)");
            myDialog.getWindow().findViewById(R.id.alert_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handler.removeCallbacks(runnable1);
                    myDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reschedules itself before decrementing. At 0 it removes the tick it just posted, closes the
     * dialog and opens QiangdaActivity. Starting from 3 it shows 2, 1, 0, about three seconds.
     */
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            qdtime--;
            TextView tv_time = (TextView) myDialog.getWindow().findViewById(R.id.tv_count_down);
            tv_time.setText("老师发送了问题抢答(" + qdtime + "s)");
            if (qdtime == 0) {
                handler.removeCallbacks(runnable1);
                time = 5;
                tv_time.setText("老师发送了问题抢答(" + qdtime + "s)");
                myDialog.dismiss();
                Intent intent = new Intent(MyApplication.getContextObject(), QiangdaActivity.class);
                intent.putExtra("ip", selectedIp);
                intent.putExtra("sort", sort);
                intent.putExtra("url", urlqd);
                startActivity(intent);
            }
        }
    };

    /**
     * Layout handed to BaseActivity.
     */
    @Override
    public int intiLayout() {
        return R.layout.activity_sk;
    }
}

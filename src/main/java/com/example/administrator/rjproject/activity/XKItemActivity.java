/*
 * Shows one course's detail screen: it loads the course by the id passed in the launching intent,
 * fills in name, validity and price, builds a section list, and plays section videos in the
 * embedded player. initData prunes old browse-history rows, resets the lists and calls HttpPost,
 * whose callback records the visit and rebuilds the section lists. setListener plays a tapped
 * section when its url is non-empty and its free flag is 1. Buying runs as a chain of requests:
 * createOrder, then getOrderDetail with the order result, then a confirm dialog, then toPay, which
 * calls initData again so the paid state is reloaded.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.MyListViewAdapter;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.helper.DBDao;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.CourseOrder;
import com.example.administrator.rjproject.javabean.CourseXX;
import com.example.administrator.rjproject.javabean.History;
import com.example.administrator.rjproject.javabean.IDName;
import com.example.administrator.rjproject.utils.DialogCircle;
import com.example.administrator.rjproject.utils.JCVideoPlayer;
import com.example.administrator.rjproject.utils.ResterPop;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class XKItemActivity extends BaseActivity {
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.xk_item_name)
    TextView xkItemName;
    @BindView(R.id.xk_item_yxq)
    TextView xkItemYxq;
    @BindView(R.id.zf)
    TextView zf;
    @BindView(R.id.xk_item_price)
    TextView xkItemPrice;
    @BindView(R.id.kc_lv)
    ListView kcLv;
    @BindView(R.id.linear_right)
    LinearLayout linearRight;
    @BindView(R.id.player_list_video)
    JCVideoPlayer playerListVideo;
    private MyListViewAdapter myListViewAdapter;
    /**
     * Display rows for the section list; filled in the same loop as url and isFree, so one list
     * position points to the same section in all three.
     */
    private ArrayList<IDName> mData;
    @BindView(R.id.collect)
    LinearLayout collect;
    /**
     * Course id taken from the detail response; it stays 0 until HttpPost's callback runs and is
     * used by the pay button and the collect request.
     */
    private int kcId;
    /**
     * Course id read from the intent extra "csid" and turned into a string; a missing extra
     * becomes "0".
     */
    private String csId;
    DialogCircle newDialog;
    TextView tv, qd, qx;
    private String token;
    private SharedPreferencesHelper shared;
    private History history;
    private String time;
    /**
     * Count of history rows read when initData runs, used as the bound of the pruning loop.
     */
    private int size;
    /**
     * Screen size in pixels; showPop sizes the confirm dialog to half the width and a third of the
     * height.
     */
    int width, height;
    /**
     * Video url for each section, index-aligned with mData and isFree.
     */
    private ArrayList<String> url;
    private String slturl;
    /**
     * Free flag for each section; 1 lets a section play, and any other value shows the purchase
     * toast instead.
     */
    private ArrayList<Integer> isFree;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_xkitem;
    }

    @Override
    public void initData() {
        try {
            hideBottomUIMenu();
            // The same formatter stamps today's date into time and parses the stored history
            // times, so stored times must follow this pattern or parse throws and the catch below
            // ends initData early.
            SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
            long curTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
            time = f.format(new Date(curTime));
            size = DBDao.getInstance().query().size();
            Display display = this.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
            width = display.getWidth();
            height = display.getHeight();
            shared = new SharedPreferencesHelper(getBaseContext(), "user");
            token = shared.getSharedPreference("token", "").toString();
            Intent intent = getIntent();
            csId = intent.getIntExtra("csid", 0) + "";
            playerListVideo.backButton.setVisibility(View.GONE);
            playerListVideo.tinyBackImageView.setVisibility(View.GONE);
            playerListVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Sets up the player with an empty url so its thumbnail and controls exist before the
            // detail request returns a real url.
            playerListVideo.setUp(
                    "", 1,
                    "");
            if (size != 0) {
                List histories = DBDao.getInstance().query();
                for (int i = 0; i < size; i++) {
                    History history1 = (History) histories.get(i);
                    String time2 = history1.getTime();
                    // Keeps only the digit runs of the pattern: characters 0-4, 5-7 and 8-10 hold
                    // year, month and day, so a stored "yyyy年MM月dd日" becomes "yyyyMMdd", the key
                    // passed to clear.
                    String time3 = time2.substring(0, 4) + time2.substring(5, 7) + time2.substring(8, 10);
                    // Whole days between today and the stored date: both are parsed back to
                    // midnight millis, the gap is divided by one day in ms and rounded, so a
                    // 23-hour gap across a clock change still counts as 1. A row dated three days
                    // back gives 3, which passes the test below.
                    int xz = (int) Math.round((f.parse(time).getTime() - f.parse(time2).getTime()) / (24.0 * 60 * 60 * 1000));
                    // Rows more than two days old are cleared; rows from today, yesterday and the
                    // day before are kept.
                    if (xz > 2) {
                        DBDao.getInstance().clear(time3);
                    }
                }
            }
            // Fresh lists on each call, so a reload after payment fills new lists instead of
            // adding the sections a second time to the old ones.
            mData = new ArrayList<>();
            url = new ArrayList<>();
            isFree = new ArrayList<>();
            // Must run after token and csId are set, because the request sends both.
            HttpPost();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        kcLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position is used directly as an index into url and isFree, which holds
                    // because the adapter rows come from the same loop; an index out of range
                    // throws and is caught below.
                    String s = url.get(position);
                    int isfree = isFree.get(position);
                    if (!s.equals("") && isfree == 1) {
                        // Sets the player library's static normal-screen orientation to 0 before
                        // each start, the same value HttpPost uses for auto-play.
                        JZVideoPlayer.NORMAL_ORIENTATION = 0;
                        if (!TextUtils.isEmpty(s)) {
                            playerListVideo.setUp(s, 1, "");
                            // Clicks the start button in code, so playback of the url just set
                            // begins without the user pressing play.
                            playerListVideo.startButton.performClick();
                        }
                    } else {
                        Toast.makeText(XKItemActivity.this, "此视频需要购买", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.zf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.zf:
                // kcId is still 0 if the detail request has not answered yet, and the order is
                // then created for that id.
                createOrder(kcId);
                break;
        }
    }

    /************************
     * 创建订单
     ***************************/
    private void createOrder(int cs) {
        // Uses the collectKc endpoint with action "buy_course"; the response's "result" field is
        // the order identifier handed to getOrderDetail.
        RetrofitBean.getApi2().collectKc("buy_course", token, cs + "")
                .enqueue(new SimpleCallBack("创建订单") {


                    @Override
                    protected void showData(int state, String msg) {
                        super.showData(state, msg);
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            String result = jsonObject.getString("result");
                            getOrderDetail(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void showData(String msg) {
                        super.showData(msg);
                        try {
                            // The one-argument overload opens the ResterPop popup for this
                            // activity instead of continuing the order chain.
                            ResterPop.registerPop(XKItemActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /************************
     * 获取订单详情
     ***************************/
    private void getOrderDetail(final String s) {
        // Sends the order identifier with action "get_order_info"; the parsed course name only
        // fills the confirm text, while the same identifier s is passed on to the dialog and then
        // to toPay.
        RetrofitBean.getApi2().kcOrderPay("get_order_info", token, s)
                .enqueue(new SimpleCallBack("订单详情") {


                    @Override
                    protected void showData(int state, String msg) {
                        super.showData(state, msg);
                        try {
                            Gson gson = new Gson();
                            CourseOrder o = gson.fromJson(msg, CourseOrder.class);
                            String name = o.getResult().getCs_name();
                            final String text = "确定购买《" + name + "》吗？";
                            showPop(text, s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                });

    }

    /************************
     * 订单支付
     ***************************/
    private void toPay(final String s) {
        // Same endpoint as getOrderDetail, with action "pay_order".
        RetrofitBean.getApi2().kcOrderPay("pay_order", token, s)
                .enqueue(new SimpleCallBack("订单支付") {


                    @Override
                    protected void showData(int state, String msg) {
                        super.showData(state, msg);
                        Toast.makeText(XKItemActivity.this.getBaseContext(), "课程购买成功", Toast.LENGTH_SHORT).show();
                        // Re-runs the whole load, including history pruning and a new HttpPost, so
                        // the pay button and the free flags reflect the purchased state.
                        initData();
                    }

                    @Override
                    protected void showData(String msg) {
                        super.showData(msg);
                        Toast.makeText(XKItemActivity.this.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Builds a modal confirm dialog: qx only closes it, and qd pays the given order and closes it.
     * The three views are kept in fields and replaced on each call.
     */
    private void showPop(String s, final String order) {
        View view = View.inflate(this, R.layout.zf_pop, null);
        tv = (TextView) view.findViewById(R.id.tv);
        qd = (TextView) view.findViewById(R.id.qd);
        qx = (TextView) view.findViewById(R.id.qx);
        newDialog = new DialogCircle(this, width / 2, height / 3, view, R.style.dialog);
        // Not cancelable, so a back press or an outside touch cannot close it; only qd or qx can.
        newDialog.setCancelable(false);
        newDialog.show();
        tv.setText(s);
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
            }
        });
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toPay only queues the request before the dismiss; its result comes back later
                // through the callback.
                toPay(order);
                newDialog.dismiss();
            }
        });
    }

    /***************************************
     * 页面课程详情
     *********************************************/
    public void HttpPost() {
        RetrofitBean.getApi2().getXx(token, csId).enqueue(new SimpleCallBack("课程") {


            @Override
            protected void showData(int state, String msg) {
                super.showData(state, msg);
                try {
                    Gson g = new Gson();
                    CourseXX c = g.fromJson(msg, CourseXX.class);
                    // The picture path from the response is appended to a fixed server base and
                    // loaded into the player's thumbnail view.
                    Glide.with(XKItemActivity.this).load("http://www.course-site.example/" + c.getResult().getCsPicture()).into(playerListVideo.thumbImageView);
                    // Each successful load inserts a history row stamped with today's date string,
                    // in the format the pruning loop in initData parses.
                    history = new History(time, c.getResult().getId(), c.getResult().getCsName());
                    DBDao.getInstance().insert(history);
                    Log.e("插入数据库", "");
                    xkItemName.setText(c.getResult().getCsName());
                    xkItemYxq.setText("课程有效期" + c.getResult().getYouxiaoqi() + "天");
                    xkItemPrice.setText(c.getResult().getCsPrice() + "R点");
                    kcId = c.getResult().getId();
                    if (!(kcId + "").equals("")) {
                        collect.setVisibility(View.VISIBLE);
                        collect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                collectKc();
                            }
                        });
                    }

                    // An isbuy of 0 keeps each section's own free flag and shows that flag as the
                    // row text; any other value takes the branch that makes every section
                    // playable.
                    if (c.getResult().getIsbuy() == 0) {  /*未购买*/

                        zf.setText("支付");
                        zf.setClickable(true);
                        if (c.getResult().getSection().size() > 0) {
                            for (int i = 0; i < c.getResult().getSection().size(); i++) {
                                mData.add(new IDName(c.getResult().getSection().get(i).getIsFree() + "", c.getResult().getSection().get(i).getScName()));
                                url.add(c.getResult().getSection().get(i).getYunUrl());
                                isFree.add(c.getResult().getSection().get(i).getIsFree());
                            }
                            slturl = c.getResult().getCsPicture();
                            myListViewAdapter = new MyListViewAdapter(XKItemActivity.this, mData, "kc");
                            kcLv.setAdapter(myListViewAdapter);
                        }
                    } else {  /*已购买*/

                        zf.setText("已购买");
                        zf.setClickable(false);
                        if (c.getResult().getSection().size() > 0) {
                            for (int i = 0; i < c.getResult().getSection().size(); i++) {
                                mData.add(new IDName("已购买", c.getResult().getSection().get(i).getScName()));
                                url.add(c.getResult().getSection().get(i).getYunUrl());
                                // A bought course forces the flag to 1, so every section with a
                                // non-empty url can play.
                                isFree.add(1);
                            }
                            slturl = c.getResult().getCsPicture();
                            myListViewAdapter = new MyListViewAdapter(XKItemActivity.this, mData, "kc");
                            kcLv.setAdapter(myListViewAdapter);
                        }
                    }
                    // Auto-plays the first section by the same rule as a tap, a non-empty url and
                    // flag 1; otherwise the purchase toast appears right after loading.
                    if (url.size() > 0) {
                        if (!url.get(0).equals("") && isFree.get(0) == 1) {
                            JZVideoPlayer.NORMAL_ORIENTATION = 0;
                            playerListVideo.setUp(url.get(0), 1, "");
                            playerListVideo.startButton.performClick();
                        } else {
                            Toast.makeText(XKItemActivity.this, "此视频需要购买", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the player's backPress returns true, the press is consumed there and the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all players when the activity pauses, so playback stops once the screen leaves
        // the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    /********************
     * 课程收藏
     **************************************/
    private void collectKc() {
        // Sends the current kcId with action "collect_course".
        RetrofitBean.getApi2().collectKc("collect_course", token, kcId + "").enqueue(new SimpleCallBack("课程收藏") {
            @Override
            protected void showData(int state, String msg) {
                super.showData(state, msg);
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    int i = jsonObject.getInt("state");
                    // A nonzero "state" in the body shows the server's "msg" field; 0 shows the
                    // success toast.
                    if (i != 0) {
                        Toast.makeText(XKItemActivity.this.getBaseContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(XKItemActivity.this.getBaseContext(), "课程收藏成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void showData(String msg) {
                super.showData(msg);
                Toast.makeText(XKItemActivity.this.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

/*
 * Runs a course list screen: a grid of courses under a rotating banner header, a column of subject
 * radio buttons, and a popup with grade and press radio buttons for filtering. Every load is
 * posted to a handler whose message codes 0 to 3 request courses, subjects, grades and presses.
 * Gson parses each response, which either fills the course adapter or builds radio buttons. Each
 * course request is built from the current subject, grade, press, search text and page fields, so
 * the selection handlers set those fields before posting code 0. The isLoadMore flag decides
 * whether a response replaces the list or appends to it.
 */
package com.example.administrator.rjproject.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.DataAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.CBS;
import com.example.administrator.rjproject.javabean.CommitParam;
import com.example.administrator.rjproject.javabean.Course;
import com.example.administrator.rjproject.javabean.IDName;
import com.example.administrator.rjproject.javabean.NJ;
import com.example.administrator.rjproject.javabean.SubjectList;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.RadioGroupEx;
import com.example.administrator.rjproject.utils.ResterPop;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.example.administrator.rjproject.utils.StatusBarUtils;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;
import com.stay4it.banner.Banner;
import com.stay4it.banner.Transformer;
import com.stay4it.banner.listener.OnBannerListener;
import com.stay4it.banner.loader.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    //课程
    @BindView(R.id.recycler_course)
    LRecyclerView recyclerView;
    /**
     * Passed to recyclerView.refreshComplete after every course response.
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * Load-more asks for another page only while mCurrentCounter, the running count of loaded
     * courses, is below this value.
     */
    private static final int TOTAL_COUNTER = 1000;
    @BindView(R.id.rg_course)
    RadioGroup rgCourse;
    /**
     * Built once in pop(); the filter icon toggles it.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.course_find)
    EditText courseFind;
    @BindView(R.id.course_find_iv)
    ImageView courseFindIv;
    @BindView(R.id.course_sx_iv)
    ImageView courseSxIv;
    @BindView(R.id.course_top_linear)
    RelativeLayout courseTopLinear;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    private DataAdapter dataAdapter;
    /**
     * Kept in the same order as the items in dataAdapter, because item clicks read from this list
     * by the clicked position.
     */
    private List<Course.ResultBean> mDataCourse;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private HeaderViewHolder headerViewHolder;
    /**
     * Both groups live in the popup layout and are looked up in pop(), so pop() must run before
     * any grade or press response arrives.
     */
    private RadioGroupEx classRadio;
    private RadioGroupEx pressRadio;
    /**
     * Subjects from get_subject_list, as id and name pairs.
     */
    private List<IDName> mDataOne;
    /**
     * Grade list; index 0 is always the added "all" entry with an empty id.
     */
    private List<IDName> mDataNj;
    /**
     * Press list, with the same index 0 "all" entry as the grade list.
     */
    private List<IDName> mDataCbs;
    private TextView tvSure;
    private TextView tvCz;
    /**
     * Each HttpPost overload replaces this with its newest call.
     */
    private Call<ResponseBody> data;
    private String token;

    /**
     * 1-based page number sent with each course request. Refresh, search and a subject change set
     * it back to 1; load-more increments it.
     */
    private int page = 1;//页数

    /**
     * Filters sent with every course request. subId starts at "1" until a subject is picked, and
     * gradeId "0" stands for the first (all) grade button.
     */
    private String subId = "1";
    private String preId = "";
    private String gradeId = "0";

    private String topId = "";
    /**
     * True when the pending course request should append to the list; false when it should replace
     * it.
     */
    private boolean isLoadMore = false;
private String loginState;
    /**
     * Code 0 loads courses with the current filters and page; 1 loads subjects; 2 loads grades; 3
     * loads presses. Screen events post these codes instead of calling HttpPost themselves.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // On load-more, page was already incremented in onLoadMore, so only a refresh
                    // resets it and empties both lists before the request.
                    if (!isLoadMore) {//如果是下拉刷新则重置页数
                        page = 1;
                        mDataCourse.clear();
                        dataAdapter.clear();
                    }
                    HttpPost("get_course_list", String.valueOf(page));
                    break;
                case 1:
                    HttpPost("get_subject_list");
                    break;
                case 2:
                    HttpPost("get_grade_list", "nj", "");
                    break;
                case 3:
                    HttpPost("get_press_list", "cbs", "");
                    break;
            }
        }
    };

    /**
     * Requests the subject list with the stored token and an empty class id. Each parsed subject
     * is appended to mDataOne, with its numeric id turned into a string, and then addButton builds
     * one radio button per entry.
     */
    private void HttpPost(String url) {
        commitParam = new CommitParam();
        commitParam.setToken(token);
        commitParam.setClassId("");
        Map<String, String> classS = commitParam.getClassS();
        data = RetrofitBean.getApi2().getClassS("all", url, classS);
        data.enqueue(new SimpleCallBack("课程科目") {
            @Override
            protected void showData(int code, String Json) {
                super.showData(code, Json);
                Gson gson = new Gson();
                SubjectList subjectList = gson.fromJson(Json, SubjectList.class);
                for (int i = 0; i < subjectList.getResult().size(); i++) {
                    mDataOne.add(new IDName(subjectList.getResult().get(i).getSubjectId() + "", subjectList.getResult().get(i).getSubjectName()));
                }
                addButton();
            }
        });
    }

    /**
     * Requests a grade list (flag "nj") or a press list (flag "cbs"). The flag picks the parser
     * and the target list. The list is cleared and seeded with an "all" entry at index 0, and then
     * its radio buttons are rebuilt. flag must not be null.
     */
    public void HttpPost(String url, final String flag, String values) {
        data = RetrofitBean.getApi2().resgister(url, "", "", "", "", "");
        data.enqueue(new SimpleCallBack("年级") {
            @Override
            protected void showData(int code, String Json) {
                super.showData(code, Json);
                if (flag.equals("nj")) {
                    Gson gson = new Gson();
                    NJ nj = gson.fromJson(Json, NJ.class);

                    mDataNj.clear();
                    mDataNj.add(new IDName("", "全部"));
                    for (int i = 0; i < nj.getResult().size(); i++) {
                        mDataNj.add(new IDName(nj.getResult().get(i).getGradeId() + "", nj.getResult().get(i).getGradeName()));
                    }
                    addButtonNj();
                }
                if (flag.equals("cbs")) {
                    Gson gson = new Gson();
                    CBS cbs = gson.fromJson(Json, CBS.class);

                    mDataCbs.clear();
                    mDataCbs.add(new IDName("", "全部"));
                    for (int i = 0; i < cbs.getResult().size(); i++) {
                        mDataCbs.add(new IDName(cbs.getResult().get(i).getPreId() + "", cbs.getResult().get(i).getPress()));
                    }
                    addButtonCbs();
                }
            }
        });
    }

    /**
     * Rebuilt from scratch for each request.
     */
    private CommitParam commitParam;
    @SuppressLint("ResourceType")
    private void addButtonCbs() {

        rbsCbs = new RadioButton[mDataCbs.size()];
        for (int i = 0; i <  mDataCbs.size(); i++) {
            RadioButton radioButton = new RadioButton(MyApplication.getContextObject());
            rbsCbs[i] = radioButton;
            // On API 19 and lower, the indicator is removed by setting the private mButtonDrawable
            // field of CompoundButton to null through reflection; a failure is only logged. Newer
            // versions call setButtonDrawable(null).
            if(Build.VERSION.SDK_INT <= 19)
            //老版本
            {
                try {

                    Field f_radioButton_background = radioButton.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                    f_radioButton_background.setAccessible(true);
                    f_radioButton_background.set(radioButton, null);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                radioButton.setButtonDrawable(null);
            }

            radioButton.setTextColor(getResources().getColorStateList(R.drawable.text_color_red_black));
            radioButton.setBackgroundResource(R.mipmap.new_gray_ed_bg);
            // Width, height and margins here are raw pixels, not dp.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(150, 50);
            params.setMargins(18, 30, 0, 0);
            radioButton.setLayoutParams(params);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setText(mDataCbs.get(i).getName());
            radioButton.setTextSize(14);
            pressRadio.addView(radioButton);
            if (i == 0) {
                rbsCbs[0].setChecked(true);
                rbsCbs[0].setBackgroundResource(R.mipmap.new_red_ed_bg);

            }
        }

        pressRadio.setOnCheckedChangeListener(this);
    }

    /**
     * Index i of each array matches index i of mDataNj and mDataCbs.
     */
    private RadioButton[] rbsClass;
    private RadioButton[] rbsCbs;
    @SuppressLint("ResourceType")
    private void addButtonNj() {

        // Same construction as addButtonCbs, but with grade entries, a 20-pixel top margin and
        // classRadio as the parent.
        rbsClass = new RadioButton[mDataNj.size()];
        for (int i = 0; i <  mDataNj.size(); i++) {
            RadioButton radioButton = new RadioButton(MyApplication.getContextObject());
            rbsClass[i] = radioButton;
            if(Build.VERSION.SDK_INT <= 19)
            //老版本
            {
                try {

                    Field f_radioButton_background = radioButton.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                    f_radioButton_background.setAccessible(true);
                    f_radioButton_background.set(radioButton, null);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                radioButton.setButtonDrawable(null);
            }

            radioButton.setTextColor(getResources().getColorStateList(R.drawable.text_color_red_black));
            radioButton.setBackgroundResource(R.mipmap.new_gray_ed_bg);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(150, 50);
            params.setMargins(18, 20, 0, 0);
            radioButton.setLayoutParams(params);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setText(mDataNj.get(i).getName());
            radioButton.setTextSize(14);
            classRadio.addView(radioButton);
            if (i == 0) {
                rbsClass[0].setChecked(true);
                rbsClass[0].setBackgroundResource(R.mipmap.new_red_ed_bg);

            }
        }
        classRadio.setOnCheckedChangeListener(this);
    }

    /**
     * Sends the course request for the given endpoint and page. It carries the top id, grade,
     * subject, press, current search text and a token read from shared preferences at call time.
     * The text callback shows the message. On a refresh it empties the list and zeroes the
     * counter; on a load-more it marks the list as having no more items.
     */
    public void HttpPost(final String ids, String page) {
        commitParam = new CommitParam();

        commitParam = new CommitParam();
        commitParam.setTopId(topId);
        commitParam.setGradeId(gradeId);
        commitParam.setSubjectId(subId);
        commitParam.setPage(page);
        commitParam.setPageNum("12");
        commitParam.setPressId(preId);
        commitParam.setEdStr(courseFind.getText().toString());
        commitParam.setType("");
        Map<String, String> kc = commitParam.getKc();
        kc.put("token", mShared.getSharedPreference("token", "").toString());

        data = RetrofitBean.getApi2().getKc(ids, kc);
        data.enqueue(new SimpleCallBack("课程") {
            @Override
            protected void showData(String text) {
                super.showData(text);
                Toast.makeText(MyApplication.getContextObject(), text, Toast.LENGTH_SHORT).show();

                if (!isLoadMore) {
                    mDataCourse.clear();
                    dataAdapter.setDataList(mDataCourse);
                    // Setting the adapter again and notifying redraws the now-empty grid.
                    recyclerView.setAdapter(mLRecyclerViewAdapter);
                    mCurrentCounter = 0;
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    recyclerView.setNoMore(true);
                    Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
                recyclerView.refreshComplete(REQUEST_COUNT);//不刷新也要刷新，不然下拉一直无刷新动画
            }

            @Override
            protected void showData(int code, String Json) {
                super.showData(code, Json);
                Gson gson = new Gson();
                Course course = gson.fromJson(Json, Course.class);
                // A refresh that returns 12 courses leaves mCurrentCounter at 12. A following
                // load-more that returns 12 more raises it to 24, which is compared with
                // TOTAL_COUNTER.
                if (!isLoadMore) {
                    mDataCourse.clear();
                    dataAdapter.clear();
                    mCurrentCounter = 0;
                }
                // The same results go to mDataCourse and to the adapter, so a clicked position
                // reads the matching course.
                mDataCourse.addAll(course.getResult());
                Log.e("mDataCourse.size", "" + mDataCourse.size());
                dataAdapter.addAll(course.getResult());
                mCurrentCounter = mCurrentCounter+course.getResult().size();

                recyclerView.refreshComplete(REQUEST_COUNT);//不刷新也要刷新，不然下拉一直无刷新动画
            }
        });
    }


    /**
     * Sets up the screen and starts the first loads. The launching intent must carry a "login"
     * extra; getStringExtra returns null without it, and the equals call would then throw. A value
     * of "false" opens the register popup.
     */
    @Override
    public void initData() {
        StatusBarUtils.with(this).init();
        // setAlpha takes 0 to 255, so 100 makes the dimming overlay's background partly
        // see-through.
        tvBg.getBackground().setAlpha(100);
        if(getIntent().getStringExtra("login").equals("false")){
            ResterPop.registerPop(this);
        }
        mShared = new SharedPreferencesHelper(this,"user");
        token = mShared.getSharedPreference("token", "").toString();

        // The lists must exist before the handler messages below, because the responses write into
        // them.
        mDataOne = new ArrayList<>();
        mDataCourse = new ArrayList<>();
        mDataNj = new ArrayList<>();
        mDataCbs = new ArrayList<>();
        //初始化header View，与recyclerView绑定
        View headerView = LayoutInflater.from(MyApplication.getContextObject()).inflate(R.layout.kc_top, null, false);
        headerViewHolder = new HeaderViewHolder(headerView);
        //初始化首页轮播
        initLunbo();

        dataAdapter = new DataAdapter(MyApplication.getContextObject(),R.layout.new_course_item,"course");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(dataAdapter);
        //添加HeaderView
        mLRecyclerViewAdapter.addHeaderView(headerView);
        //网格布局
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(MyApplication.getContextObject(), 4,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        //顺序加载
        pop();
        // The four requests run at once and their responses can come back in any order. The first
        // course request uses subId "1" before any subject button exists.
        mHandler.sendEmptyMessage(0);
        mHandler.sendEmptyMessage(1);
        mHandler.sendEmptyMessage(2);
        mHandler.sendEmptyMessage(3);
    }

    /**
     * Feeds three bundled banner images to the header banner.
     */
    private void initLunbo() {
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.banner_1);
        list.add(R.mipmap.banner_2);
        list.add(R.mipmap.banner_3);

        initBanner(list);
    }

    /**
     * Rotates every 2000 ms with the default transition. Glide loads each image through the
     * application context, and clicks on the banner do nothing.
     */
    private void initBanner(List<Integer> list) {
            headerViewHolder.xkTopImg.setDelayTime(2000)
                    .setBannerAnimation(Transformer.Default)
                    .setImages(list)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object url, ImageView imageView) {
                            Glide.with(context.getApplicationContext())
                                    .load(url)
                                    .into(imageView);
                        }
                    })
                    .start();

        headerViewHolder.xkTopImg.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    /**
     * Static, so this one count is shared by every instance of the activity and outlives any
     * single one. Only the course callbacks change it.
     */
    private static int mCurrentCounter = 0;
    /**
     * Indexes of the subject, grade and press buttons now highlighted. The change handler uses
     * them to reset the previous button's background.
     */
    private int selete = 0;
    private int selectClass = 0;
    private int selectCbs = 0;
    private RadioButton[] rbs;

    @SuppressLint("ResourceType")
    private void addButton() {
        rbs = new RadioButton[mDataOne.size()];
        for (int i = 0; i < mDataOne.size(); i++) {
            RadioButton radioButton = new RadioButton(MyApplication.getContextObject());
            rbs[i] = radioButton;
            if(Build.VERSION.SDK_INT <= 19)
            //老版本
            {
                try {

                    Field f_radioButton_background = radioButton.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                    f_radioButton_background.setAccessible(true);
                    f_radioButton_background.set(radioButton, null);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                radioButton.setButtonDrawable(null);
            }

            radioButton.setTextColor(getResources().getColorStateList(R.drawable.text_color));
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setText(mDataOne.get(i).getName());
            radioButton.setTextSize(14);
            rgCourse.addView(radioButton);
            if (i == 0) {
                radioButton.setBackgroundResource(R.mipmap.bg_selete);
                rbs[0].setChecked(true);
            }
        }
        rgCourse.setOnCheckedChangeListener(this);
    }

    @Override
    public void setListener() {
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("position",""+position);
                Intent intent = new Intent(MyApplication.getContextObject(), XKItemActivity.class);
                intent.putExtra("csid",mDataCourse.get(position).getId());
                startActivity(intent);

            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                isLoadMore = false;
                mHandler.sendEmptyMessage(0);



            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                page++;
                Log.e("pagepage", "" + page);
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mHandler.sendEmptyMessage(0);
                } else {
                    //the end
                    recyclerView.setNoMore(true);
                }


            }
        });
    }

    /**
     * ButterKnife fills xkTopImg from the inflated kc_top header.
     */
    class HeaderViewHolder {
        @BindView(R.id.xk_top_img)
        Banner xkTopImg;

        public HeaderViewHolder(View header) {

            ButterKnife.bind(this, header);
        }
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.class_rg:

                for (int i = 0; i < mDataNj.size(); i++) {
                    if (rbsClass[i].getId() == checkedId) {
                        //点击了第i个
                        if(i==0){
                            gradeId = "0";
                        }else{gradeId = mDataNj.get(i).getId() + "";}
                        rbsClass[i].setBackgroundResource(R.mipmap.new_red_ed_bg);
                        rbsClass[selectClass].setBackgroundResource(R.mipmap.new_gray_ed_bg);
                        selectClass = i;

                        return;
                    }
                }
                break;
            case R.id.press_rg:

                for (int i = 0; i < mDataCbs.size(); i++) {
                    if (rbsCbs[i].getId() == checkedId) {
                        //点击了第i个
                        if(i==0){
                            // Index 0 sends "0" here, not the entry's own empty id.
                            preId = "0";
                        }else {preId = mDataCbs.get(i).getId() + ""; }

                        rbsCbs[i].setBackgroundResource(R.mipmap.new_red_ed_bg);
                        rbsCbs[selectCbs].setBackgroundResource(R.mipmap.new_gray_ed_bg);
                        selectCbs = i;

                        return;
                    }
                }
                break;
            case R.id.rg_course:
                    // A subject change starts a fresh first page and resets the grade, press and
                    // top filters. It checks the first grade and press buttons when those arrays
                    // have been built, because their responses may not have arrived yet. Only this
                    // case posts a course load.
                    page = 1;
                    isLoadMore = false;
                    gradeId = "0";
                    preId = "0";
                    topId = "";
                    if (rbsClass != null) rbsClass[0].setChecked(true);
                    if (rbsCbs != null) rbsCbs[0].setChecked(true);
                    for (int i = 0; i < mDataOne.size(); i++) {
                        if (rbs[i].getId() == checkedId) {
                            //点击了第i个
                            subId = mDataOne.get(i).getId();
                            rbs[i].setBackgroundResource(R.mipmap.bg_selete);
                            rbs[selete].setBackgroundResource(0);
                            selete = i;
                            mHandler.sendEmptyMessage(0);
                            return;
                        }
                    }
                break;
            default:
                break;

        }
    }

    @OnClick({R.id.back,  R.id.course_find_iv, R.id.course_sx_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.course_find_iv:
                //搜索
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                m.hideSoftInputFromWindow(view.getWindowToken(), 0);
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
                break;
            case R.id.course_sx_iv:
                //筛选
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss(); // 关闭
                } else {
                    show(courseTopLinear);
                }
                break;
        }
    }

    /**
     * Inflates the filter popup and keeps its radio groups. Confirm closes the popup and reloads
     * with the chosen filters; reset only closes it. The popup is focusable and has a white
     * background. Dismissing it hides the tvBg overlay that show() made visible.
     */
    public void pop() {

        View inflate = LayoutInflater.from(this).inflate(R.layout.course_find_item, null);
        classRadio = inflate.findViewById(R.id.class_rg);
        pressRadio = inflate.findViewById(R.id.press_rg);
        tvSure = inflate.findViewById(R.id.tv_sure);
        tvCz = inflate.findViewById(R.id.tv_cz);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) popupWindow.dismiss(); // 关闭
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });
        tvCz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) popupWindow.dismiss(); // 关闭
            }
        });

        popupWindow = new PopupWindow(inflate,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(dw);//设置背景
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvBg.setVisibility(View.GONE);
            }
        });
    }

    /* 在顶部栏下方显示筛选弹窗 */
    public void show(View anchor) {
        // Below API 24 the popup drops down from the anchor. From API 24 on it is placed at x 0
        // and y equal to the top bar's height.
        if (Build.VERSION.SDK_INT < 24)
            popupWindow.showAsDropDown(anchor);
        else
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, courseTopLinear.getHeight());
        tvBg.setVisibility(View.VISIBLE);
    }


}

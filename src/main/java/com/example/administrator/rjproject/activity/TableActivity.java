/*
 * Shows a class timetable as an eight-column grid under a header row, fetched for one class id.
 * Setup reads the token, user type and class id from stored preferences. Students load the
 * timetable for the stored class at once, while other users first fetch their class list and take
 * its first class. Tapping the class bar opens a bottom dialog listing those classes, and picking
 * one stores its id, updates the label and reloads the timetable. Each network step starts by
 * posting a message code to mHandler: 0 loads the timetable, 1 loads classes and auto-selects one,
 * 2 loads classes into the dialog.
 */
package com.example.administrator.rjproject.activity;

import android.app.Dialog;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.MyListViewAdapter;
import com.example.administrator.rjproject.adapter.TodayCouresAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.CommitParam;
import com.example.administrator.rjproject.javabean.IDName;
import com.example.administrator.rjproject.javabean.Table;
import com.example.administrator.rjproject.javabean.Teacher_BJ;
import com.example.administrator.rjproject.javabean.TodayCourse;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.example.administrator.rjproject.utils.StatusBarUtils;
import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 课程表
 */

public class TableActivity extends BaseActivity {

    //返回
    @BindView(R.id.back)
    TextView back;
    //课程表
    @BindView(R.id.class_table)
    LRecyclerView classTable;
    //选择班级
    @BindView(R.id.tvtv)
    TextView tvtv;

    /**
     * Class picker bar, which is hidden for students; tapping it opens the class dialog.
     */
    @BindView(R.id.ll_kcb_bjxx)
    LinearLayout llKcbBjxx;

    /**
     * Rebuilt by showPop() on every tap of the class bar, which must happen before getBj(2) uses
     * it.
     */
    private Dialog bottomDialog;
    private MyListViewAdapter myListViewAdapter;
    private ShowPop showPop;
    /**
     * Id of the class whose timetable is shown; HttpPost sends it, and its callback checks against
     * it.
     */
    private String classId;
    /**
     * Shared with mTodayCouresAdapter and holds eight cells per timetable row.
     */
    private List mTodayCourseData;
    private TodayCouresAdapter mTodayCouresAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private String token;
    private CommitParam commitParam;
    private Table table;
    private TodayCourse mTodayCourse;
    private String type;
    private Teacher_BJ teacher_bj;
    /**
     * Class id and name pairs in the same order as teacher_bj's result list, so one list position
     * indexes both.
     */
    private ArrayList<IDName> mData;

    /**
     * 查询班级
     */
    private void getBj(final int bj) {
        // With bj 1, the first class returned becomes current and its timetable is requested. With
        // bj 2, the classes fill the dialog list and the dialog is shown. Any other value only
        // refreshes mData.
        RetrofitBean.getApi2().getBj(token).enqueue(
                new SimpleCallBack("班级") {
                    @Override
                    protected void showData(int code, String data) {
                        super.showData(code, data);
                        try {
                            //先清空之前的数据
                            teacher_bj = new Gson().fromJson(data, Teacher_BJ.class);
                            // mData is cleared only after parsing succeeds, so a malformed reply
                            // throws before this point and the previous list stays.
                            mData.clear();
                            for (int a = 0; a < teacher_bj.getResult().size(); a++) {
                                // The numeric class id is turned into text with + "" so it matches
                                // the type of classId.
                                mData.add(new IDName(teacher_bj.getResult().get(a).getClassId() + "", teacher_bj.getResult().get(a).getClassName()));
                            }
                            // An empty class list selects nothing: the label keeps its text and no
                            // timetable request is sent.
                            if (bj == 1 && mData.size() > 0) {
                                tvtv.setText(teacher_bj.getResult().get(0).getClassName());
                                classId = teacher_bj.getResult().get(0).getClassId() + "";
                                mHandler.sendEmptyMessage(0);
                            }
                            if (bj == 2) {
                                myListViewAdapter = new MyListViewAdapter(TableActivity.this, mData, "nj");
                                showPop.xkSxLv.setAdapter(myListViewAdapter);
                                myListViewAdapter.notifyDataSetChanged();
                                showPop.xkSxLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The clicked position indexes teacher_bj's result list
                                        // directly, which lines up with the adapter's mData.
                                        // Unlike the bj 1 path, the label here shows the grade
                                        // name followed by the class name.
                                        classId = teacher_bj.getResult().get(position).getClassId() + "";
                                        tvtv.setText(teacher_bj.getResult().get(position).getGradeName() + teacher_bj.getResult().get(position).getClassName());
                                        mHandler.sendEmptyMessage(0);
                                        bottomDialog.dismiss();
                                    }
                                });
                                bottomDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }
        );
    }

    //Handler
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    HttpPost();
                    break;
                case 1:
                    getBj(1);
                    break;
                case 2:
                    getBj(2);
                    break;
            }
        }
    };

    private void HttpPost() {
        // Captures the class id at request time. For example, a request for class "3" is in flight
        // and the user picks "5". When the "3" reply arrives, the check below sees that "3"
        // differs from "5" and drops it.
        final String requestedClassId = classId;
        //获取课程表post
        commitParam = new CommitParam();
        commitParam.setToken(token);
        commitParam.setClassId(classId);
        Map<String, String> classS = commitParam.getClassS();
        // The list is emptied when the response for the current class arrives, so the grid holds
        // only that response's rows.
        RetrofitBean.getApi2().getClassS("classc", "get_class_timetables", classS).enqueue(
                new SimpleCallBack("课程表") {
                    @Override
                    protected void showData(int code, String data) {
                        super.showData(code, data);
                        if (!requestedClassId.equals(classId)) {
                            return;
                        }
                        //先清空数据，后添加数据
                        mTodayCourseData.clear();
                        mTodayCouresAdapter.setDataList(mTodayCourseData);
                        try {
                            JsonParser parser = new JsonParser();
                            // The response must be a JSON array. Anything else throws, is
                            // printed, and leaves the grid empty.
                            JsonArray asJsonArray = parser.parse(data).getAsJsonArray();
                            Gson gson = new Gson();
                            for (JsonElement element : asJsonArray) {
                                //每一行：课次 + 星期一到星期日
                                table = gson.fromJson(element, Table.class);
                                // The leading cell carries the period value in both of its fields.
                                // For example, a reply with two rows gives sixteen cells, which
                                // the eight-column grid lays out as two lines.
                                mTodayCourse = new TodayCourse(table.getKeci(), table.getKeci());
                                mTodayCourseData.add(mTodayCourse);

                                mTodayCourse = new TodayCourse(table.getKeci(), table.getXingqiyi());
                                mTodayCourseData.add(mTodayCourse);

                                mTodayCourse = new TodayCourse(table.getKeci(), table.getXingqier());
                                mTodayCourseData.add(mTodayCourse);

                                mTodayCourse = new TodayCourse(table.getKeci(), table.getXingqisan());
                                mTodayCourseData.add(mTodayCourse);

                                mTodayCourse = new TodayCourse(table.getKeci(), table.getXingqisi());
                                mTodayCourseData.add(mTodayCourse);

                                mTodayCourse = new TodayCourse(table.getKeci(), table.getXingqiwu());
                                mTodayCourseData.add(mTodayCourse);

                                mTodayCourse = new TodayCourse(table.getKeci(), table.getXingqiliu());
                                mTodayCourseData.add(mTodayCourse);

                                mTodayCourse = new TodayCourse(table.getKeci(), table.getXingqiri());
                                mTodayCourseData.add(mTodayCourse);

                                // The list is handed to the adapter again after each row. If a
                                // later element fails to parse, the rows added before it stay in
                                // the list.
                                mTodayCouresAdapter.setDataList(mTodayCourseData);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
        );
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_table;
    }

    @Override
    public void initData() {
        //初始化
        try {
            StatusBarUtils.with(this).init();
            // The token is sent with both the class-list request and the timetable request.
            token = mShared.getSharedPreference("token", "").toString();
            type = mShared.getSharedPreference("type", "").toString();
            // Students use this stored id as it is; for other users, getBj(1) replaces it with the
            // first class returned.
            classId = mShared.getSharedPreference("classid", 0).toString();
            //初始化数据集合
            mTodayCourseData = new ArrayList<>();
            //初始化头部目录，使用布局
            View head = LayoutInflater.from(MyApplication.getContextObject()).inflate(R.layout.classtable_top, null, false);
            //分割线
            GridItemDecoration mDecoration = new GridItemDecoration.Builder(this)
                    .setHorizontal(R.dimen.dp_1)
                    .setVertical(R.dimen.dp_1)
                    .setColorResource(R.color.gray_font)
                    .build();
            classTable.addItemDecoration(mDecoration);
            classTable.setHasFixedSize(true);
            // Eight columns match the eight cells that HttpPost adds for each timetable row.
            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(MyApplication.getContextObject(), 8, MyGridLayoutManager.VERTICAL, false);
            classTable.setLayoutManager(gridLayoutManager);
            //TodayCourseAdapter
            mTodayCouresAdapter = new TodayCouresAdapter(this, R.layout.class_table_item, "classtable");
            mTodayCouresAdapter.setDataList(mTodayCourseData);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mTodayCouresAdapter);
            // The header layout is attached through the wrapping adapter, not through the course
            // adapter.
            mLRecyclerViewAdapter.addHeaderView(head);
            //设置adapter
            classTable.setAdapter(mLRecyclerViewAdapter);
            // mData is created before the first message below is sent, so getBj finds it ready.
            mData = new ArrayList<>();
            // When the stored type equals the student label, the class bar is hidden and the
            // timetable loads for the stored class id straight away.
            if (type.equals("学生")) {
                llKcbBjxx.setVisibility(View.GONE);
                mHandler.sendEmptyMessage(0);
            } else {
                mHandler.sendEmptyMessage(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setListener() {
        // Both paging gestures are turned off, so the grid only changes when HttpPost's reply
        // arrives.
        classTable.setLoadMoreEnabled(false);
        classTable.setPullRefreshEnabled(false);
    }

    @OnClick({R.id.back, R.id.ll_kcb_bjxx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_kcb_bjxx:
                // Order matters here: showPop() creates the dialog and the ShowPop holder that
                // getBj(2) fills and shows.
                showPop();
                showNj();
                break;

        }
    }


    /**
     * 选择班级
     */
    private void showNj() {
        Log.e("加载数据", "showNj");
        // The class list is fetched again on every open instead of reusing mData.
        mHandler.sendEmptyMessage(2);
    }

    /**
     * 底部弹出框
     */
    private void showPop() {
        // Each call builds a new dialog and view holder and replaces the previous references.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(MyApplication.getContextObject()).inflate(R.layout.pop_nj, null);
        showPop = new ShowPop(contentView);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Width is the full screen width in pixels and height is a fixed 512 pixels, applied
        // before the dialog is anchored to the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = 512;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    /**
     * Holds the dialog's list and label, which its constructor binds from the inflated dialog
     * layout.
     */
    class ShowPop {

        @BindView(R.id.xk_sx_lv)
        ListView xkSxLv;
        @BindView(R.id.xk_sx_nj)
        TextView czTV;

        public ShowPop(View view) {
            ButterKnife.bind(this, view);
        }
    }


}

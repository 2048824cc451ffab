/*
 * Shows a teacher's homework papers in a three-column pull-to-refresh grid and, depending on the
 * "flag" extra the activity is started with, lets the teacher push a paper to a class, grade
 * students' submissions, or open per-paper statistics. initData and the UI listeners never call
 * the network directly: they post numbered messages to mHandler, which maps each number to one of
 * the httpPost overloads. Each request callback parses the JSON with Gson into the matching bean
 * list and adds the same items to WorkAdapter, so a grid position and a list index refer to the
 * same item. flag1 holds the shared mode; grading switches it to "pgzy2" while one pushed paper's
 * submissions are shown, and the back button switches it back. A class picked in the bottom-sheet
 * picker sets classId, which the push request and the pushed-paper query read.
 */
package com.example.administrator.rjproject.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.MyListViewAdapter;
import com.example.administrator.rjproject.adapter.WorkAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.IDName;
import com.example.administrator.rjproject.javabean.PGZY;
import com.example.administrator.rjproject.javabean.TeacherZy;
import com.example.administrator.rjproject.javabean.Teacher_BJ;
import com.example.administrator.rjproject.javabean.ZYList;
import com.example.administrator.rjproject.utils.DialogCircle;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.example.administrator.rjproject.utils.WidthHeight;
import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 教师作业
 */

public class TecherWorkActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.back_relative)
    RelativeLayout backRelative;
    @BindView(R.id.teacher_work_recycler)
    LRecyclerView teacherWorkRecycler;
    /**
     * Not bound by ButterKnife; showPop assigns it from the dialog layout each time the dialog is
     * built.
     */
    Button btnQd;
    @BindView(R.id.tvtv)
    TextView tvtv;

    /**
     * Read once in initData from the "user" preferences and passed to every request.
     */
    private String token;
    private SharedPreferencesHelper shared;
    /**
     * Class names for the picker; entry i is built from the i-th element of teacher_bj's result,
     * so a picker position maps back to that element when classId is set.
     */
    private ArrayList<IDName> mData;
    private WidthHeight widthHeight;
    /**
     * Current mode: "fbzy", "pgzy" or "tjzy" from the intent, or "pgzy2" while one paper's
     * submissions are listed; most click and refresh handlers branch on it.
     */
    private String flag1;
    /**
     * Replaced by a new DialogCircle on every showPop call.
     */
    DialogCircle newDialog;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private WorkAdapter mWorkAdapter;
    /**
     * The most recent Retrofit call; each httpPost overload overwrites it before enqueueing.
     */
    private Call<ResponseBody> data;
    /**
     * Publish-mode papers; kept index-aligned with the adapter so a row position can look up its
     * paper id.
     */
    private ArrayList<ZYList.ResultBean> mDataZy;
    /**
     * Pushed papers used by both grading and statistics modes, index-aligned with the adapter.
     */
    private ArrayList<TeacherZy.ResultBean> mDataTzy;
    /**
     * Student submissions of one pushed paper, filled in "pgzy2" mode.
     */
    private ArrayList<PGZY.ResultBean> mDataPg;
    /**
     * Paper id chosen through a row action in publish mode; message 4 sends it with classId.
     */
    private String id;

    @BindView(R.id.teacher_work_tv)
    TextView teacherWorkTv;
    @BindView(R.id.teacher_work_iv)
    ImageView teacherWork;
    @BindView(R.id.ll_pgzy_bjxx)
    LinearLayout llPgzyBjxx;

    private ImageView close;
    private TextView czTV;
    private ListView xkSxLv;
    private TextView xzTv;
    private Dialog bottomDialog;
    private MyListViewAdapter myListViewAdapter;
    private Teacher_BJ teacher_bj;
    /**
     * Id of the pushed paper whose submissions the "pgzy2" request loads; set when a grading row
     * is clicked.
     */
    private String class_papers_id;
    RelativeLayout llClassChoose;
    EditText llDayInput;

    /**
     * Passed to refreshComplete after each load to end the refresh state.
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * Empty until a class is chosen in the picker; the publish confirm sends nothing while it is
     * empty.
     */
    private String classId = "";
    private int page = 0;
    /**
     * When false, a response replaces the current list instead of appending; pull-to-refresh
     * resets it to false.
     */
    private boolean isLoadMore = false;
    // 每次加载所需的总数
    private static final int TOTAL_COUNTER = 1000;
    // 当前已加载数量
    private static int mCurrentCounter = 0;

    @Override
    public int intiLayout() {
        return R.layout.activity_techer_work;
    }

    @Override
    public void initData() {
        // Any exception during setup is caught and printed, so the remaining steps after the
        // failing one are skipped.
        try {
            shared = new SharedPreferencesHelper(TecherWorkActivity.this, "user");
            // Falls back to an empty token when none is stored.
            token = shared.getSharedPreference("token", "").toString();
            widthHeight = new WidthHeight();
            // getStringExtra returns null when the extra is absent, and the equals call below then
            // throws into the catch.
            flag1 = getIntent().getStringExtra("flag");
            if(flag1.equals("fbzy")){
                // Publish mode hides the class-selection bar; there the class dialog opens from a
                // row action instead.
                llPgzyBjxx.setVisibility(View.GONE);
            }
            mData = new ArrayList<>();
            mDataZy = new ArrayList<>();
            mDataTzy = new ArrayList<>();
            mDataPg = new ArrayList<>();

            GridItemDecoration decoration = new GridItemDecoration.Builder(TecherWorkActivity.this)
                    .setHorizontal(R.dimen.dp_100)//设置竖向间距
                    .setVertical(R.dimen.dp_50)//设置横向间距
                    .setColorResource(R.color.screenBackground)
                    .build();
            teacherWorkRecycler.addItemDecoration(decoration);
            // Three columns, vertical, not reversed.
            MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 3, MyGridLayoutManager.VERTICAL, false);
            teacherWorkRecycler.setLayoutManager(manager);
            // The adapter receives the mode so items can render for it.
            mWorkAdapter = new WorkAdapter(TecherWorkActivity.this, R.layout.teacher_work_item, flag1);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWorkAdapter);
            teacherWorkRecycler.setAdapter(mLRecyclerViewAdapter);
            // Message 0 is queued first and loads the class list for the picker in every mode.
            mHandler.sendEmptyMessage(0);
            // Each mode queues its own list message: publish 1, grading 3, statistics 2.
            if (flag1.equals("fbzy")) { //发布作业
                teacherWork.setImageResource(R.mipmap.new_send);
                teacherWorkTv.setText("发布作业");
                mHandler.sendEmptyMessage(1);
            }
            if (flag1.equals("pgzy")) { //批改作业
                teacherWorkTv.setText("批改作业");
                teacherWork.setImageResource(R.mipmap.new_correct);
                mHandler.sendEmptyMessage(3);
            }
            if (flag1.equals("tjzy")) {//数据统计
                teacherWorkTv.setText("数据统计");
                teacherWork.setImageResource(R.mipmap.new_count);
                mHandler.sendEmptyMessage(2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        // Registered only on this first adapter; only type "fb" acts, storing the id of row int1
        // from mDataZy and opening the class dialog.
        mWorkAdapter.setOnAgreeListener(new WorkAdapter.OnAgreeListener() {
            @Override
            public void delete(int int1, String type) {
                if (type.equals("fb")) {
                    id = "" + mDataZy.get(int1).getId();
                    showPop();
                    if(!newDialog.isShowing()){
                        newDialog.show();
                    }else{
                        newDialog.dismiss();
                    }
                }
            }
        });

        //下拉刷新
        teacherWorkRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset so the response replaces the list rather than appending.
                isLoadMore = false;
                if (flag1.equals("fbzy")) { //发布作业
                    mHandler.sendEmptyMessage(1);
                } else if (flag1.equals("pgzy")) {//批改作业
                    mHandler.sendEmptyMessage(3);
                } else if (flag1.equals("tjzy")) {//数据统计
                    mHandler.sendEmptyMessage(2);
                }else{//pgzy2
                    // The only other mode reached is "pgzy2", which reloads the submissions for
                    // the current class_papers_id.
                    mHandler.sendEmptyMessage(5);
                }
            }
        });

        //跳转下一页
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In grading mode a click drills into that paper's submissions: both adapters are
                // replaced, so this listener, tied to the old LRecyclerViewAdapter, stops firing
                // and the "pgzy2" response attaches a new one.
                if(flag1.equals("pgzy")){ //批改作业
                    class_papers_id = ""+mDataTzy.get(position).getId();
                    mWorkAdapter = new WorkAdapter(TecherWorkActivity.this, R.layout.teacher_work_item, "pgzy2");
                    mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWorkAdapter);
                    teacherWorkRecycler.setAdapter(mLRecyclerViewAdapter);
                    mHandler.sendEmptyMessage(5);
                    llPgzyBjxx.setVisibility(View.GONE);
                    // Changed after the check, so the statistics branch below does not also run
                    // for the same click.
                    flag1 = "pgzy2";
                }
                if(flag1.equals("tjzy")){ //数据统计
                    // Passes the paper id, class id and pushed-record id, each as a string.
                    Intent tetIntent = new Intent(TecherWorkActivity.this,XSJLActivity.class);
                    tetIntent.putExtra("classpid",""+mDataTzy.get(position).getPapersId());
                    tetIntent.putExtra("classid",""+mDataTzy.get(position).getClassId());
                    tetIntent.putExtra("id",""+mDataTzy.get(position).getId());
                    startActivity(tetIntent);
                }
            }
        });

        // Load-more is off, so only pull-to-refresh triggers reloads.
        teacherWorkRecycler.setLoadMoreEnabled(false);
    }


    @OnClick({R.id.back, R.id.ll_pgzy_bjxx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // In the submissions view, back returns to the pushed-paper list instead of
                // closing the activity.
                if(flag1.equals("pgzy2")) {
                    mWorkAdapter = new WorkAdapter(TecherWorkActivity.this, R.layout.teacher_work_item, "pgzy");
                    mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWorkAdapter);
                    teacherWorkRecycler.setAdapter(mLRecyclerViewAdapter);
                    mHandler.sendEmptyMessage(3);
                    flag1 = "pgzy";
                    llPgzyBjxx.setVisibility(View.VISIBLE);
                    // The freshly created LRecyclerViewAdapter has no listeners, so the drill-in
                    // click is registered again here, with the same steps as in setListener.
                    mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            class_papers_id = "" + mDataTzy.get(position).getId();
                            mWorkAdapter = new WorkAdapter(TecherWorkActivity.this, R.layout.teacher_work_item, "pgzy2");
                            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWorkAdapter);
                            teacherWorkRecycler.setAdapter(mLRecyclerViewAdapter);
                            mHandler.sendEmptyMessage(5);
                            llPgzyBjxx.setVisibility(View.GONE);
                            flag1 = "pgzy2";
                        }
                    });
                }else {
                    // In every other mode back closes the activity.
                    finish();
                }
                break;
            case R.id.ll_pgzy_bjxx:
                //跳转pop页数
                showPop();
                if(!newDialog.isShowing()){
                    newDialog.show();
                }else{
                newDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Builds a new class dialog from pop_bjts on every call; callers then show it.
     */
    private void showPop() {

        View viewht = View.inflate(TecherWorkActivity.this, R.layout.pop_bjts, null);
        btnQd = viewht.findViewById(R.id.btn_qd);
        xzTv = viewht.findViewById(R.id.xz_bj);
        close = viewht.findViewById(R.id.close_iv);
        llClassChoose = viewht.findViewById(R.id.ll_class_choose);
        // Opening the picker rebuilds the bottom sheet and fills it from mData.
        llClassChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop();
                showNj();
            }
        });
        llDayInput = viewht.findViewById(R.id.ll_day_input);
        LinearLayout llDayLinear = viewht.findViewById(R.id.ll_day_linear);
        // The day input row is shown only in publish mode.
        if(!flag1.equals("fbzy")){
            llDayLinear.setVisibility(View.GONE);
        }
        // Passes a quarter of width() and half of height() as the dialog size.
        newDialog = new DialogCircle(TecherWorkActivity.this, widthHeight.width() / 4,widthHeight.height()/2, viewht, R.style.dialog);
        // Not cancelable, so only the close icon or the confirm button dismisses it.
        newDialog.setCancelable(false);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
            }
        });
        btnQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag1.equals("fbzy")) { //发布作业
                    // Pushes only when both a paper and a class are chosen; with id "12" and
                    // classId "" nothing is sent and the dialog just closes.
                    if (id != null && classId != null) {
                        if (!id.equals("") && !classId.equals(""))
                            mHandler.sendEmptyMessage(4);
                    }
                }
                // In grading and statistics modes the confirm button reloads the pushed-paper
                // list, which the "pgzy"/"tjzy" request filters by the chosen classId.
                if (flag1.equals("pgzy")) {//批改作业
                    mHandler.sendEmptyMessage(3);
                }
                if (flag1.equals("tjzy")) {//数据统计
                    mHandler.sendEmptyMessage(2);
                }
                // Runs in every mode, whether or not a request was queued.
                newDialog.dismiss();
            }
        });
    }

    private void initPop() {
        // Creates a new bottom sheet on every call, replacing the previous one.
        bottomDialog = new Dialog(TecherWorkActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(TecherWorkActivity.this).inflate(R.layout.pop_nj, null);
        xkSxLv = contentView.findViewById(R.id.xk_sx_lv);
        czTV = contentView.findViewById(R.id.xk_sx_nj);
        bottomDialog.setContentView(contentView);
        // Read after setContentView, which adds the view to the dialog with layout params, so the
        // width can be set to the full display width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    private void showNj() {
        try {
            Log.e("加载数据", "showNj");
            // The adapter receives mData directly, so class names loaded earlier by the "bj"
            // request appear here.
            myListViewAdapter = new MyListViewAdapter(TecherWorkActivity.this, mData, "nj");
            xkSxLv.setAdapter(myListViewAdapter);
            myListViewAdapter.notifyDataSetChanged();
            xkSxLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    bottomDialog.dismiss();
                    Log.e("加载数据", "onItemClick");
                    xzTv.setText(mData.get(position).getName());
                    // Uses the same position in teacher_bj's result as in mData, which holds
                    // because mData was filled from that result in order.
                    classId = "" + teacher_bj.getResult().get(position).getClassId();
                }
            });
            // An empty class list shows a network error toast instead of the sheet.
            if(mData.size()>0){
                bottomDialog.show();
            }else{
                Toast.makeText(TecherWorkActivity.this, "网络异常，请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the header is set even when filling the list failed.
        czTV.setText("年级");

    }

    // http请求数据（查询列表）
    public void httpPost(final String flag) {
        // Publish mode requests the teacher's paper list.
        if (flag.equals("fbzy")) { //发布作业
            data = RetrofitBean.getApi2().getZY("lists", token, "","0","","","");
        }
        // Grading and statistics share one query for pushed papers, filtered by classId, which is
        // empty until a class is chosen.
        if (flag.equals("tjzy") || flag.equals("pgzy")) {//统计作业、批改作业
            data = RetrofitBean.getApi2().getZY("get_push_papers", token, "","", "", classId,"");
        }
        if (flag.equals("bj")) {
            data = RetrofitBean.getApi2().getBj(token);
        }
        if(flag.equals("pgzy2")){
            data = RetrofitBean.getApi2().getZYList("get_student_post_papers",token,class_papers_id,"time");
        }
        // SimpleCallBack is given the flag; the overridden showData overloads branch on it to
        // decide which list to update.
        data.enqueue(new SimpleCallBack(flag) {
            @Override
            protected void showData(String response) {
                super.showData(response);
                try {
                    if (flag.equals("fbzy")) { //发布作业
                        // On a fresh load this path empties the mode's list and reattaches the
                        // adapter; only the publish and pushed-paper flags are handled here.
                        if (!isLoadMore) {
                            mDataZy.clear();
                            mWorkAdapter.setDataList(mDataZy);
                            teacherWorkRecycler.setAdapter(mLRecyclerViewAdapter);
                            mCurrentCounter = 0;
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        }else{
                            Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                        }
                        // Ends the pull-to-refresh state even though no items were added.
                        teacherWorkRecycler.refreshComplete(REQUEST_COUNT);
                    }
                    if (flag.equals("tjzy") || flag.equals("pgzy")) { //统计作业、批改
                        if (!isLoadMore) {
                            mDataTzy.clear();
                            mWorkAdapter.setDataList(mDataTzy);
                            teacherWorkRecycler.setAdapter(mLRecyclerViewAdapter);
                            mCurrentCounter = 0;
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        }else{
                            Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                        }
                       if(teacherWorkRecycler!=null) teacherWorkRecycler.refreshComplete(REQUEST_COUNT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void showData(int result, String s) {
                super.showData(result, s);
                try {
                    Gson gson = new Gson();
                    if (flag.equals("fbzy")) { //发布作业
                        // A fresh load clears both the bean list and the adapter before appending,
                        // so both keep identical contents and indexes.
                        if (!isLoadMore) {
                            mDataZy.clear();
                            mWorkAdapter.clear();
                            mCurrentCounter = 0;
                            page = 0;
                        }
                        // Results are added to mDataZy and the adapter in the same order.
                        ZYList zyList = gson.fromJson(s, ZYList.class);
                        mDataZy.addAll(zyList.getResult());
                        mWorkAdapter.addAll(zyList.getResult());

                        if(teacherWorkRecycler!=null) teacherWorkRecycler.refreshComplete(REQUEST_COUNT);
                    }
                    if (flag.equals("tjzy") || flag.equals("pgzy")) {  //统计作业 批改作业
                        if (!isLoadMore) {
                            mDataTzy.clear();
                            mWorkAdapter.clear();
                            mCurrentCounter = 0;
                            page = 0;
                        }
                        TeacherZy teacherZy = gson.fromJson(s, TeacherZy.class);
                        mDataTzy.addAll(teacherZy.getResult());
                        mWorkAdapter.addAll(teacherZy.getResult());

                        if(teacherWorkRecycler!=null) teacherWorkRecycler.refreshComplete(REQUEST_COUNT);
                    }
                    // Submissions of one pushed paper, loaded after a grading row is clicked.
                    if(flag.equals("pgzy2")){
                        if(!isLoadMore) {
                            mDataPg.clear();
                            mWorkAdapter.clear();
                            mCurrentCounter = 0;
                            page = 0;
                        }
                        PGZY pgZy = gson.fromJson(s,PGZY.class);
                        mDataPg.addAll(pgZy.getResult());
                        mWorkAdapter.addAll(pgZy.getResult());
                        // The swapped-in LRecyclerViewAdapter has no click listener, so one is
                        // attached on each response; a click opens the submission with its paper
                        // id and record id.
                        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent studentSTCS = new Intent(TecherWorkActivity.this,STCSActivity.class);
                                studentSTCS.putExtra("title","批改作业");
                                studentSTCS.putExtra("papersid",""+mDataPg.get(position).getPapersid());
                                studentSTCS.putExtra("id",""+mDataPg.get(position).getId());
                                studentSTCS.putExtra("isfinish","");
                                studentSTCS.putExtra("finishid","");
                                startActivity(studentSTCS);
                            }
                        });

                        if(teacherWorkRecycler!=null) teacherWorkRecycler.refreshComplete(REQUEST_COUNT);
                    }
                    // Class list: no clearing step, entries are appended each time.
                    if (flag.equals("bj")) {
                        teacher_bj = gson.fromJson(s, Teacher_BJ.class);
                        for (int i = 0; i < teacher_bj.getResult().size(); i++) {
                            // Each name is grade name followed directly by class name, e.g. "Grade
                            // 3" + "Class 2" gives "Grade 3Class 2"; the id field is left empty
                            // because classId is read from teacher_bj instead.
                            mData.add(new IDName("", teacher_bj.getResult().get(i).getGradeName() + teacher_bj.getResult().get(i).getClassName()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure still ends the refresh state.
                    if(teacherWorkRecycler!=null) teacherWorkRecycler.refreshComplete(REQUEST_COUNT);
                }
            }
        });
    }

    /**
     * Pushes paper id to class classId via "push_papers"; the callback overloads only show toasts.
     */
    public void httpPost(String id, String classId) {
        data = RetrofitBean.getApi2().getZY("push_papers",token,"","",id,classId,"");
        data.enqueue(new SimpleCallBack("发送班级") {
            @Override
            protected void showData(int result, String s) {
                super.showData(result, s);
                Toast.makeText(TecherWorkActivity.this, "推送成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(String response) {
                super.showData(response);
                // This overload toasts the raw response text instead of the success message.
                Toast.makeText(TecherWorkActivity.this, response, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Handler接收并更新UI
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    httpPost("bj");
                    break;
                case 1:
                    // Before a publish reload, the paper list and adapter are cleared only when
                    // isLoadMore is set.
                    if (isLoadMore) {
                        mDataZy.clear();
                        mWorkAdapter.clear();
                        page = 0;
                        mCurrentCounter = 0;
                    }
                    httpPost("fbzy");
                    break;
                case 2:
                    if (isLoadMore) {
                        mDataTzy.clear();
                        mWorkAdapter.clear();
                        page = 0;
                        mCurrentCounter = 0;
                    }
                    httpPost("tjzy");
                    break;
                case 3:
                    if (isLoadMore) {
                        mDataTzy.clear();
                        mWorkAdapter.clear();
                        page = 0;
                        mCurrentCounter = 0;
                    }
                    httpPost("pgzy");
                    break;
                case 4:
                    // Reads id and classId when the message is handled, not when it was posted.
                    httpPost(id, classId);
                    break;
                case 5:
                    httpPost("pgzy2");
                    break;
                case -3://网络错误
                    // Ends the refresh state after a network error.
                    teacherWorkRecycler.refreshComplete(REQUEST_COUNT);
                    teacherWorkRecycler.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {

                        }
                    });


            }
        }
    };

}

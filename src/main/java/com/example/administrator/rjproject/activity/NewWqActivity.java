/*
 * Shows a list of error-book entries with a popup of subject radio buttons, and opens WQXQActivity
 * for a tapped entry. initData builds the popup and list and then posts two handler messages.
 * Message 0 loads the entry list through httpPost. Message 1 loads subjects through getSubject,
 * whose reply fills mDataCourse and then creates the buttons in addButton. The first load,
 * pull-to-refresh and choosing a subject all send message 0. When the detail screen returns result
 * code 3, the tapped entry is removed locally instead of being reloaded.
 */
package com.example.administrator.rjproject.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.WorkAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.IDName;
import com.example.administrator.rjproject.javabean.SubjectList;
import com.example.administrator.rjproject.javabean.WQ;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.RadioGroupEx;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/*
错题本页面
 */
public class NewWqActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.wq_selete)
    ImageView wqSelete;
    @BindView(R.id.wq_linear)
    LinearLayout wqLinear;
    @BindView(R.id.wq_recycler)
    LRecyclerView wqRecycler;
    @BindView(R.id.add_wq)
    LinearLayout addWq;
    @BindView(R.id.delete_wq)
    LinearLayout deleteWq;
    @BindView(R.id.wq_know)
    TextView wqKnow;
    @BindView(R.id.wq_all)
    TextView wqAll;
    @BindView(R.id.iv_default)
    LinearLayout ivDefault;
    private String token;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Mirrors the adapter's rows so that item clicks and removals can use the same position.
     */
    private ArrayList<WQ.ResultBean> mDataWq;
    private List<IDName> mDataCourse;
    /**
     * Shared by getSubject and httpPost, so it identifies only the latest request of either kind.
     */
    private Call<ResponseBody> data;
    /**
     * Holds only the latest entry-list request. Responses to older list requests are discarded by
     * comparing against it.
     */
    private Call<ResponseBody> listCall;
    private PopupWindow popupWindow;
    private RadioGroupEx classRadio;
    /**
     * One button per subject, in the order of mDataCourse, so index i in both refers to the same
     * subject.
     */
    private RadioButton[] rbs;
    /**
     * Index in rbs of the highlighted subject. It starts at 0 to match the first button, which
     * addButton checks.
     */
    private int selete = 0;
    private String classId;
    private WorkAdapter mWorkAdapter;
    private boolean isLoadMore = false;
    private static final int REQUEST_COUNT = 10;
    private static int mCurrentCounter = 0;
    private int page = 0;//刷新次数
    private static final int TOTAL_COUNTER = 1000;//数据总条数
    /**
     * Position of the last tapped entry, which onActivityResult uses to remove it; -1 until the
     * first tap.
     */
    private int postion = -1;

    @Override
    public void initData() {
        try {
            mShared = new SharedPreferencesHelper(NewWqActivity.this, "user");
            token = mShared.getSharedPreference("token", "").toString();
            classId = mShared.getSharedPreference("classid", 0).toString();
            mDataWq = new ArrayList<>();
            mDataCourse = new ArrayList<>();
            // The popup and its radio group must exist before the subject reply arrives, because
            // addButton adds its buttons to classRadio.
            pop();
            //布局管理器
            MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, GridLayoutManager.VERTICAL, false);
            // One column, so the grid acts as a vertical list.
            wqRecycler.setLayoutManager(manager);
            mWorkAdapter = new WorkAdapter(NewWqActivity.this, R.layout.wq_item, "wq");
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWorkAdapter);
            wqRecycler.setAdapter(mLRecyclerViewAdapter);
            // The list request is sent first and the subject request then overwrites data. This is
            // why the list callbacks compare against listCall rather than data.
            mHandler.sendEmptyMessage(0);
            mHandler.sendEmptyMessage(1);//获取科目列表
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        wqRecycler.setLoadMoreEnabled(false);
        wqRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting isLoadMore makes message 0 clear the old rows before fetching.
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Recorded for onActivityResult, which removes this row if the detail screen
                // returns result code 3.
                postion = position;
                Intent intent = new Intent(NewWqActivity.this, WQXQActivity.class);
                intent.putExtra("id", "" + mDataWq.get(position).getId());
                startActivityForResult(intent,1);
            }
        });
    }

    @OnClick({R.id.wq_selete, R.id.back, R.id.add_wq, R.id.delete_wq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wq_selete:
                // The popup is positioned relative to the back view.
                show(back);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.add_wq:
                startActivity(new Intent(this, AddWqActivity.class));
                break;
            case R.id.delete_wq:
                break;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_new_wq;
    }

    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // isLoadMore is only ever set to false in this class, so this branch runs on
                    // every list load: it resets page and empties both lists.
                    if (!isLoadMore) {
                        page = 0;
                        mDataWq.clear();
                        mWorkAdapter.clear();
                    }
                    httpPost("errors_list", "wq");
                    break;
                case 1:
                    getSubject("get_subject_list");
                    break;
                default:
                    break;
            }
        }
    };

    private void getSubject(String pattern) {
        data = RetrofitBean.getApi2().getSubjects(pattern, "");
        data.enqueue(new SimpleCallBack("科目列表") {
            @Override
            protected void showData(int code, String json) {
                super.showData(code, json);
                try {
                    SubjectList list = new Gson().fromJson(json, SubjectList.class);
                    // Each subject id is turned into a string and paired with its name. Only a
                    // successful reply is handled, and buttons are created only after all subjects
                    // are read.
                    for (int i = 0; i < list.getResult().size(); i++) {
                        mDataCourse.add(new IDName("" + list.getResult().get(i).getSubjectId(), list.getResult().get(i).getSubjectName()));
                    }
                    addButton();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void httpPost(String pattern, String tag) {
        // Sends the pattern and token; the other five arguments are empty strings.
        data = RetrofitBean.getApi2().getZY(pattern, token, "", "", "", "", "");
        final Call<ResponseBody> call = data;
        listCall = call;
        data.enqueue(new SimpleCallBack(tag) {
            @Override
            protected void showData(int code, String json) {
                super.showData(code, json);
                if (call != listCall) {
                    return;
                }
                try {
                    WQ wq = new Gson().fromJson(json, WQ.class);
                    // Rows are appended to mDataWq, which message 0 has just cleared, while the
                    // adapter gets this response's list. The empty view follows the size of
                    // mDataWq.
                    mDataWq.addAll(wq.getResult());
                    if (mDataWq.size() == 0) {
                        ivDefault.setVisibility(View.VISIBLE);
                    } else {
                        ivDefault.setVisibility(View.GONE);
                    }
                    mWorkAdapter.setDataList(wq.getResult());
                    if (wqRecycler != null) {
                        wqRecycler.refreshComplete(REQUEST_COUNT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The refresh indicator is stopped even when parsing fails.
                    if (wqRecycler != null) {
                        wqRecycler.refreshComplete(REQUEST_COUNT);
                    }
                }

            }

            @Override
            protected void showData(String message) {
                super.showData(message);
                if (call != listCall) {
                    return;
                }
                try {
                    // Message 0 emptied the list before sending, so a failed fresh load shows the
                    // empty view.
                    if (!isLoadMore) {
                        ivDefault.setVisibility(View.VISIBLE);
                        if (wqRecycler != null) {
                            wqRecycler.refreshComplete(REQUEST_COUNT);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //科目选择弹窗
    public void pop() {
        View view = LayoutInflater.from(NewWqActivity.this).inflate(R.layout.course_find_item, null);
        classRadio = (RadioGroupEx) view.findViewById(R.id.class_rg);
        // In the shared layout, the second label and the relative block are hidden, leaving the
        // title and the radio group.
        TextView title = view.findViewById(R.id.tv_nj);
        TextView chengbanshi = view.findViewById(R.id.tv_cbs);
        RelativeLayout relativeLayout = view.findViewById(R.id.relative);
        title.setText("选择科目");
        chengbanshi.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.GONE);
        // Full width, with height fitted to the content. It is focusable, so it takes key input
        // such as back while open.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Translucent white, with alpha 0xdd.
        ColorDrawable colorDrawable = new ColorDrawable(0xddffffff);
        popupWindow.setBackgroundDrawable(colorDrawable);
    }

    //pop显示位置
    public void show(View view) {
        // Before API 24 the popup drops down under the anchor. From API 24 on it is placed at the
        // window's left edge, pushed down by the back view's height.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(view, 0, 0);
        } else {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, back.getHeight());
        }
    }

    //动态创建RadioButton并设置相关属性
    @SuppressLint("ResourceType")
    private void addButton() {
        // Built from mDataCourse. The sizes and margins below are in pixels.
        rbs = new RadioButton[mDataCourse.size()];
        for (int i = 0; i < mDataCourse.size(); i++) {
            RadioButton rb = new RadioButton(MyApplication.getContextObject());
            rbs[i] = rb;
            // Up to API 19 the radio circle is removed by nulling CompoundButton's private
            // mButtonDrawable through reflection. Later versions accept setButtonDrawable(null).
            if (Build.VERSION.SDK_INT <= 19) {
                try {
                    Field field = rb.getClass()
                            .getSuperclass().getDeclaredField("mButtonDrawable");
                    field.setAccessible(true);
                    field.set(rb, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                rb.setButtonDrawable(null);
            }
            rb.setTextColor(getResources().getColorStateList(R.drawable.text_color_red_black));
            rb.setBackgroundResource(R.mipmap.new_gray_ed_bg);
            // Each button is 150 by 50 pixels, with an 18-pixel left margin and a 30-pixel top
            // margin.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(150, 50);
            params.setMargins(18, 30, 0, 0);
            rb.setLayoutParams(params);
            rb.setGravity(Gravity.CENTER);
            rb.setText(mDataCourse.get(i).getName());
            rb.setTextSize(14);
            classRadio.addView(rb);
            // The first subject starts highlighted and checked. The listener is set only after the
            // loop, so this check does not trigger a reload.
            if (i == 0) {
                rb.setBackgroundResource(R.mipmap.new_red_ed_bg);
                rbs[0].setChecked(true);
            }
        }
        classRadio.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Finds the button whose id was checked and moves the red background from the previous
        // selection to it. It then records the new index, reloads the list and closes the popup.
        for (int i = 0; i < mDataCourse.size(); i++) {
            if (rbs[i].getId() == checkedId) {
                rbs[i].setBackgroundResource(R.mipmap.new_red_ed_bg);
                rbs[selete].setBackgroundResource(R.mipmap.new_gray_ed_bg);
                selete = i;
                mHandler.sendEmptyMessage(0);
                popupWindow.dismiss();
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 from the detail screen removes the tapped row at the same position from
        // both lists, keeping them aligned, instead of reloading.
        if (requestCode == 1 && resultCode == 3) {
            if (postion != -1) {
                mDataWq.remove(postion);
                mWorkAdapter.remove(postion);
                if (mDataWq.size() == 0) {
                    ivDefault.setVisibility(View.VISIBLE);
                }
                // Refreshes the wrapping adapter that the recycler displays.
                mLRecyclerViewAdapter.notifyDataSetChanged();
                return;
            }
        } else {
            return;
        }
    }
}

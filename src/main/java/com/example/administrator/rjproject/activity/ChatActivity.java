/*
 * Chat screen with two tabs, a friends fragment and a sessions fragment, swapped inside
 * R.id.fragment by hiding one and showing or adding the other. On start it reads the user type and
 * token from the "user" preferences; non-students get a class picker bar, and the teacher's
 * classes are requested. The first class returned becomes the default: its name goes to tvtv and
 * its id is stored under "classid". Picking another class in the bottom dialog updates the label
 * and the stored id, then shows the friends tab again. The field current tracks the visible
 * fragment so getFragment knows which one to hide.
 */
package com.example.administrator.rjproject.activity;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.MyListViewAdapter;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.fragment.FriendsFragment;
import com.example.administrator.rjproject.fragment.SessionsFragment;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.IDName;
import com.example.administrator.rjproject.javabean.Teacher_BJ;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ChatActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.hy_linear)
    LinearLayout hyLinear;
    @BindView(R.id.hh_linear)
    LinearLayout hhbLinear;
    @BindView(R.id.tvtv)
    TextView tvtv;
    @BindView(R.id.ll_pgzy_bjxx)
    LinearLayout llbjxx;

    /**
     * Index 0 holds FriendsFragment and index 1 holds SessionsFragment; getFragment and the tab
     * clicks rely on this order.
     */
    private List<Fragment> mFragments;
    /**
     * Starts at 0 because initData adds fragment 0 first.
     */
    private int current = 0;
    private String type;
    private String token;
    private Teacher_BJ teacher_bj;
    private Dialog bottomDialog;
    private MyListViewAdapter myListViewAdapter;
    /**
     * One display row per class, added in the same order as teacher_bj.getResult(), so a list
     * position points to the same class in both.
     */
    private ArrayList<IDName> mData;
    private ListView xkSxLv;
    private TextView czTV;
    private SharedPreferencesHelper shared;
    private Call<ResponseBody> data;
    private String classId = "";

    @Override
    public void initData() {
        mData = new ArrayList<>();
        shared = new SharedPreferencesHelper(this, "user");
        // The value "学生" marks a student; any other value, including the empty default, gets the
        // class picker and the class request.
        type = shared.getSharedPreference("type", "").toString();
        token = shared.getSharedPreference("token", "").toString();

        if (type.equals("学生")) {
            llbjxx.setVisibility(View.GONE);
        } else {
            // The request is asynchronous, so mData and teacher_bj stay empty until the response
            // arrives.
            httpPost("bj");
            llbjxx.setVisibility(View.VISIBLE);
        }
        mFragments = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                mFragments.add(new FriendsFragment());
            }
            if (i == 1) {
                mFragments.add(new SessionsFragment());
            }
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        removeRestoredTabs(ft, 2);
        // Tag "0" matches the String.valueOf(num) tags that getFragment uses for later adds.
        ft.add(R.id.fragment, mFragments.get(0), "0");
        ft.commit();

        // The friends tab starts highlighted, in step with fragment 0 being shown.
        hyLinear.setBackgroundResource(R.mipmap.bg_selete);
        hhbLinear.setBackgroundResource(0);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.back, R.id.hy_linear, R.id.hh_linear, R.id.ll_pgzy_bjxx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.hy_linear:
                getFragment(0);
                hyLinear.setBackgroundResource(R.mipmap.bg_selete);
                hhbLinear.setBackgroundResource(0);
                // The picker bar shows only on the friends tab and only for non-students; the
                // sessions tab always hides it.
                if (type.equals("学生")) {
                    llbjxx.setVisibility(View.GONE);
                } else {
                    llbjxx.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.hh_linear:
                getFragment(1);
                hhbLinear.setBackgroundResource(R.mipmap.bg_selete);
                hyLinear.setBackgroundResource(0);
                llbjxx.setVisibility(View.GONE);
                break;
            case R.id.ll_pgzy_bjxx:
                // Each tap builds a new dialog; initPop must run first because showNj uses
                // bottomDialog, xkSxLv and czTV.
                initPop();
                showNj();
                break;
        }
    }

    private void initPop() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_nj, null);
        xkSxLv = (ListView) contentView.findViewById(R.id.xk_sx_lv);
        czTV = (TextView) contentView.findViewById(R.id.xk_sx_nj);
        bottomDialog.setContentView(contentView);
        // Read after setContentView, which attaches the view and gives it layout params to widen
        // to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    private void showNj() {
        try {
            Log.e("加载数据", "showNj");
            myListViewAdapter = new MyListViewAdapter(this, mData, "nj");
            xkSxLv.setAdapter(myListViewAdapter);
            myListViewAdapter.notifyDataSetChanged();
            xkSxLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    bottomDialog.dismiss();
                    Log.e("加载数据", "onItemClick");
                    // position indexes teacher_bj.getResult() directly, which works because the
                    // mData rows were added in that order.
                    tvtv.setText(teacher_bj.getResult().get(position).getClassName());
                    classId=teacher_bj.getResult().get(position).getClassId()+"";
                    // Stores the id as an int, parsed back from the string built on the line
                    // above.
                    shared.put("classid",Integer.parseInt(classId));
                    getFragment(0);
                }
            });
            // The dialog opens only when at least one class row has loaded; otherwise a toast says
            // no class is bound.
            if (mData.size() > 0) {
                bottomDialog.show();
            } else {
                Toast.makeText(this, "没有绑定班级哦", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try, whether or not the dialog opened.
        czTV.setText("年级");
    }

    private void getFragment(int num) {
        // Example: with current 0 and num 1 the first time, friends is hidden, sessions is added
        // with tag "1" and current becomes 1. A later call with num 0 hides sessions and shows the
        // friends fragment, which is already added.
        Fragment fragment1 = mFragments.get(current);
        Fragment fragment2 = mFragments.get(num);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fragment1);
        if (fragment2.isAdded()) {
            ft.show(fragment2);
        } else {
            ft.add(R.id.fragment, fragment2, String.valueOf(num));
        }
        current = num;
        ft.commit();
    }

    public void httpPost(final String flag) {
        // The "bj" flag selects the request for the teacher's class list.
        if (flag.equals("bj")) {
            data = RetrofitBean.getApi2().getBj(token);
        }
        // The same flag goes to SimpleCallBack and is checked again inside to choose the parser.
        data.enqueue(new SimpleCallBack(flag) {
            @Override
            protected void showData(String s) {
                super.showData(s);
            }

            @Override
            protected void showData(int code, String s) {
                super.showData(code, s);
                try {
                    Gson gson = new Gson();
                    if (flag.equals("bj")) {
                        teacher_bj = gson.fromJson(s, Teacher_BJ.class);
                        // The first class becomes the default selection; an empty result leaves
                        // the label and "classid" unchanged.
                        if (teacher_bj.getResult().size() > 0) {
                            tvtv.setText(teacher_bj.getResult().get(0).getClassName());
                            shared.put("classid",teacher_bj.getResult().get(0).getClassId());
                            getFragment(0);
                        }

                        // Rows are appended to mData without clearing it first.
                        for (int n = 0; n < teacher_bj.getResult().size(); n++) {
                            // Row text joins grade name and class name with no separator, so
                            // "Grade 3" and "Class 2" become "Grade 3Class 2"; the id part is left
                            // empty.
                            mData.add(new IDName("", teacher_bj.getResult().get(n).getGradeName() + teacher_bj.getResult().get(n).getClassName()));

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}

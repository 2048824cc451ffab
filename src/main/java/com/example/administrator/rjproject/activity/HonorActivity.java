/*
 * Shows two pages in one container, switched by the dz_linear and phb_linear tabs. For users whose
 * stored type differs from the literal checked in initData, it also loads the class list so that
 * one class can be chosen. getBj fetches the classes and either picks the first one (message 1, at
 * start) or fills a bottom dialog for picking (message 2, when ll_kcb_bjxx is tapped). The chosen
 * classId is the shared state: it goes to the registered Listeners when getBj sets it, when a page
 * is first added, and to any listener that registers after it is set. current tracks the visible
 * fragment so getFragment can hide it.
 */
package com.example.administrator.rjproject.activity;

import android.app.Dialog;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.MyListViewAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.fragment.HonorMainFragment;
import com.example.administrator.rjproject.fragment.HonorMainphbFragment;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.IDName;
import com.example.administrator.rjproject.javabean.Teacher_BJ;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts two fragments that dz_linear and phb_linear switch between. Users whose type is not the
 * compared literal also get a class picker, and the chosen classId is sent to every linstenr.
 */
public class HonorActivity extends BaseActivity {
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.tvtv)
    TextView tvtv;
    @BindView(R.id.ll_kcb_bjxx)
    LinearLayout llKcbBjxx;
    @BindView(R.id.back_relative)
    RelativeLayout backRelative;
    @BindView(R.id.dz_linear)
    LinearLayout dzLinear;
    @BindView(R.id.phb_linear)
    LinearLayout phbLinear;
    @BindView(R.id.collect)
    LinearLayout collect;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    /**
     * Classes as id/name pairs for the picker's adapter, rebuilt in the same order as teacher_bj's
     * result so one list position indexes both.
     */
    private ArrayList<IDName> mData;
    private MyListViewAdapter myListViewAdapter;
    private String type, token, classId;
    private Dialog bottomDialog;
    /**
     * Index 0 is HonorMainFragment and index 1 is HonorMainphbFragment; these indexes match the
     * tags passed to add and the values of current.
     */
    private List<Fragment> mFragments;
    /**
     * Index into mFragments of the fragment now shown; it starts at 0 because initData adds that
     * fragment first.
     */
    private int current = 0;
    /**
     * The last parsed class list, kept so the picker's click handler can read the tapped class's
     * id and names.
     */
    private Teacher_BJ teacher_bj;


    @Override
    public void initData() {
        // If reading preferences throws, token and type stay unset and the exception is only
        // printed.
        try {
            token = mShared.getSharedPreference("token", "").toString();
            type = mShared.getSharedPreference("type", "").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mData = new ArrayList<>();
        mFragments = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                mFragments.add(new HonorMainFragment());
            }

            if (i == 1) {
                mFragments.add(new HonorMainphbFragment());
            }
        }
        // Only users of other types see the class picker and trigger the initial class load.
        if (type.equals("学生")) {
            llKcbBjxx.setVisibility(View.GONE);
        } else {
            mHandler.sendEmptyMessage(1);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        removeRestoredTabs(transaction, 2);
        transaction.add(R.id.fragment, mFragments.get(0), "0");
        transaction.commit();
        // The dz tab starts highlighted because fragment 0 is the one added above.
        dzLinear.setBackgroundResource(R.mipmap.bg_selete);
        phbLinear.setBackgroundResource(0);

    }

    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 selects the first class automatically; message 2 fills and shows the
                // picker dialog.
                case 1:
                    getBj(1);
                    break;
                case 2:
                    getBj(2);
                    break;
            }
        }
    };

    @Override
    public int intiLayout() {
        return R.layout.activity_honor;
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.back, R.id.ll_kcb_bjxx, R.id.dz_linear, R.id.phb_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_kcb_bjxx:
                // showPop must run before message 2 is sent, because the response handler uses the
                // showPop and bottomDialog it creates.
                showPop();
                mHandler.sendEmptyMessage(2);
                break;
            case R.id.dz_linear:
                getFragment(0);
                dzLinear.setBackgroundResource(R.mipmap.bg_selete);
                phbLinear.setBackgroundResource(0);
                break;
            case R.id.phb_linear:
                getFragment(1);
                phbLinear.setBackgroundResource(R.mipmap.bg_selete);
                dzLinear.setBackgroundResource(0);
                break;
        }
    }

    private void getFragment(int index) {
        try {
            // Hides the current fragment, then shows the target if it is already added or adds it
            // with its index as tag. Example: the first tap on phb_linear hides fragment 0, adds
            // fragment 1 with tag "1" and sets current to 1.
            Fragment fragment = mFragments.get(current);
            Fragment fragment1 = mFragments.get(index);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(fragment);
            if (fragment1.isAdded()) {
                fragmentTransaction.show(fragment1);
            } else {
                // Before a page is added for the first time, listeners get the current classId,
                // which is still null if no class list has loaded yet.
                if (!type.equals("学生")) {
                    for (Listener each : linstenr) {
                        each.listener(classId);
                    }
                }
                fragmentTransaction.add(R.id.fragment, fragment1, String.valueOf(index));
            }
            // current is updated before commit, so the next call hides this fragment.
            current = index;
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取班级列表
     */
    private void getBj(int i) {
        RetrofitBean.getApi2().getBj(token).enqueue(new SimpleCallBack<String>("班级") {
            @Override
            protected void showData(int code, String responseBody) {
                super.showData(code, responseBody);
                try {
                    // The whole class list is parsed on each call and mData is rebuilt from it, so
                    // repeated calls do not duplicate entries.
                    teacher_bj = new Gson().fromJson(responseBody, Teacher_BJ.class);
                    mData.clear();
                    for (int b = 0; b < teacher_bj.getResult().size(); b++) {
                        mData.add(new IDName("" + teacher_bj.getResult().get(b).getClassId(), teacher_bj.getResult().get(b).getClassName()));
                    }
                    if (i == 1) {
                        // With an empty class list no class is picked, and classId keeps its
                        // earlier value.
                        if (mData.size() > 0) {
                            tvtv.setText(teacher_bj.getResult().get(0).getClassName());
                            classId = "" + teacher_bj.getResult().get(0).getClassId();
                            for (Listener each : linstenr) {
                                each.listener(classId);
                            }

                        }

                    }
                    if (i == 2) {
                        myListViewAdapter = new MyListViewAdapter(HonorActivity.this, mData, "nj");
                        // showPop() ran before message 2 was sent, so the list view exists when
                        // this runs.
                        showPop.xkSxLv.setAdapter(myListViewAdapter);
                        myListViewAdapter.notifyDataSetChanged();
                        showPop.xkSxLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                classId = "" + teacher_bj.getResult().get(i).getClassId();
                                tvtv.setText(teacher_bj.getResult().get(i).getGradeName() + teacher_bj.getResult().get(i).getClassName());
                                for (Listener each : linstenr) {
                                    each.listener(classId);
                                }
                                bottomDialog.dismiss();
                            }
                        });
                        // The dialog is shown only after its list is filled; if parsing throws, it
                        // is not shown.
                        bottomDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private ShowPop showPop;

    private void showPop() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        // A view inflated without a parent has no layout params until setContentView attaches it,
        // so the params are read only after that call.
        View popView = LayoutInflater.from(MyApplication.getContextObject()).inflate(R.layout.pop_nj, null);
        showPop = new ShowPop(popView);

        bottomDialog.setContentView(popView);
        ViewGroup.LayoutParams layoutParams = popView.getLayoutParams();
        // Full screen width and a fixed height of 512 pixels, anchored to the bottom of the
        // window.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = 512;
        popView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    /**
     * Every attached fragment that setLinstenr was called with; each notification goes to all.
     */
    List<Listener> linstenr = new ArrayList<>();

    /**
     * 函数功能：用于回调
     *
     * @param linstenr
     */
    public void setLinstenr(Listener linstenr) {
        // Nothing in this class removes a listener, so registering the same one twice means it is
        // called twice on each notification.
        this.linstenr.add(linstenr);
        // A page attached after the class list's answer is told the class it missed.
        if (classId != null) {
            linstenr.listener(classId);
        }
    }

    /**
     * 函数功能：用于回调
     */
    public interface Listener {
        /**
         * Receives the chosen class id as the string form of getClassId, made by concatenating it
         * onto an empty string.
         */
        void listener(String classId);
    }

    /**
     * Holds the picker dialog's list and label, bound from the inflated popup view on
     * construction; showPop creates a new one each time it runs.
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

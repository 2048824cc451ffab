/*
 * Shows a three-column grid of grades grouped under type headers and lets the user pick one.
 * initView builds the adapter and asks ModifyGidPresenter for the list, which comes back
 * asynchronously through handleMessage with what 0. That reply flattens each type into a
 * full-width header followed by its grades, and pre-marks the grade matching the stored "gid".
 * Tapping a grade moves the mark and asks the presenter to save it; a what 1 reply hands the
 * chosen name back through setResult and closes the screen. initData relies on initView having
 * already created the adapter and found the back view.
 */
package com.example.administrator.rjproject.activity.ynjd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.ModifyGidAdapter;
import com.example.administrator.rjproject.javabean.GidBean;
import com.example.administrator.rjproject.javabean.ModifyGidBean;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.orhanobut.hawk.Hawk;
import com.valmelio.net.library.base.BaseMvpActivity;
import com.valmelio.net.library.mvp.IView;
import com.valmelio.net.library.mvp.Message;
import com.valmelio.net.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ModifyGidActivity extends BaseMvpActivity<ModifyGidPresenter> implements IView {

    private RecyclerView mRvUserGid;
    private ModifyGidAdapter mModifyGidAdapter;
    /**
     * Flat list backing the adapter, with ModifyGidBean headers and grade beans interleaved in
     * display order; the span lookup indexes this same list, so it must stay the one handed to the
     * adapter.
     */
    private List<MultiItemEntity> mItemEntities = new ArrayList<>();
    private TextView mTvBack;
    private SharedPreferencesHelper shared;
    private String token;

    /**
     * Runs before the content view is set and asks for dark status bar icons, using both the
     * platform flag and the library helper.
     */
    @Override
    protected void setContentViewBerfore() {
        //设置高亮状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Utils.MIUISetStatusBarLightMode(getWindow(), true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRvUserGid = findViewById(R.id.rv_user_gid);
        mTvBack = findViewById(R.id.tv_back);

        initAdapter();

        // The request is asynchronous, so the grid stays empty until the what 0 message arrives.
        mPresenter.getTypeGradeList();
    }

    @Override
    protected void initData() {
        shared = new SharedPreferencesHelper(this, "user");
        // Falls back to an empty string when no token is stored, and that value is sent as is by
        // updateGrade.
        token = shared.getSharedPreference("token", "").toString();

        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mModifyGidAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_grade) {
                    try {
                        List<MultiItemEntity> data = adapter.getData();
                        // Clears select on every grade except the tapped position, so at most one
                        // grade stays marked; headers are skipped by the instanceof test. For data
                        // [header, g1, g2, header, g3], a tap at position 2 leaves only g2
                        // selected.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i) instanceof GidBean.ResultBean.GradeBean) {
                                GidBean.ResultBean.GradeBean gradeBean = (GidBean.ResultBean.GradeBean) data.get(i);
                                if (i == position) {
                                    gradeBean.select = true;
                                } else {
                                    gradeBean.select = false;
                                }
                            }

                        }
                        mModifyGidAdapter.notifyDataSetChanged();

                        // The cast relies on tv_grade being clicked only inside grade rows; any
                        // exception here is only printed.
                        GidBean.ResultBean.GradeBean item = (GidBean.ResultBean.GradeBean) data.get(position);

                        // The gid travels as text; the presenter parses it back to an int before
                        // storing it.
                        mPresenter.updateGrade(token, item.gid + "", item.grade_name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    private void initAdapter() {
        mModifyGidAdapter = new ModifyGidAdapter(mItemEntities, this);
        mRvUserGid.setLayoutManager(new GridLayoutManager(this, 3));
        mRvUserGid.setAdapter(mModifyGidAdapter);
    }

    @Override
    protected int bindLayoutID() {
        return R.layout.activity_modifygid;
    }

    @Override
    protected ModifyGidPresenter getPresenter() {
        return new ModifyGidPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void handleMessage(Message msg) {
        // The presenter sends 0 for a loaded list and 1 for a saved grade; its error code 10 falls
        // to default and changes nothing here.
        switch (msg.what) {
            case 0:
                try {
                    // Defaults to 1 when nothing is stored, so the grade with gid 1 is
                    // pre-selected on first use if it exists.
                    int gidsp = Hawk.get("gid", 1);
                    List<GidBean.ResultBean> gradeBeans = (List<GidBean.ResultBean>) msg.obj;
                    if (gradeBeans != null && gradeBeans.size() > 0) {
                        for (int i = 0; i < gradeBeans.size(); i++) {
                            mItemEntities.add(new ModifyGidBean(gradeBeans.get(i).type));
                            for (int j = 0; j < gradeBeans.get(i).grade.size(); j++) {
                                if (gradeBeans.get(i).grade.get(j).gid == gidsp) {
                                    gradeBeans.get(i).grade.get(j).select = true;
                                }
                                mItemEntities.add(gradeBeans.get(i).grade.get(j));
                            }
                        }
                        mModifyGidAdapter.setNewData(mItemEntities);
                        mModifyGidAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                                // A header takes every span, and each grade takes one. With 3
                                // spans, each type's grades therefore fill rows of three beneath a
                                // header that occupies its own row.
                                return mItemEntities.get(position) instanceof ModifyGidBean ? gridLayoutManager.getSpanCount() : 1;
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 1:
                String mGidNmae = (String) msg.obj;
                // The intent only carries "gid_name" back to the caller as the result; it is not
                // started.
                Intent intent = new Intent(this, YnjdTcActivity.class);
                intent.putExtra("gid_name", mGidNmae);
                setResult(RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }
    }
}

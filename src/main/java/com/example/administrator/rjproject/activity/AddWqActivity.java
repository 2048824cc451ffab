/*
 * Screen whose only behaviour is a back button that finishes it; intiLayout returns its layout
 * resource, and initData and setListener do nothing.
 */
package com.example.administrator.rjproject.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.bean.BaseActivity;

public class AddWqActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_add_wq;
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}

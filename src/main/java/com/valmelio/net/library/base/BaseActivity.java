package com.valmelio.net.library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

/**
 * onCreate runs initData (with the intent's extras, else the saved state), sets the layout from
 * bindLayout(), then initView and doBusiness. Clicks reach onWidgetClick unless 200 ms apart.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    private long lastClick = 0L;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        initData(extras != null ? extras : savedInstanceState);
        setContentView(bindLayout());
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        initView(savedInstanceState, contentView);
        doBusiness();
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void onClick(View v) {
        long time = System.currentTimeMillis();
        if (time - lastClick >= 200) {
            lastClick = time;
            onWidgetClick(v);
        }
    }
}

/*
 * AppCompatActivity base for MVP screens. onCreate gets the presenter, optionally registers with
 * EventBus, sets a nonzero layout after the setContentViewBerfore hook, binds ButterKnife, then
 * runs initView and initData. onDestroy tears down the presenter, the binder and EventBus. onClick
 * drops clicks that come within 200 ms of the last accepted one.
 */
package com.valmelio.net.library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valmelio.net.library.mvp.IPresenter;

import org.simple.eventbus.EventBus;

public abstract class BaseMvpAppActivity<P extends IPresenter> extends AppCompatActivity implements View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();

    protected P mPresenter;
    private Unbinder mUnbinder;

    /**
     * 是否使用 EventBus
     */
    protected boolean useEventBus() {
        return true;
    }

    protected abstract int bindLayoutID();

    protected abstract void setContentViewBerfore();

    /**
     * 初始化布局View如，TextView,Button等
     */
    protected abstract void initView(Bundle savedInstanceState);

    /***
     * 具体业务逻辑数据请求的地方
     */
    protected abstract void initData();
    protected abstract P getPresenter();

    /***
     * 点击事件
     */
    public void onWidgetClick(View view) {}

    @Override
    @Nullable
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is assigned before any view setup, so later hooks can call it.
        mPresenter = getPresenter();
        if (useEventBus()) {
            //如果要使用EventBus请将此方法返回true
            EventBus.getDefault().register(this);
        }

        // When bindLayoutID returns 0, the subclass must supply its own content, because neither
        // the hook nor setContentView runs.
        if (bindLayoutID() != 0) {
            setContentViewBerfore();
            setContentView(bindLayoutID());
        }
        mUnbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After restore, a missing presenter is fetched again, but an existing one is kept.
        if (mPresenter == null) {
            mPresenter = getPresenter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // The Unbinder.EMPTY sentinel is skipped, so only real bindings are unbound.
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        // Unregistering depends on useEventBus again, so the method must give a stable answer.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        this.mPresenter = null;
        this.mUnbinder = null;
    }

    /**
     * One timestamp is shared by all views clicked in this activity.
     */
    private long lastClick = 0L;

    /**
     * 防止快速点击 200ms
     */
    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A click exactly 200 ms after the last accepted one passes. At 199 ms it is dropped, and
        // lastClick is left unchanged.
        if ( time - lastClick >= 200) {
            lastClick = time;
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (!isFastClick())
            onWidgetClick(v);
    }

}

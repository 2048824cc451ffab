/*
 * Lets a fragment put off initData until it is first shown. onCreateView and setUserVisibleHint
 * both check two flags, so initData runs once per created view, whichever of the two calls comes
 * last.
 */
package com.example.administrator.rjproject.bean;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * onCreateView inflates getContentLayout(), binds views, then runs initView(), initData() (at
 * once, or when first shown if isLazyLoad()) and setListener().
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set once the views are bound. setUserVisibleHint can arrive before onCreateView, and without
     * this flag initData would run against unbound views.
     */
    private boolean viewReady;
    private boolean loaded;

    protected abstract int getContentLayout();

    protected abstract boolean isLazyLoad();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, view);
        viewReady = true;
        initView();
        // Example: a lazy fragment that is not yet visible gets loaded false, so initData waits
        // for setUserVisibleHint(true).
        loaded = !isLazyLoad() || getUserVisibleHint();
        if (loaded) {
            initData();
        }
        setListener();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewReady && !loaded) {
            loaded = true;
            initData();
        }
    }
}

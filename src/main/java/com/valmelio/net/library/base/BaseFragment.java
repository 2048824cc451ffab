/*
 * Template fragment: each view creation inflates the subclass's layout, then calls initView before
 * initData, so data setup can use the views it found.
 */
package com.valmelio.net.library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * onCreateView inflates getContentViewLayoutID(), then runs initView and initData.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getContentViewLayoutID();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        initView(view);
        initData();
        return view;
    }
}

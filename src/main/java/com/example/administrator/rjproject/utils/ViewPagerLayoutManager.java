/*
 * Non-reversed linear layout that gives its RecyclerView a PagerSnapHelper when the view attaches,
 * so flings settle on one item at a time.
 */
package com.example.administrator.rjproject.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * 整页翻动的 LinearLayoutManager: 每次滑动停在一页上
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Skips attaching when a fling listener is already set, because the snap helper would
        // reject that with an exception.
        if (view.getOnFlingListener() == null) {
            mPagerSnapHelper.attachToRecyclerView(view);
        }
    }
}

/*
 * Grid layout manager whose scrolling can be switched off at run time, while layout itself is
 * unchanged.
 */
package com.example.administrator.rjproject.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可禁止滚动的 GridLayoutManager(嵌套在 ScrollView 中时使用)
 */
public class MyGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * Each axis reports scrollable only while the flag is on and the base grid would scroll that
     * way, so turning the flag off stops the list from taking scroll gestures.
     */
    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}

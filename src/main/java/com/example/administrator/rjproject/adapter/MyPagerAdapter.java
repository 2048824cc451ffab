/*
 * Backs a ViewPager with a fixed list of views that already exist. Each page is the view at its
 * index: it is added to the container when the pager creates the page and removed when the pager
 * destroys it. The view itself is the page key, so isViewFromObject is a plain identity check.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {

    private ArrayList<View> simpleDraweeViews;
    private Context mContext;

    public MyPagerAdapter(ArrayList<View> simpleDraweeViews, Context context) {
        this.simpleDraweeViews = simpleDraweeViews;
        mContext = context;
    }

    @Override
    public int getCount() {
        return simpleDraweeViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(simpleDraweeViews.get(position));
        return simpleDraweeViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(simpleDraweeViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Shows the "点赞排行榜" ranking as a single tab over a ViewPager fed by LabVpAdapter in "phb" mode.
 * initView builds the one-title list and lets the tab layout create its tab from the pager. It
 * then replaces that tab with a custom icon-and-text view from getTabView. setListener recolours
 * the view's text on selection changes, and the screen reuses the fragment_honor_main layout and
 * the tab_top view.
 */
package com.example.administrator.rjproject.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.LabVpAdapter;
import com.example.administrator.rjproject.bean.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HonorMainphbFragment extends BaseFragment {
    @BindView(R.id.main_tab)
    XTabLayout mainTab;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    @BindView(R.id.xian)
    TextView xian;
    private LabVpAdapter mLabVpAdapter;
    private List<String> mTitles;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_honor_main;
    }

    @Override
    protected void initView() {
        try {
            mTitles = new ArrayList<>();
            // No indicator styling is set here, so the divider itself is painted red and given a
            // height of 2 pixels.
            xian.setBackgroundColor(Color.rgb(239, 56, 58));
            xian.setHeight(2);
            mTitles.add("点赞排行榜");
            mLabVpAdapter = new LabVpAdapter(getChildFragmentManager(), mTitles, "phb");
            mainViewpager.setAdapter(mLabVpAdapter);
            mainTab.setupWithViewPager(mainViewpager);
            mainTab.setTabMode(XTabLayout.MODE_SCROLLABLE);//设置可以滑动
            setupTabIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // Registered for every user; the handlers rely on the custom view that setupTabIcons put
        // on the tab.
        mainTab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Only the text colour changes between states; the icon stays honor_dz2 and the sizes stay as
     * getTabView set them, 16x16 pixels and 16sp.
     */
    private void changeTabSelect(XTabLayout.Tab tab) {
        View customView = tab.getCustomView();
        ImageView imageView = (ImageView) customView.findViewById(R.id.img_title);
        TextView textView = (TextView) customView.findViewById(R.id.txt_title);
        textView.setTextColor(Color.rgb(239, 56, 58));//明示选中
        imageView.setImageResource(R.mipmap.honor_dz2);
        mainViewpager.setCurrentItem(0);
    }

    private void changeTabNormal(XTabLayout.Tab tab) {
        View customView = tab.getCustomView();
        ImageView imageView = (ImageView) customView.findViewById(R.id.img_title);
        TextView textView = (TextView) customView.findViewById(R.id.txt_title);
        textView.setTextColor(Color.rgb(141, 141, 141));
        imageView.setImageResource(R.mipmap.honor_dz2);
    }

    private void setupTabIcons() {
        mainTab.getTabAt(0).setCustomView(getTabView(0));
    }

    /**
     * Styles the tab as selected from the start, red text at 16sp, whatever the position; position
     * indexes mTitles, so only 0 is valid here.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.tab_top, null);
        ImageView img_title = (ImageView) v.findViewById(R.id.img_title);
        TextView txt_title = (TextView) v.findViewById(R.id.txt_title);
        txt_title.setText(mTitles.get(position));
        img_title.setImageResource(R.mipmap.honor_dz2);
        //设置tab颜色
        txt_title.setTextColor(Color.rgb(239, 56, 58));
        img_title.setLayoutParams(new LinearLayout.LayoutParams(16, 16));//设置图标大小
        txt_title.setTextSize(16);//设置选中文字大小

        return v;
    }
}

/*
 * Builds the honour detail screen as a tab strip over a ViewPager whose pages come from
 * LabVpAdapter in "mx" mode. initView reads the user type saved in the "user" preferences and
 * picks the titles. The "学生" type gets two tabs, "我的明细" then "班级明细", and any other type gets only
 * "班级明细". After the tab layout creates its tabs from the pager, setupTabIcons swaps in custom
 * views from getTabView. For two tabs, setListener restyles those views as the selection moves,
 * and it reads type, so it must run after initView.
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
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseFragment;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class HonorMainFragment extends BaseFragment {

    @BindView(R.id.main_tab)
    XTabLayout mainTab;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    @BindView(R.id.xian)
    TextView xian;
    private LabVpAdapter mLabVpAdapter;
    /**
     * These defaults serve the single-tab case: for a non-student the only tab is index 0, so
     * getTabView(0) shows tabIconsPressed[0], the red class icon. The student branch replaces both
     * arrays with two entries each.
     */
    private int[] tabIcons = {
            R.mipmap.honor_mymx
    };
    private int[] tabIconsPressed = {
            R.mipmap.honor_class_mx_red
    };
    private List<String> mTitles;
    private SharedPreferencesHelper shared;
    private String type;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_honor_main;
    }

    @Override
    protected void initView() {
        try {
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            type = shared.getSharedPreference("type", "").toString();
            mTitles = new ArrayList<>();
            mTitles.clear();
            // Only the exact stored value "学生" takes this branch; an empty or missing type falls
            // through to the single-tab layout.
            if (type.equals("学生")) {//老师不显示我的明细
                xian.setBackgroundColor(Color.rgb(211, 211, 211));//#d3d3d3
                mainTab.setSelectedTabIndicatorColor(Color.rgb(239, 56, 58));
                // Students get a red indicator of height 2 and a grey divider; the else branch
                // instead paints the divider red as a 2-pixel bar.
                mainTab.setSelectedTabIndicatorHeight(2);
                tabIcons = new int[]{
                        R.mipmap.honor_mymx,
                        R.mipmap.honor_class_mx
                };
                tabIconsPressed = new int[]{
                        R.mipmap.honor_mymx_red,
                        R.mipmap.honor_class_mx_red
                };
                // Added before "班级明细" so that list order matches the page indexes 0 and 1 that
                // changeTabSelect jumps to.
                mTitles.add("我的明细");
            }else{
                xian.setBackgroundColor(Color.rgb(239,56,58));
                xian.setHeight(2);
            }
            mTitles.add("班级明细");
            mLabVpAdapter = new LabVpAdapter(getChildFragmentManager(), mTitles, "mx");
            mainViewpager.setAdapter(mLabVpAdapter);
            // The tabs must exist before setupTabIcons calls getTabAt on them.
            mainTab.setupWithViewPager(mainViewpager);
            if (type.equals("学生")) {
                mainTab.setTabMode(XTabLayout.MODE_FIXED);//设置充满整个控件
            } else {
                mainTab.setTabMode(XTabLayout.MODE_SCROLLABLE);//设置可以滑动
            }
            setupTabIcons();
        } catch (Exception e) {
            // Any failure is only printed, leaving whatever part of the tabs was already set up.
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // The single-tab layout keeps the styling from getTabView, so no listener is added.
        if (type.equals("学生")) {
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
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Turns the selected tab red with an 18x18 pixel icon and 16sp text, choosing the red icon and
     * the page from the tab's title. A title matching neither leaves icon and page unchanged. The
     * tab must carry the custom view from getTabView, or getCustomView returns null.
     */
    private void changeTabSelect(XTabLayout.Tab tab) {
        View customView = tab.getCustomView();
        ImageView imageView = (ImageView) customView.findViewById(R.id.img_title);
        TextView textView = (TextView) customView.findViewById(R.id.txt_title);
        textView.setTextColor(Color.rgb(239, 56, 58));//明示选中
        if (textView.getText().toString().equals("我的明细")) {
            imageView.setImageResource(R.mipmap.honor_mymx_red);
            mainViewpager.setCurrentItem(0);
        }
        if (textView.getText().toString().equals("班级明细")) {
            imageView.setImageResource(R.mipmap.honor_class_mx_red);
            mainViewpager.setCurrentItem(1);
        }
        imageView.setLayoutParams(new LinearLayout.LayoutParams(18, 18));
        textView.setTextSize(16);//设置选中时的文字大小
    }

    /**
     * Reverses changeTabSelect: grey text, plain icon, 16x16 pixels and 14sp, without moving the
     * pager.
     */
    private void changeTabNormal(XTabLayout.Tab tab) {
        View customView = tab.getCustomView();
        ImageView imageView = (ImageView) customView.findViewById(R.id.img_title);
        TextView textView = (TextView) customView.findViewById(R.id.txt_title);
        textView.setTextColor(Color.rgb(141, 141, 141));//明示未选中
        if (textView.getText().toString().equals("我的明细")) {
            //未选中的变为无色
            imageView.setImageResource(R.mipmap.honor_mymx);
        }
        if (textView.getText().toString().equals("班级明细")) {
            imageView.setImageResource(R.mipmap.honor_class_mx);
        }
        imageView.setLayoutParams(new LinearLayout.LayoutParams(16, 16));
        textView.setTextSize(14);//设置为未选中时的文字大小
    }

    /**
     * Index 1 exists only in the student layout, so it is guarded by the same type check as in
     * initView.
     */
    private void setupTabIcons() {
        mainTab.getTabAt(0).setCustomView(getTabView(0));
        if (type.equals("学生")) {
            mainTab.getTabAt(1).setCustomView(getTabView(1));
        }
    }

    /**
     * Gives each tab its starting look: position 0 starts selected (red, pressed icon, 18x18,
     * 16sp) and position 1 unselected (grey, plain icon, 16x16, 14sp), matching what the listener
     * applies later. position must be valid for both mTitles and tabIcons.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.tab_top, null);
        ImageView img_title = (ImageView) v.findViewById(R.id.img_title);
        TextView txt_title = (TextView) v.findViewById(R.id.txt_title);
        txt_title.setText(mTitles.get(position));
        img_title.setImageResource(tabIcons[position]);
        //设置tab颜色
        if (position == 0) {//选中第一个时的颜色
            txt_title.setTextColor(Color.rgb(239, 56, 58));
            img_title.setImageResource(tabIconsPressed[position]);//图标也要变色
            img_title.setLayoutParams(new LinearLayout.LayoutParams(18, 18));//设置图标大小
            txt_title.setTextSize(16);//设置选中文字大小
        }
        if (position == 1) {
            txt_title.setTextColor(Color.rgb(141, 141, 141));
            img_title.setImageResource(tabIcons[position]);
            img_title.setLayoutParams(new LinearLayout.LayoutParams(16, 16));
            txt_title.setTextSize(14);
        }

        return v;
    }
}

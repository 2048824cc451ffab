/*
 * Decides on launch whether to show a three-page image guide or skip past it. initData reads two
 * flags from the "state" preferences and, if the guide was never shown, fills the ViewPager with
 * one inflated page per image. Otherwise it routes by whether a token is stored in the "user"
 * preferences. Both flags are then stored as true, so after a first run the guide is skipped.
 * Reaching the last page reveals the intmain button, whose click opens VisitorActivity.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.MyPagerAdapter;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.StatusBarUtils;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.firsh_vp)
    ViewPager firshVp;
    @BindView(R.id.intmain)
    TextView intmain;
    boolean isFirst = false;
    boolean isFirst1 = false;
    private SharedPreferencesHelper shared;
    private ArrayList<View> views;
    /**
     * One guide page is built per entry, in this order, and the page-selected check below assumes
     * the last index is 2.
     */
    private int[] pageImageIds = new int[]{
            R.mipmap.vp1,
            R.mipmap.vp2,
            R.mipmap.vp3,
    };


    @Override
    public int intiLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        StatusBarUtils.with(this).init();

        shared = new SharedPreferencesHelper(this, "state");
        isFirst = (Boolean) shared.getSharedPreference("isFirst", false);
        isFirst1 = (Boolean) shared.getSharedPreference("isFirst1", false);
        // An unset isFirst1 reads as false, so a fresh install takes the guide branch.
        if (!isFirst1) {
            views = new ArrayList<>();
            for (int i = 0; i < pageImageIds.length; i++) {
                View page = View.inflate(this, R.layout.vp_item, null);
                ImageView iv_vp = (ImageView) page.findViewById(R.id.iv_vp);
                iv_vp.setImageResource(pageImageIds[i]);
                views.add(page);
            }
            firshVp.setAdapter(new MyPagerAdapter(views, this));
        } else {
            shared = new SharedPreferencesHelper(this, "user");
            // A missing token reads as the empty default, so the user goes to VisitorActivity; any
            // stored token sends them to NewMainActivity with state "select".
            if(shared.getSharedPreference("token","").toString().equals("")){
                Intent intent = new Intent(this, VisitorActivity.class);
                startActivity(intent);
                finish();
            }else {
                Intent intent = new Intent(this, NewMainActivity.class);
                intent.putExtra("state","select");
                startActivity(intent);
                finish();
            }

        }
        shared.put("isFirst", true);
        shared.put("isFirst1", true);


        firshVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the third and last guide page, and the button stays visible if the
                // user swipes back.
                if (position == 2) {
                    intmain.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void setListener() {

    }


    /**
     * Finishing keeps Back from returning to the guide.
     */
    @OnClick(R.id.intmain)
    public void onViewClicked() {

        Intent intent = new Intent(this, VisitorActivity.class);
        startActivity(intent);
        finish();

    }
}

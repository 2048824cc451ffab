/*
 * A settings screen that swaps one fragment into the R.id.fragment container per tapped item,
 * showing the password fragment first. flag records the last item chosen. Feedback and about both
 * show a FeedBackFragment, and flag is set before that fragment is created. Clear cache empties
 * Glide's memory cache on the UI thread and its disk cache on a new background thread.
 */
package com.example.administrator.rjproject.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.fragment.FeedBackFragment;
import com.example.administrator.rjproject.fragment.GRSZFragment;

/**
 * Settings: change password (GRSZFragment), clear cache, feedback and about (FeedBackFragment,
 * which reads getFlag() when it attaches, so a new one is added for each).
 */
public class GRSZActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.back_relative)
    RelativeLayout backRelative;
    @BindView(R.id.revise_pwd)
    LinearLayout revisePwd;
    @BindView(R.id.clear_cache)
    LinearLayout clearCache;
    @BindView(R.id.feed_back)
    LinearLayout feedBack;
    @BindView(R.id.about_us)
    LinearLayout aboutUs;
    @BindView(R.id.collect)
    LinearLayout collect;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    /**
     * "revise_pwd", "feed_back" or "about_us": the item last chosen.
     */
    private String flag = "revise_pwd";

    @Override
    public int intiLayout() {
        return R.layout.activity_grsz;
    }

    @Override
    public void initData() {
        show(new GRSZFragment());
    }

    @Override
    public void setListener() {

    }

    /**
     * Feedback and about share one fragment class, so this value is what tells them apart.
     */
    public String getFlag() {
        return flag;
    }

    private void show(Fragment f) {
        // replace removes whatever fragment was in the container. No back-stack entry is added, so
        // Back closes the activity rather than returning to the previous fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, f).commit();
    }

    @OnClick({R.id.back, R.id.revise_pwd, R.id.clear_cache, R.id.feed_back, R.id.about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.revise_pwd:
                flag = "revise_pwd";
                show(new GRSZFragment());
                break;
            case R.id.clear_cache:
                // Glide requires clearMemory on the main thread and clearDiskCache off it, hence
                // the split.
                Glide.get(this).clearMemory();
                new Thread() {
                    @Override
                    public void run() {
                        // Glide keeps its disk cache under the app's cache directory.
                        Glide.get(MyApplication.getContextObject()).clearDiskCache();
                    }
                }.start();
                // The toast appears at once, before the background disk clear has finished.
                Toast.makeText(MyApplication.getContextObject(), "缓存已清除", Toast.LENGTH_SHORT).show();
                break;
            case R.id.feed_back:
                // flag changes before the new fragment attaches, so getFlag() already returns the
                // new value.
                flag = "feed_back";
                show(new FeedBackFragment());
                break;
            case R.id.about_us:
                flag = "about_us";
                show(new FeedBackFragment());
                break;
        }
    }
}

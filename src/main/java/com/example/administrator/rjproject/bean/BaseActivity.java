package com.example.administrator.rjproject.bean;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.example.administrator.rjproject.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * onCreate sets the layout from intiLayout(), binds views, then runs initData() and setListener().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Classroom answer screens (QiangdaActivity) currently open. */
    public static List<Activity> adActs = new ArrayList<>();

    protected final String TAG = getClass().getSimpleName();

    /** The "user" store. */
    protected SharedPreferencesHelper mShared;

    public abstract int intiLayout();

    public abstract void initData();

    public abstract void setListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShared = new SharedPreferencesHelper(this, "user");
        setContentView(intiLayout());
        ButterKnife.bind(this);
        initData();
        setListener();
    }

    public void toastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /** Removes the tab fragments tagged "0" to count - 1 that were restored when the screen was recreated. */
    protected void removeRestoredTabs(FragmentTransaction transaction, int count) {
        for (int i = 0; i < count; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                transaction.remove(restored);
            }
        }
    }

    /** Hides the navigation bar until the user swipes it back. */
    protected void hideBottomUIMenu() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}

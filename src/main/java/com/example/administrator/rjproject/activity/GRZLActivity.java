/*
 * Shows four tabs, each backed by a fragment placed in the framelayout container, and switches
 * between them when a tab row is clicked. initData builds the tab-row array and the fragment list
 * in matching index order and adds only the first fragment. onViewClicked moves the highlight from
 * the previous row to the clicked one, records the new index in target and calls getFragment.
 * getFragment hides the fragment at current, then shows the target fragment if it was added
 * before, or adds it on its first visit. Each fragment is therefore created once and stays alive
 * while hidden, and the back row finishes the activity.
 */
package com.example.administrator.rjproject.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.fragment.GRZLFragment;
import com.example.administrator.rjproject.fragment.MyCourseFragment;
import com.example.administrator.rjproject.fragment.MyDDFragment;
import com.example.administrator.rjproject.fragment.RBCZFragment;

import java.util.ArrayList;
import java.util.List;

public class GRZLActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.back_relative)
    RelativeLayout backRelative;
    @BindView(R.id.my_zl)
    LinearLayout myZl;
    @BindView(R.id.my_cz)
    LinearLayout myCz;
    @BindView(R.id.my_dd)
    LinearLayout myDd;
    @BindView(R.id.my_course)
    LinearLayout myCourse;
    @BindView(R.id.collect)
    LinearLayout collect;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    /**
     * current is the index of the fragment now visible and target the index of the last clicked
     * tab; both start at 0 because initData shows fragment 0 first.
     */
    private int current = 0;
    private int target = 0;
    private List<Fragment> mFragments;
    private View[] views;

    @Override
    public int intiLayout() {
        return R.layout.activity_grzl;
    }

    @Override
    public void setListener() {

    }


    @Override
    public void initData() {
        try {
            // Index i of this array is the row for fragment i in mFragments, and onViewClicked
            // relies on that match.
            views=new View[]{myZl,myCz,myDd,myCourse};
            mFragments=new ArrayList<>();
            // Adds the four fragments in index order 0 to 3; the if chain only maps each index to
            // its fragment class.
            for (int i = 0; i <4 ; i++) {
                if (i==0){
                    mFragments.add(new GRZLFragment());
                }else if (i==1){
                    mFragments.add(new RBCZFragment());
                }else if (i==2){
                    mFragments.add(new MyDDFragment());
                }else if (i==3){
                    mFragments.add(new MyCourseFragment());
                }
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            removeRestoredTabs(transaction, 4);
            // Tagged "0"; getFragment tags the other fragments with their index, so each tag
            // matches its list position.
            transaction.add(R.id.framelayout, mFragments.get(0), "0");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.back, R.id.my_zl, R.id.my_cz, R.id.my_dd, R.id.my_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.my_zl:
                // views[target] still holds the previously selected index here, so its highlight
                // is cleared before the new row gets bg_selete.
                views[target].setBackgroundResource(0);
                views[0].setBackgroundResource(R.mipmap.bg_selete);
                target=0;
                getFragment();
                break;
            case R.id.my_cz:
                views[target].setBackgroundResource(0);
                views[1].setBackgroundResource(R.mipmap.bg_selete);
                target=1;
                getFragment();
                break;
            case R.id.my_dd:
                views[target].setBackgroundResource(0);
                views[2].setBackgroundResource(R.mipmap.bg_selete);
                target=2;
                getFragment();
                break;
            case R.id.my_course:
                views[target].setBackgroundResource(0);
                views[3].setBackgroundResource(R.mipmap.bg_selete);
                target=3;
                getFragment();
                break;
        }
    }

    /**
     * Example: with current 0, clicking my_dd sets target 2, so this hides fragment 0, adds
     * fragment 2 with tag "2" and sets current to 2. Clicking my_zl next hides fragment 2 and
     * shows fragment 0, which is already added.
     */
    private void getFragment() {
        Fragment currentFragment = mFragments.get(current);
        Fragment targetFragment = mFragments.get(target);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(currentFragment);
        // Re-clicking the active tab hides and then shows the same fragment in one transaction,
        // leaving it visible.
        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);
        } else {
            transaction.add(R.id.framelayout, targetFragment, String.valueOf(target));
        }
        // commit schedules the transaction rather than running it at once, while current already
        // names the fragment the next switch must hide.
        current = target;
        transaction.commit();
    }
}

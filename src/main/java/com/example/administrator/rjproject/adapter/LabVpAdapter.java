/*
 * Supplies a view pager with one HonorFragment per title, each built from its title and the flag
 * shared by all pages. The title list sets both the page count and the tab labels.
 */
package com.example.administrator.rjproject.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.administrator.rjproject.fragment.HonorFragment;

import java.util.List;

public class LabVpAdapter extends FragmentPagerAdapter {
   private List<String> mTitles;
    private String  flag;

    public LabVpAdapter(FragmentManager fm, List<String> mTitles,String flag) {
        super(fm);

        this.mTitles=mTitles;
        this.flag=flag;


    }

    @Override
    public Fragment getItem(int i) {

        // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
        return HonorFragment.newInstance(mTitles.get(i),flag);
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}

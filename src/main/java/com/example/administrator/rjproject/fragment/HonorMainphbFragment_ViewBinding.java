/*
 * Connects HonorMainphbFragment's tab layout, pager and divider fields to views in the inflated
 * layout, each looked up by id as a required view of the stated type. unbind nulls them again
 * after dropping the target reference.
 */
package com.example.administrator.rjproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.rjproject.R;

public class HonorMainphbFragment_ViewBinding implements Unbinder {
  private HonorMainphbFragment target;

  @UiThread
  public HonorMainphbFragment_ViewBinding(HonorMainphbFragment target, View source) {
    this.target = target;

    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", XTabLayout.class);
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
    target.xian = Utils.findRequiredViewAsType(source, R.id.xian, "field 'xian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorMainphbFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTab = null;
    target.mainViewpager = null;
    target.xian = null;
  }
}

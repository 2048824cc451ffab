/*
 * Binds MyCourseFragment's ywjlLv field to the required LRecyclerView with id ywjl_lv, and unbind
 * nulls it. A second unbind throws because the target has already been cleared.
 */
package com.example.administrator.rjproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  @UiThread
  public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
    this.target = target;

    target.ywjlLv = Utils.findRequiredViewAsType(source, R.id.ywjl_lv, "field 'ywjlLv'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ywjlLv = null;
  }
}

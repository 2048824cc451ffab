/*
 * Butter Knife binding that sets the fragment's classCricleRecycler from the inflated view and
 * clears it again on unbind.
 */
package com.example.administrator.rjproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ClassCricleFragment_ViewBinding implements Unbinder {
  private ClassCricleFragment target;

  @UiThread
  public ClassCricleFragment_ViewBinding(ClassCricleFragment target, View source) {
    this.target = target;

    // Looks the view up by id and checks its type; the call fails when the view is absent.
    target.classCricleRecycler = Utils.findRequiredViewAsType(source, R.id.class_cricle_recycler, "field 'classCricleRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCricleFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classCricleRecycler = null;
  }
}

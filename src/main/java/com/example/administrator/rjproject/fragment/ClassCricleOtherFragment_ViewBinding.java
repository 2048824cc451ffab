/*
 * Connects ClassCricleOtherFragment's list field to the LRecyclerView in the given view and clears
 * it again on unbind.
 */
package com.example.administrator.rjproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ClassCricleOtherFragment_ViewBinding implements Unbinder {
  private ClassCricleOtherFragment target;

  @UiThread
  public ClassCricleOtherFragment_ViewBinding(ClassCricleOtherFragment target, View source) {
    this.target = target;

    // Throws if the layout has no class_cricle_recycler view of type LRecyclerView.
    target.classCricleRecycler = Utils.findRequiredViewAsType(source, R.id.class_cricle_recycler, "field 'classCricleRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCricleOtherFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classCricleRecycler = null;
  }
}

/*
 * ButterKnife view binding for NewSchoolFragment: the constructor looks up the required
 * LRecyclerView by id in the source view and assigns it to the fragment's field, and unbind clears
 * that field again.
 */
package com.example.administrator.rjproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class NewSchoolFragment_ViewBinding implements Unbinder {
  private NewSchoolFragment target;

  @UiThread
  public NewSchoolFragment_ViewBinding(NewSchoolFragment target, View source) {
    this.target = target;

    target.classCricleRecycler = Utils.findRequiredViewAsType(source, R.id.class_cricle_recycler, "field 'classCricleRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSchoolFragment target = this.target;
    // A second unbind call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classCricleRecycler = null;
  }
}

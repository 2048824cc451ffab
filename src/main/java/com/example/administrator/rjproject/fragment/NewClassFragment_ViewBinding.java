/*
 * Binds the classCricleRecycler field of NewClassFragment to the view with id
 * class_cricle_recycler, failing if that view is missing or of another type, and nulls the field
 * again on unbind.
 */
package com.example.administrator.rjproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class NewClassFragment_ViewBinding implements Unbinder {
  private NewClassFragment target;

  @UiThread
  public NewClassFragment_ViewBinding(NewClassFragment target, View source) {
    this.target = target;

    target.classCricleRecycler = Utils.findRequiredViewAsType(source, R.id.class_cricle_recycler, "field 'classCricleRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewClassFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classCricleRecycler = null;
  }
}

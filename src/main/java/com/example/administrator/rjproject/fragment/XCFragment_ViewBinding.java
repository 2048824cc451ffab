/*
 * Binds the fragment's xcRecycler field to the xc_recycler view in the given layout, and clears it
 * again on unbind. A second unbind throws IllegalStateException because target has already been
 * set to null.
 */
package com.example.administrator.rjproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class XCFragment_ViewBinding implements Unbinder {
  private XCFragment target;

  @UiThread
  public XCFragment_ViewBinding(XCFragment target, View source) {
    this.target = target;

    // Fails if the layout has no xc_recycler view or if that view is not an LRecyclerView.
    target.xcRecycler = Utils.findRequiredViewAsType(source, R.id.xc_recycler, "field 'xcRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xcRecycler = null;
  }
}

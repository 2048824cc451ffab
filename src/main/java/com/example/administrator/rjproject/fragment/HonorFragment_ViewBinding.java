/*
 * Binds the single list view of a HonorFragment by id and clears it on unbind. The list must exist
 * in the layout as an LRecyclerView or the lookup throws, and unbinding twice throws.
 */
package com.example.administrator.rjproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class HonorFragment_ViewBinding implements Unbinder {
  private HonorFragment target;

  @UiThread
  public HonorFragment_ViewBinding(HonorFragment target, View source) {
    this.target = target;

    target.honorRecycler = Utils.findRequiredViewAsType(source, R.id.honor_recycler, "field 'honorRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a repeated unbind hit the check above.
    this.target = null;

    target.honorRecycler = null;
  }
}

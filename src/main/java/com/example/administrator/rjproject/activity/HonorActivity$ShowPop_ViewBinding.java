/*
 * Binds ShowPop's list view and label from the popup view passed in. There are no click handlers,
 * so unbind only nulls the two fields. A second unbind throws IllegalStateException.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class HonorActivity$ShowPop_ViewBinding implements Unbinder {
  private HonorActivity.ShowPop target;

  @UiThread
  public HonorActivity$ShowPop_ViewBinding(HonorActivity.ShowPop target, View source) {
    this.target = target;

    // Both ids must exist in the inflated popup view, or the required lookup fails.
    target.xkSxLv = Utils.findRequiredViewAsType(source, R.id.xk_sx_lv, "field 'xkSxLv'", ListView.class);
    target.czTV = Utils.findRequiredViewAsType(source, R.id.xk_sx_nj, "field 'czTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorActivity.ShowPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xkSxLv = null;
    target.czTV = null;
  }
}

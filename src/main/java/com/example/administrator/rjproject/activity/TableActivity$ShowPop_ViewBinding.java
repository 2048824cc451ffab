/*
 * Looks up the dialog's list and label views inside the given root view and stores them on a
 * ShowPop holder, and unbind nulls them again. Either lookup throws if its id is absent from that
 * view.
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

public class TableActivity$ShowPop_ViewBinding implements Unbinder {
  private TableActivity.ShowPop target;

  @UiThread
  public TableActivity$ShowPop_ViewBinding(TableActivity.ShowPop target, View source) {
    this.target = target;

    target.xkSxLv = Utils.findRequiredViewAsType(source, R.id.xk_sx_lv, "field 'xkSxLv'", ListView.class);
    target.czTV = Utils.findRequiredViewAsType(source, R.id.xk_sx_nj, "field 'czTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableActivity.ShowPop target = this.target;
    // A second unbind call throws here, because the first call nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xkSxLv = null;
    target.czTV = null;
  }
}

/*
 * Connects a GRZLFragment to its layout. It fills five view fields and attaches click listeners to
 * three views, and each listener calls the fragment's onViewClicked with the clicked view. Two of
 * the clickable views are also stored as fields; the third, with id quit_login, only gets a
 * listener and is tracked only here. Each view that has a listener is kept in this object so
 * unbind can detach it.
 */
package com.example.administrator.rjproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.utils.ZQImageViewRoundOval;

public class GRZLFragment_ViewBinding implements Unbinder {
  private GRZLFragment target;

  private View gerenTxView;

  private View meBindParentView;

  private View quitLoginView;

  @UiThread
  public GRZLFragment_ViewBinding(final GRZLFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.geren_tx, "field 'gerenTx' and method 'onViewClicked'");
    // Casting after the plain lookup lets one view serve as both the field and the click source; a
    // view of any other class throws here.
    target.gerenTx = Utils.castView(view, R.id.geren_tx, "field 'gerenTx'", ZQImageViewRoundOval.class);
    gerenTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_bind_parent, "field 'meBindParent' and method 'onViewClicked'");
    target.meBindParent = Utils.castView(view, R.id.me_bind_parent, "field 'meBindParent'", TextView.class);
    meBindParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meParent = Utils.findRequiredViewAsType(source, R.id.me_parent, "field 'meParent'", TextView.class);
    target.myMoney = Utils.findRequiredViewAsType(source, R.id.my_money, "field 'myMoney'", TextView.class);
    // The error label mentions only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.quit_login, "method 'onViewClicked'");
    quitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GRZLFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gerenTx = null;
    target.name = null;
    target.meBindParent = null;
    target.meParent = null;
    target.myMoney = null;

    // Listeners are removed after the fields are cleared; the held view references are the only
    // way left to reach those views.
    gerenTxView.setOnClickListener(null);
    gerenTxView = null;
    meBindParentView.setOnClickListener(null);
    meBindParentView = null;
    quitLoginView.setOnClickListener(null);
    quitLoginView = null;
  }
}

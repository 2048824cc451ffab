/*
 * Connects RBCZFragment's annotated fields to views in the given layout through ButterKnife's
 * Utils, and sends clicks on the trans_to_rd and ljcz views to onViewClicked. The constructor
 * fills the fields and keeps the two clickable views. unbind clears the fields and detaches those
 * listeners, and it may run only once.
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
import com.example.administrator.rjproject.utils.ChooseRbLayout;

public class RBCZFragment_ViewBinding implements Unbinder {
  private RBCZFragment target;

  /**
   * Kept so that unbind can remove the click listener from the trans_to_rd view.
   */
  private View view2131297351;

  /**
   * Kept so that unbind can remove the click listener from the ljcz view.
   */
  private View view2131296834;

  @UiThread
  public RBCZFragment_ViewBinding(final RBCZFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every bound id.
    target.czZh = Utils.findRequiredViewAsType(source, R.id.cz_zh, "field 'czZh'", TextView.class);
    target.czJe = Utils.findRequiredViewAsType(source, R.id.cz_je, "field 'czJe'", TextView.class);
    target.chooseMoney = Utils.findRequiredViewAsType(source, R.id.choose_money, "field 'chooseMoney'", ChooseRbLayout.class);
    view = Utils.findRequiredView(source, R.id.trans_to_rd, "field 'transToRd' and method 'onViewClicked'");
    target.transToRd = Utils.castView(view, R.id.trans_to_rd, "field 'transToRd'", TextView.class);
    view2131297351 = view;
    // ButterKnife's DebouncingOnClickListener ignores a rapid repeat click, so a double tap opens
    // only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zfje = Utils.findRequiredViewAsType(source, R.id.zfje, "field 'zfje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ljcz, "field 'ljcz' and method 'onViewClicked'");
    target.ljcz = Utils.castView(view, R.id.ljcz, "field 'ljcz'", TextView.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxts = Utils.findRequiredViewAsType(source, R.id.wxts, "field 'wxts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RBCZFragment target = this.target;
    // target is cleared by the first unbind, which is how a second call is caught and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.czZh = null;
    target.czJe = null;
    target.chooseMoney = null;
    target.transToRd = null;
    target.zfje = null;
    target.ljcz = null;
    target.wxts = null;

    // Detaching the listeners drops their references to the fragment once it is unbound.
    view2131297351.setOnClickListener(null);
    view2131297351 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
  }
}

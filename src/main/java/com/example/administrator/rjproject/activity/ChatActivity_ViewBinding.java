/*
 * Binds ChatActivity's four clickable views and one plain TextView. Each clickable view is found
 * by id, cast into the activity field, kept in its own field and given a debounced listener. Every
 * listener passes the clicked view to the single onViewClicked(View), which tells them apart by
 * id. tvtv gets no listener and is only assigned. unbind nulls all five activity fields, then
 * detaches and drops the four listeners; it works once and throws if called again.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Each view field keeps one clickable view so unbind can remove its listener.
   */
  private View view2131296346;

  private View view2131296654;

  private View view2131296669;

  private View view2131296852;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity's switch can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hy_linear, "field 'hyLinear' and method 'onViewClicked'");
    target.hyLinear = Utils.castView(view, R.id.hy_linear, "field 'hyLinear'", LinearLayout.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hh_linear, "field 'hhbLinear' and method 'onViewClicked'");
    target.hhbLinear = Utils.castView(view, R.id.hh_linear, "field 'hhbLinear'", LinearLayout.class);
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pgzy_bjxx, "field 'llbjxx' and method 'onViewClicked'");
    target.llbjxx = Utils.castView(view, R.id.ll_pgzy_bjxx, "field 'llbjxx'", LinearLayout.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Has no click handler, so no view field is kept for it.
    target.tvtv = Utils.findRequiredViewAsType(source, R.id.tvtv, "field 'tvtv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.hyLinear = null;
    target.hhbLinear = null;
    target.llbjxx = null;
    target.tvtv = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
  }
}

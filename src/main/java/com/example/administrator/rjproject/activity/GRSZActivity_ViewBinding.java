/*
 * Binds the views of a GRSZActivity layout to its fields and sends their clicks to it, using
 * ButterKnife helpers. The one-argument constructor searches the activity's whole decor view. The
 * two-argument constructor looks up each required view by id and casts it to the field's type. For
 * five of those views it also installs a debouncing click listener that forwards to
 * target.onViewClicked. Those five views are kept here so unbind can detach their listeners after
 * it nulls every bound field on the activity.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class GRSZActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private GRSZActivity target;

  /**
   * Clickable views are held here as well as on the activity, because unbind removes their
   * listeners after it has already nulled the activity's fields.
   */
  private View backView;
  private View revisePwdView;
  private View clearCacheView;
  private View feedBackView;
  private View aboutUsView;

  @UiThread
  public GRSZActivity_ViewBinding(GRSZActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GRSZActivity_ViewBinding(final GRSZActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception whose message uses this description when the id is
    // absent, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // Every clickable view shares the same onViewClicked handler, so the activity must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backRelative, collect and fragment have no click handling, so no view reference is saved for
    // them.
    target.backRelative = Utils.findRequiredViewAsType(source, R.id.back_relative, "field 'backRelative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.revise_pwd, "field 'revisePwd' and method 'onViewClicked'");
    target.revisePwd = Utils.castView(view, R.id.revise_pwd, "field 'revisePwd'", LinearLayout.class);
    revisePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onViewClicked'");
    target.clearCache = Utils.castView(view, R.id.clear_cache, "field 'clearCache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back, "field 'feedBack' and method 'onViewClicked'");
    target.feedBack = Utils.castView(view, R.id.feed_back, "field 'feedBack'", LinearLayout.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onViewClicked'");
    target.aboutUs = Utils.castView(view, R.id.about_us, "field 'aboutUs'", LinearLayout.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", LinearLayout.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GRSZActivity target = this.target;
    // A repeated unbind fails immediately instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.backRelative = null;
    target.revisePwd = null;
    target.clearCache = null;
    target.feedBack = null;
    target.aboutUs = null;
    target.collect = null;
    target.fragment = null;

    // Detaching listeners stops clicks from reaching an activity whose bound fields are now null.
    backView.setOnClickListener(null);
    backView = null;
    revisePwdView.setOnClickListener(null);
    revisePwdView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}

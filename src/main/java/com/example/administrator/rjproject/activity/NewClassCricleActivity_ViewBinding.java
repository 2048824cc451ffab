/*
 * Binds NewClassCricleActivity's fields. The constructor looks up each required view in the source
 * view and casts it into a field. For the four clickable views it keeps the view and installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind undoes this once: it nulls the
 * target's fields, removes the listeners and drops the kept views. A missing or wrongly typed view
 * makes the lookup throw with a message naming the field.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

/**
 * Binds NewClassCricleActivity's views and sends clicks on back, classCricleIv, xcIv and fbIv to
 * onViewClicked.
 */
public class NewClassCricleActivity_ViewBinding implements Unbinder {
  private NewClassCricleActivity target;

  private View backView;

  private View classCricleIvView;

  private View xcIvView;

  private View fbIvView;

  @UiThread
  public NewClassCricleActivity_ViewBinding(NewClassCricleActivity target) {
    // Binding against the window's decor view means the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewClassCricleActivity_ViewBinding(final NewClassCricleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string ends up in
    // that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks the found view against the field's type before assigning.
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    // The view is kept here so unbind can remove its listener after the target's fields are
    // nulled.
    backView = view;
    // The debouncing listener drops a rapid repeat click, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call and are not kept.
    target.backRelative = Utils.findRequiredViewAsType(source, R.id.back_relative, "field 'backRelative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.class_cricle_iv, "field 'classCricleIv' and method 'onViewClicked'");
    target.classCricleIv = Utils.castView(view, R.id.class_cricle_iv, "field 'classCricleIv'", LinearLayout.class);
    classCricleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xc_iv, "field 'xcIv' and method 'onViewClicked'");
    target.xcIv = Utils.castView(view, R.id.xc_iv, "field 'xcIv'", LinearLayout.class);
    xcIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", LinearLayout.class);
    target.classCricleBg = Utils.findRequiredViewAsType(source, R.id.class_cricle_bg, "field 'classCricleBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fb_iv, "field 'fbIv' and method 'onViewClicked'");
    target.fbIv = Utils.castView(view, R.id.fb_iv, "field 'fbIv'", ImageView.class);
    fbIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewClassCricleActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.backRelative = null;
    target.classCricleIv = null;
    target.xcIv = null;
    target.collect = null;
    target.classCricleBg = null;
    target.fbIv = null;
    target.fragment = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    classCricleIvView.setOnClickListener(null);
    classCricleIvView = null;
    xcIvView.setOnClickListener(null);
    xcIvView = null;
    fbIvView.setOnClickListener(null);
    fbIvView = null;
  }
}

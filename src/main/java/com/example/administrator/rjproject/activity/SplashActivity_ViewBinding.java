/*
 * Connects SplashActivity's annotated fields to views in its layout and sends clicks on intmain to
 * onViewClicked. unbind reverses this and may only be called once.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View intmainView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Views are looked up in the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view has another type.
    target.firshVp = Utils.findRequiredViewAsType(source, R.id.firsh_vp, "field 'firshVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.intmain, "field 'intmain' and method 'onViewClicked'");
    target.intmain = Utils.castView(view, R.id.intmain, "field 'intmain'", TextView.class);
    intmainView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firshVp = null;
    target.intmain = null;

    // Detaching the listener drops its reference to target.
    intmainView.setOnClickListener(null);
    intmainView = null;
  }
}

/*
 * Binds and releases the header holder's banner. The constructor finds the view with id xk_top_img
 * inside the source view, requires it to be a Banner and stores it on the target. unbind clears
 * that field and the target reference, and a second unbind throws.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.stay4it.banner.Banner;

public class MainActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private MainActivity.HeaderViewHolder target;

  @UiThread
  public MainActivity$HeaderViewHolder_ViewBinding(MainActivity.HeaderViewHolder target, View source) {
    this.target = target;

    target.xkTopImg = Utils.findRequiredViewAsType(source, R.id.xk_top_img, "field 'xkTopImg'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xkTopImg = null;
  }
}

/*
 * Connects SessionsFragment's list and top-bar fields to views in the given layout, and throws if
 * either id is missing or has another type. unbind clears both fields and throws on a second call.
 */
package com.example.administrator.rjproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class SessionsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is caught.
   */
  private SessionsFragment target;

  @UiThread
  public SessionsFragment_ViewBinding(SessionsFragment target, View source) {
    this.target = target;

    target.ltLv = Utils.findRequiredViewAsType(source, R.id.ddjl_lv, "field 'ltLv'", ListView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ltLv = null;
    target.rl = null;
  }
}

/*
 * Connects a FriendsFragment to its inflated layout: the constructor looks up five views by id in
 * the source view and stores them in the fragment's fields, and unbind later sets those same
 * fields back to null. The binding holds the fragment only between these two calls, so it must be
 * created after the layout exists and unbound only once.
 */
package com.example.administrator.rjproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.utils.SideBar;

/**
 * 好友列表界面
 */
public class FriendsFragment_ViewBinding implements Unbinder {
  private FriendsFragment target;

  @UiThread
  public FriendsFragment_ViewBinding(FriendsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the named class;
    // the quoted text names the field in that error.
    target.ltLv = Utils.findRequiredViewAsType(source, R.id.lt_lv, "field 'ltLv'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.qunname = Utils.findRequiredViewAsType(source, R.id.tv_qun_name, "field 'qunname'", TextView.class);
    target.qun = Utils.findRequiredViewAsType(source, R.id.qun_name, "field 'qun'", LinearLayout.class);
    target.onload = Utils.findRequiredViewAsType(source, R.id.onload_relative, "field 'onload'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ltLv = null;
    target.sideBar = null;
    target.qunname = null;
    target.qun = null;
    target.onload = null;
  }
}

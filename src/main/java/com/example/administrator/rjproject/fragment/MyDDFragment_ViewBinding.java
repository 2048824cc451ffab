/*
 * Binds MyDDFragment's lvDdjl field to the required ListView with id ddjl_lv, and unbind nulls it.
 * A second unbind throws because the target has already been cleared.
 */
package com.example.administrator.rjproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class MyDDFragment_ViewBinding implements Unbinder {
  private MyDDFragment target;

  @UiThread
  public MyDDFragment_ViewBinding(MyDDFragment target, View source) {
    this.target = target;

    target.lvDdjl = Utils.findRequiredViewAsType(source, R.id.ddjl_lv, "field 'lvDdjl'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDdjl = null;
  }
}

/*
 * Binds DDJLActivity's order ListView by id when the activity is bound, and clears that field on
 * unbind. There are no click handlers. A second unbind throws.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class DDJLActivity_ViewBinding implements Unbinder {
  private DDJLActivity target;

  @UiThread
  public DDJLActivity_ViewBinding(DDJLActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DDJLActivity_ViewBinding(DDJLActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a ListView.
    target.lvDdjl = Utils.findRequiredViewAsType(source, R.id.ddjl_lv, "field 'lvDdjl'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DDJLActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDdjl = null;
  }
}

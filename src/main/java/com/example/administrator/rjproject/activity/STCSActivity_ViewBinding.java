/*
 * Binds STCSActivity's back button, its two list views and the submit text view from the layout.
 * Clicks on back and tv_tj go through debouncing listeners to onViewClicked, which switches on the
 * view id. unbind clears the four fields and then detaches both listeners through the views saved
 * at bind time.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class STCSActivity_ViewBinding implements Unbinder {
  private STCSActivity target;

  private View view2131296346;

  private View view2131297445;

  @UiThread
  public STCSActivity_ViewBinding(STCSActivity target) {
    // Uses the decor view as the search root, so all four ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public STCSActivity_ViewBinding(final STCSActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stcsLv = Utils.findRequiredViewAsType(source, R.id.stcs_lv, "field 'stcsLv'", ListView.class);
    target.stcsLvT = Utils.findRequiredViewAsType(source, R.id.stcs_lv_t, "field 'stcsLvT'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_tj, "field 'tvTj' and method 'onViewClicked'");
    target.tvTj = Utils.castView(view, R.id.tv_tj, "field 'tvTj'", TextView.class);
    view2131297445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    STCSActivity target = this.target;
    // Fails on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.stcsLv = null;
    target.stcsLvT = null;
    target.tvTj = null;

    // The saved views, not the already cleared fields, are used to drop the listeners, so the
    // listeners no longer reference the activity.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
  }
}

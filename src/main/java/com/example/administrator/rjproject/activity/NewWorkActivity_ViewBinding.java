/*
 * Binds NewWorkActivity's annotated view fields to views found by id under a given root and routes
 * clicks on the back, today and all views to onViewClicked. The one-argument constructor uses the
 * activity's decor view as that root. unbind reverses all of this and may be called only once.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class NewWorkActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private NewWorkActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296346;

  private View view2131297496;

  private View view2131297505;

  @UiThread
  public NewWorkActivity_ViewBinding(NewWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWorkActivity_ViewBinding(final NewWorkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, and castView checks
    // the view's type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131296346 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler has no click handler, so it is found and typed in a single step.
    target.workRecycler = Utils.findRequiredViewAsType(source, R.id.work_recycler, "field 'workRecycler'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.work_today, "field 'workToday' and method 'onViewClicked'");
    target.workToday = Utils.castView(view, R.id.work_today, "field 'workToday'", LinearLayout.class);
    view2131297505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_all, "field 'workAll' and method 'onViewClicked'");
    target.workAll = Utils.castView(view, R.id.work_all, "field 'workAll'", LinearLayout.class);
    view2131297496 = view;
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
    NewWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.workRecycler = null;
    target.workToday = null;
    target.workAll = null;

    // Clearing the listeners drops the views' references back to the activity.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131297505.setOnClickListener(null);
    view2131297505 = null;
  }
}

/*
 * Connects a ParentListActivity to its layout: the required LRecyclerView goes into
 * parentRecycler, and clicks on the back view call the no-argument onViewClicked(). unbind sets
 * parentRecycler to null, which is why the activity's response handlers check it for null, and it
 * clears the listener. A second unbind throws.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ParentListActivity_ViewBinding implements Unbinder {
  private ParentListActivity target;

  private View view2131296346;

  @UiThread
  public ParentListActivity_ViewBinding(ParentListActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentListActivity_ViewBinding(final ParentListActivity target, View source) {
    this.target = target;

    View view;
    target.parentRecycler = Utils.findRequiredViewAsType(source, R.id.parent_recycler, "field 'parentRecycler'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296346 = view;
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
    ParentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.parentRecycler = null;

    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}

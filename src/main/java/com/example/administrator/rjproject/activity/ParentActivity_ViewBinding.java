/*
 * Connects a ParentActivity to its layout by finding the required LRecyclerView into
 * parentRecycler. Clicks on the back view call onViewClicked(), which takes no argument here.
 * unbind clears both the field and the listener, and it fails if called a second time.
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

public class ParentActivity_ViewBinding implements Unbinder {
  private ParentActivity target;

  private View view2131296346;

  @UiThread
  public ParentActivity_ViewBinding(ParentActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentActivity_ViewBinding(final ParentActivity target, View source) {
    this.target = target;

    View view;
    target.parentRecycler = Utils.findRequiredViewAsType(source, R.id.parent_recycler, "field 'parentRecycler'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296346 = view;
    // Debouncing listener: a quick second click that comes before the first is handled is ignored.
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
    ParentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentRecycler = null;

    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}

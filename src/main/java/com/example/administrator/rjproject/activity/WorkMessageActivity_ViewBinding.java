/*
 * Connects WorkMessageActivity to its layout by finding back, work_recycler, top_work and
 * bottom_work in a root view and storing them in the activity's fields. It also routes clicks on
 * the three text views to onViewClicked through debouncing listeners. unbind clears the fields and
 * listeners again and may run only once per binding.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class WorkMessageActivity_ViewBinding implements Unbinder {
  private WorkMessageActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f09005a;

  private View view7f090444;

  private View view7f090079;

  @UiThread
  public WorkMessageActivity_ViewBinding(WorkMessageActivity target) {
    // Searches the window's decor view, so the activity's content must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkMessageActivity_ViewBinding(final WorkMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description if the layout has
    // no view with that id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view7f09005a = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing the
    // view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.workRecycler = Utils.findRequiredViewAsType(source, R.id.work_recycler, "field 'workRecycler'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_work, "field 'topWork' and method 'onViewClicked'");
    target.topWork = Utils.castView(view, R.id.top_work, "field 'topWork'", TextView.class);
    view7f090444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_work, "field 'bottomWork' and method 'onViewClicked'");
    target.bottomWork = Utils.castView(view, R.id.bottom_work, "field 'bottomWork'", TextView.class);
    view7f090079 = view;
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
    WorkMessageActivity target = this.target;
    // A second call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.workRecycler = null;
    target.topWork = null;
    target.bottomWork = null;

    // Clearing the listeners stops the views from holding references back to the activity.
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    view7f090444.setOnClickListener(null);
    view7f090444 = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
  }
}

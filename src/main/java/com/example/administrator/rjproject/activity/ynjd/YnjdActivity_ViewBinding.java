/*
 * Assigns YnjdActivity's annotated fields from views found by id, and routes clicks on the back
 * view to its onClick through a debouncing listener. unbind clears those fields and the listener,
 * and throws IllegalStateException if called a second time.
 */
package com.example.administrator.rjproject.activity.ynjd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class YnjdActivity_ViewBinding implements Unbinder {
  private YnjdActivity target;

  /**
   * Keeps the back view so unbind can detach its click listener.
   */
  private View view2131296346;

  @UiThread
  public YnjdActivity_ViewBinding(YnjdActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YnjdActivity_ViewBinding(final YnjdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the text names the
    // field in that error.
    target.mTvTimeYnjd = Utils.findRequiredViewAsType(source, R.id.tv_time_ynjd, "field 'mTvTimeYnjd'", TextView.class);
    target.mTvXf = Utils.findRequiredViewAsType(source, R.id.tv_xf, "field 'mTvXf'", TextView.class);
    target.mRvListTeacher = Utils.findRequiredViewAsType(source, R.id.rv_list_teacher, "field 'mRvListTeacher'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YnjdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind hits the check above.
    this.target = null;

    target.mTvTimeYnjd = null;
    target.mTvXf = null;
    target.mRvListTeacher = null;

    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}

/*
 * Binds the timetable screen's grid, label and two tappable views to TableActivity, and routes
 * taps on the back view and the class bar to onViewClicked. Unbind nulls those fields and detaches
 * both listeners.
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

public class TableActivity_ViewBinding implements Unbinder {
  private TableActivity target;

  private View view2131296346;

  private View view2131296847;

  @UiThread
  public TableActivity_ViewBinding(TableActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableActivity_ViewBinding(final TableActivity target, View source) {
    this.target = target;

    View view;
    target.classTable = Utils.findRequiredViewAsType(source, R.id.class_table, "field 'classTable'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    // The clickable view is kept so that unbind can detach its listener later.
    view2131296346 = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, then passes
    // the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvtv = Utils.findRequiredViewAsType(source, R.id.tvtv, "field 'tvtv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_kcb_bjxx, "field 'llKcbBjxx' and method 'onViewClicked'");
    target.llKcbBjxx = Utils.castView(view, R.id.ll_kcb_bjxx, "field 'llKcbBjxx'", LinearLayout.class);
    view2131296847 = view;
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
    TableActivity target = this.target;
    // A second unbind throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classTable = null;
    target.back = null;
    target.tvtv = null;
    target.llKcbBjxx = null;

    // The listeners are cleared so the stored views stop calling into the activity.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
  }
}

/*
 * Binds SelectSTActivity's student and teacher text views and wires clicks on those two, plus
 * visitor_linear, to onViewClicked through debouncing listeners. All three clickable views are
 * saved here, so unbind can detach every listener, including the one on visitor_linear, which has
 * no field in the activity.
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

public class SelectSTActivity_ViewBinding implements Unbinder {
  private SelectSTActivity target;

  private View view2131297273;

  private View view2131297295;

  private View view2131297487;

  @UiThread
  public SelectSTActivity_ViewBinding(SelectSTActivity target) {
    // Searches from the window's decor view, so all three ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSTActivity_ViewBinding(final SelectSTActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.student_linear, "field 'studentLinear' and method 'onViewClicked'");
    target.studentLinear = Utils.castView(view, R.id.student_linear, "field 'studentLinear'", TextView.class);
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_linear, "field 'teacherLinear' and method 'onViewClicked'");
    target.teacherLinear = Utils.castView(view, R.id.teacher_linear, "field 'teacherLinear'", TextView.class);
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // visitor_linear is found only for its click listener, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.visitor_linear, "method 'onViewClicked'");
    view2131297487 = view;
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
    SelectSTActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentLinear = null;
    target.teacherLinear = null;

    // All three listeners are removed through the saved views, including visitor_linear's, since
    // only this class holds a reference to that view.
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
  }
}

/*
 * Binds the views of a MainActivity layout to the activity's fields, and wires three of them to
 * the activity's onViewClicked handler; unbind later undoes all of it. The constructor looks up
 * each view under the given source view and casts it to the field's type. For each clickable view
 * it also keeps the view in a private field, so that its listener can be removed later. Every
 * lookup is required, so a missing or mistyped view makes the constructor fail rather than leave a
 * null field. unbind may run only once per binding.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here is what makes a second
   * unbind call throw.
   */
  private MainActivity target;

  private View view2131296346;

  private View view2131296489;

  private View view2131296484;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_course, "field 'recyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131296346 = view;
    // The three clickable views all forward to the same onViewClicked method, which tells them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_sx_iv, "field 'courseSxIv' and method 'onViewClicked'");
    target.courseSxIv = Utils.castView(view, R.id.course_sx_iv, "field 'courseSxIv'", ImageView.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseFind = Utils.findRequiredViewAsType(source, R.id.course_find, "field 'courseFind'", EditText.class);
    target.courseTopLinear = Utils.findRequiredViewAsType(source, R.id.course_top_linear, "field 'courseTopLinear'", RelativeLayout.class);
    target.rgCourse = Utils.findRequiredViewAsType(source, R.id.rg_course, "field 'rgCourse'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.course_find_iv, "field 'courseFindIv' and method 'onViewClicked'");
    target.courseFindIv = Utils.castView(view, R.id.course_find_iv, "field 'courseFindIv'", ImageView.class);
    view2131296484 = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.back = null;
    target.tvBg = null;
    target.courseSxIv = null;
    target.courseFind = null;
    target.courseTopLinear = null;
    target.rgCourse = null;
    target.courseFindIv = null;

    // Listeners are removed before the stored views are dropped, so these views no longer call
    // into the unbound activity.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
  }
}

/*
 * Binds GRZLActivity's views to its fields through ButterKnife and routes clicks on the back row
 * and the four tab rows to the activity's single onViewClicked. backRelative, collect and
 * framelayout are bound without listeners; framelayout is the container the activity adds its tab
 * fragments into. unbind nulls the activity's fields, then removes the five listeners, and it
 * refuses to run twice.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class GRZLActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; its being null marks the bindings as already cleared.
   */
  private GRZLActivity target;

  /**
   * The five clickable views are kept here so their listeners can be removed after the activity's
   * own fields have been cleared.
   */
  private View backView;
  private View myZlView;
  private View myCzView;
  private View myDdView;
  private View myCourseView;

  @UiThread
  public GRZLActivity_ViewBinding(GRZLActivity target) {
    // The decor view covers the activity's whole window, so this form expects the content view to
    // be set before it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GRZLActivity_ViewBinding(final GRZLActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method if R.id.back is absent from the layout, so
    // a missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.backRelative = Utils.findRequiredViewAsType(source, R.id.back_relative, "field 'backRelative'", RelativeLayout.class);
    // The activity's initData builds its tab array from myZl, myCz, myDd and myCourse, so these
    // fields must be bound before that runs.
    view = Utils.findRequiredView(source, R.id.my_zl, "field 'myZl' and method 'onViewClicked'");
    target.myZl = Utils.castView(view, R.id.my_zl, "field 'myZl'", LinearLayout.class);
    myZlView = view;
    // Debouncing drops further clicks that arrive before the current one is handled, so a fast
    // double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_cz, "field 'myCz' and method 'onViewClicked'");
    target.myCz = Utils.castView(view, R.id.my_cz, "field 'myCz'", LinearLayout.class);
    myCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dd, "field 'myDd' and method 'onViewClicked'");
    target.myDd = Utils.castView(view, R.id.my_dd, "field 'myDd'", LinearLayout.class);
    myDdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_course, "field 'myCourse' and method 'onViewClicked'");
    target.myCourse = Utils.castView(view, R.id.my_course, "field 'myCourse'", LinearLayout.class);
    myCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", LinearLayout.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GRZLActivity target = this.target;
    // Guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.backRelative = null;
    target.myZl = null;
    target.myCz = null;
    target.myDd = null;
    target.myCourse = null;
    target.collect = null;
    target.framelayout = null;

    // Without removing these listeners, a later click would call onViewClicked on an activity
    // whose view fields are null.
    backView.setOnClickListener(null);
    backView = null;
    myZlView.setOnClickListener(null);
    myZlView = null;
    myCzView.setOnClickListener(null);
    myCzView = null;
    myDdView.setOnClickListener(null);
    myDdView = null;
    myCourseView.setOnClickListener(null);
    myCourseView = null;
  }
}

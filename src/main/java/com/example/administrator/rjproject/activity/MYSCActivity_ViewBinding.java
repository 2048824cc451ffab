/*
 * Binds MYSCActivity's annotated fields to views in its layout and forwards clicks on back,
 * course_collect and dynamic_collect to onViewClicked. The constructor looks up each id under the
 * source view and casts it to the field's type. It keeps the three clickable views so that unbind
 * can detach their listeners later. unbind nulls every bound field and listener, and it may run
 * only once per binding.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MYSCActivity_ViewBinding implements Unbinder {
  private MYSCActivity target;

  /**
   * Held only so that unbind can remove the click listeners and release the views.
   */
  private View backView;
  private View courseCollectView;
  private View dynamicCollectView;

  @UiThread
  public MYSCActivity_ViewBinding(MYSCActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MYSCActivity_ViewBinding(final MYSCActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // A debouncing listener, so a rapid second tap is ignored before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click bindings are looked up and cast in one step.
    target.backRelative = Utils.findRequiredViewAsType(source, R.id.back_relative, "field 'backRelative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.course_collect, "field 'courseCollect' and method 'onViewClicked'");
    target.courseCollect = Utils.castView(view, R.id.course_collect, "field 'courseCollect'", LinearLayout.class);
    courseCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_collect, "field 'dynamicCollect' and method 'onViewClicked'");
    target.dynamicCollect = Utils.castView(view, R.id.dynamic_collect, "field 'dynamicCollect'", LinearLayout.class);
    dynamicCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", LinearLayout.class);
    target.collectRecycler = Utils.findRequiredViewAsType(source, R.id.collect_recycler, "field 'collectRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MYSCActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.backRelative = null;
    target.courseCollect = null;
    target.dynamicCollect = null;
    target.collect = null;
    target.collectRecycler = null;

    // Detaching the listeners stops them from holding on to the released activity.
    backView.setOnClickListener(null);
    backView = null;
    courseCollectView.setOnClickListener(null);
    courseCollectView = null;
    dynamicCollectView.setOnClickListener(null);
    dynamicCollectView = null;
  }
}

/*
 * Wires TecherWorkActivity's back button, header, image, label, list and class bar from the view
 * tree, and sends taps on the back view and the class bar to onViewClicked. Unbind reverses this:
 * it nulls the fields and removes both click listeners. Only one unbind is allowed.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class TecherWorkActivity_ViewBinding implements Unbinder {
  private TecherWorkActivity target;

  private View view2131296346;

  private View view2131296852;

  @UiThread
  public TecherWorkActivity_ViewBinding(TecherWorkActivity target) {
    // The single-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TecherWorkActivity_ViewBinding(final TecherWorkActivity target, View source) {
    this.target = target;

    View view;
    // Both the field and the click handler need this view, so it is looked up once, then cast and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131296346 = view;
    // Clicks pass through a debouncing listener that ignores rapid repeats before it forwards the
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws with the quoted field name if the id is missing or the view is
    // of another type.
    target.backRelative = Utils.findRequiredViewAsType(source, R.id.back_relative, "field 'backRelative'", RelativeLayout.class);
    target.teacherWork = Utils.findRequiredViewAsType(source, R.id.teacher_work_iv, "field 'teacherWork'", ImageView.class);
    target.teacherWorkTv = Utils.findRequiredViewAsType(source, R.id.teacher_work_tv, "field 'teacherWorkTv'", TextView.class);
    target.teacherWorkRecycler = Utils.findRequiredViewAsType(source, R.id.teacher_work_recycler, "field 'teacherWorkRecycler'", LRecyclerView.class);
    target.tvtv = Utils.findRequiredViewAsType(source, R.id.tvtv, "field 'tvtv'", TextView.class);
    // The class bar shares the back view's onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.ll_pgzy_bjxx, "field 'llPgzyBjxx' and method 'onViewClicked'");
    target.llPgzyBjxx = Utils.castView(view, R.id.ll_pgzy_bjxx, "field 'llPgzyBjxx'", LinearLayout.class);
    view2131296852 = view;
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
    TecherWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.backRelative = null;
    target.teacherWork = null;
    target.teacherWorkTv = null;
    target.teacherWorkRecycler = null;
    target.tvtv = null;
    target.llPgzyBjxx = null;

    // The two stored views drop their listeners and references here, matching the two listeners
    // set in the constructor.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
  }
}

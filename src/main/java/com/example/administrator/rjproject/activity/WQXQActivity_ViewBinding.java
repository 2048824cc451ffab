/*
 * Binds WQXQActivity's eleven text views from its layout and sends clicks on back and delete_ct to
 * onViewClicked with the clicked view, which switches on its id. unbind nulls every field and
 * removes both listeners.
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

public class WQXQActivity_ViewBinding implements Unbinder {
  private WQXQActivity target;

  private View view2131296346;

  private View view2131296514;

  @UiThread
  public WQXQActivity_ViewBinding(WQXQActivity target) {
    // Uses the decor view as root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WQXQActivity_ViewBinding(final WQXQActivity target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click target, so the view is found once, cast to TextView for the
    // field, and kept for unbind; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131296346 = view;
    // Debouncing makes rapid repeat taps count once, so back finishes once and delete sends one
    // request per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ctTv = Utils.findRequiredViewAsType(source, R.id.ct_tv, "field 'ctTv'", TextView.class);
    target.aTv = Utils.findRequiredViewAsType(source, R.id.a_tv, "field 'aTv'", TextView.class);
    target.bTv = Utils.findRequiredViewAsType(source, R.id.b_tv, "field 'bTv'", TextView.class);
    target.cTv = Utils.findRequiredViewAsType(source, R.id.c_tv, "field 'cTv'", TextView.class);
    target.dTv = Utils.findRequiredViewAsType(source, R.id.d_tv, "field 'dTv'", TextView.class);
    target.trueTv = Utils.findRequiredViewAsType(source, R.id.true_tv, "field 'trueTv'", TextView.class);
    // The delete view is bound the same way as back, as field and click target from one lookup.
    view = Utils.findRequiredView(source, R.id.delete_ct, "field 'deleteCt' and method 'onViewClicked'");
    target.deleteCt = Utils.castView(view, R.id.delete_ct, "field 'deleteCt'", TextView.class);
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wqSource = Utils.findRequiredViewAsType(source, R.id.wq_source, "field 'wqSource'", TextView.class);
    target.wqPoint = Utils.findRequiredViewAsType(source, R.id.wq_point, "field 'wqPoint'", TextView.class);
    target.wqAnalysis = Utils.findRequiredViewAsType(source, R.id.wq_analysis, "field 'wqAnalysis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WQXQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ctTv = null;
    target.aTv = null;
    target.bTv = null;
    target.cTv = null;
    target.dTv = null;
    target.trueTv = null;
    target.deleteCt = null;
    target.wqSource = null;
    target.wqPoint = null;
    target.wqAnalysis = null;

    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }
}

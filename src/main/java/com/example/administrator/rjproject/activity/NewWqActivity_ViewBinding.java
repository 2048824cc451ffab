/*
 * Binds NewWqActivity's views. Each required view is found in the source and cast to its field
 * type. back, wqSelete, addWq and deleteWq are also kept in this object and given a debouncing
 * listener that calls onViewClicked. unbind clears everything once: the target's fields first,
 * then the four listeners and kept views, so the activity is no longer referenced. A view that is
 * missing or of another type throws during construction.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Binds NewWqActivity's views and sends clicks on back, wqSelete, addWq and deleteWq to
 * onViewClicked.
 */
public class NewWqActivity_ViewBinding implements Unbinder {
  private NewWqActivity target;

  private View backView;

  private View wqSeleteView;

  private View addWqView;

  private View deleteWqView;

  @UiThread
  public NewWqActivity_ViewBinding(NewWqActivity target) {
    // Using the decor view requires setContentView to have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWqActivity_ViewBinding(final NewWqActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.back is not in source; the quoted text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    // Kept so unbind can detach the listener even though the field itself is nulled there.
    backView = view;
    // Repeated taps arriving too fast are dropped by the debouncing listener, so each tap handles
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wq_selete, "field 'wqSelete' and method 'onViewClicked'");
    target.wqSelete = Utils.castView(view, R.id.wq_selete, "field 'wqSelete'", ImageView.class);
    wqSeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields without clicks are found and type-checked together and are not kept here.
    target.wqLinear = Utils.findRequiredViewAsType(source, R.id.wq_linear, "field 'wqLinear'", LinearLayout.class);
    // The recycler must be an LRecyclerView, or the cast check throws.
    target.wqRecycler = Utils.findRequiredViewAsType(source, R.id.wq_recycler, "field 'wqRecycler'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_wq, "field 'addWq' and method 'onViewClicked'");
    target.addWq = Utils.castView(view, R.id.add_wq, "field 'addWq'", LinearLayout.class);
    addWqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_wq, "field 'deleteWq' and method 'onViewClicked'");
    target.deleteWq = Utils.castView(view, R.id.delete_wq, "field 'deleteWq'", LinearLayout.class);
    deleteWqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wqKnow = Utils.findRequiredViewAsType(source, R.id.wq_know, "field 'wqKnow'", TextView.class);
    target.wqAll = Utils.findRequiredViewAsType(source, R.id.wq_all, "field 'wqAll'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWqActivity target = this.target;
    // target doubles as the bound marker; calling unbind twice throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    target.back = null;
    target.wqSelete = null;
    target.wqLinear = null;
    target.wqRecycler = null;
    target.addWq = null;
    target.deleteWq = null;
    target.wqKnow = null;
    target.wqAll = null;
    target.ivDefault = null;

    // The listeners hold target through the captured final parameter, so they are removed to
    // release the activity.
    backView.setOnClickListener(null);
    backView = null;
    wqSeleteView.setOnClickListener(null);
    wqSeleteView = null;
    addWqView.setOnClickListener(null);
    addWqView = null;
    deleteWqView.setOnClickListener(null);
    deleteWqView = null;
  }
}

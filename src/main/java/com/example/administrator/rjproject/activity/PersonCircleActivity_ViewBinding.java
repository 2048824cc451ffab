/*
 * Binds the activity's back button, back layout and LRecyclerView into its fields from a root
 * view, and routes back clicks through a debouncing listener to onViewClicked. unbind clears those
 * fields and the listener and may run only once; a second call throws IllegalStateException.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class PersonCircleActivity_ViewBinding implements Unbinder {
  private PersonCircleActivity target;

  private View view2131296346;

  @UiThread
  public PersonCircleActivity_ViewBinding(PersonCircleActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCircleActivity_ViewBinding(final PersonCircleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    // The back view is kept so that unbind can remove its click listener.
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.backRelative = Utils.findRequiredViewAsType(source, R.id.back_relative, "field 'backRelative'", RelativeLayout.class);
    target.classCricleRecycler = Utils.findRequiredViewAsType(source, R.id.class_cricle_recycler, "field 'classCricleRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCircleActivity target = this.target;
    // target also serves as the bound flag: once it is set to null the bindings count as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.backRelative = null;
    target.classCricleRecycler = null;

    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}

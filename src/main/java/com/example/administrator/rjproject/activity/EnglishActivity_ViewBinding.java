/*
 * Connects EnglishActivity's back view and course list to its fields with ButterKnife. The back
 * view also gets a debounced click listener that calls onViewClicked. unbind clears the fields and
 * that listener.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class EnglishActivity_ViewBinding implements Unbinder {
  private EnglishActivity target;

  private View backView;

  @UiThread
  public EnglishActivity_ViewBinding(EnglishActivity target) {
    // The window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnglishActivity_ViewBinding(final EnglishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and its message names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ecpandable = Utils.findRequiredViewAsType(source, R.id.ecpandable, "field 'ecpandable'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishActivity target = this.target;
    // A second unbind is rejected because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ecpandable = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

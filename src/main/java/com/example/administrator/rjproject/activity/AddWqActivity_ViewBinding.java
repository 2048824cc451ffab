/*
 * Binds AddWqActivity's back TextView and its click handler. The constructor finds the view by id,
 * casts it into the field, keeps a reference and attaches a debounced click listener that calls
 * onViewClicked. unbind undoes all of this once and throws if it is called again.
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

public class AddWqActivity_ViewBinding implements Unbinder {
  private AddWqActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131296346;

  @UiThread
  public AddWqActivity_ViewBinding(AddWqActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWqActivity_ViewBinding(final AddWqActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing from the layout, so a renamed id fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131296346 = view;
    // The debouncing listener drops extra clicks that arrive before it resets, so a double tap
    // calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.back = null;

    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}

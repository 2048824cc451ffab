/*
 * Connects EnglishXx's back image, section list and title views to its fields by id with
 * ButterKnife. Clicks on back go through a debounced listener to onViewClicked. unbind clears the
 * three fields and the listener.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class EnglishXx_ViewBinding implements Unbinder {
  private EnglishXx target;

  private View backView;

  @UiThread
  public EnglishXx_ViewBinding(EnglishXx target) {
    // The window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnglishXx_ViewBinding(final EnglishXx target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and its message names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // clickedView is dropped because onViewClicked takes no parameter.
        target.onViewClicked();
      }
    });
    target.lvCourse = Utils.findRequiredViewAsType(source, R.id.ddjl_lv, "field 'lvCourse'", LRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishXx target = this.target;
    // A second unbind is rejected because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.lvCourse = null;
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

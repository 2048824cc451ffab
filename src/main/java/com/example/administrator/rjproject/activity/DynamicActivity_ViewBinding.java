/*
 * Binds DynamicActivity's annotated view fields and its back button to views found by id under a
 * root view. The constructor runs every lookup and installs a debouncing click listener that
 * forwards to onViewClicked. unbind must be called at most once: it nulls every field and detaches
 * the listener, and a second call throws.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.utils.DztextView;
import com.example.administrator.rjproject.utils.PlView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicActivity_ViewBinding implements Unbinder {
  private DynamicActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View viewBack;

  @UiThread
  public DynamicActivity_ViewBinding(DynamicActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicActivity_ViewBinding(final DynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type. The
    // description string names the field in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.fx_tx, "field 'icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.images = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'images'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.ivDz = Utils.findRequiredViewAsType(source, R.id.dz_iv, "field 'ivDz'", ImageView.class);
    target.ivPl = Utils.findRequiredViewAsType(source, R.id.pl_iv, "field 'ivPl'", ImageView.class);
    target.lvDz = Utils.findRequiredViewAsType(source, R.id.lv_dz, "field 'lvDz'", DztextView.class);
    target.lvPl = Utils.findRequiredViewAsType(source, R.id.lv_pl, "field 'lvPl'", PlView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.class_cricle_recycler, "field 'sc'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // A debouncing listener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.content = null;
    target.images = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.time = null;
    target.ivDz = null;
    target.ivPl = null;
    target.lvDz = null;
    target.lvPl = null;
    target.sc = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

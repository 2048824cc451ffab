/*
 * Connects XCXQActivity's annotated fields and click handler to its layout. The constructor looks
 * up back, xcxq_recycler and tv_add_image in the source view, which defaults to the window's decor
 * view, and casts them into the target's fields. Clicks on back and tv_add_image go to
 * onViewClicked through a debouncing listener. unbind undoes all of this.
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

public class XCXQActivity_ViewBinding implements Unbinder {
  private XCXQActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296346;

  private View view2131297366;

  @UiThread
  public XCXQActivity_ViewBinding(XCXQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XCXQActivity_ViewBinding(final XCXQActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xcxqRecycler = Utils.findRequiredViewAsType(source, R.id.xcxq_recycler, "field 'xcxqRecycler'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_image, "field 'tvAddImage' and method 'onViewClicked'");
    target.tvAddImage = Utils.castView(view, R.id.tv_add_image, "field 'tvAddImage'", TextView.class);
    view2131297366 = view;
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
    XCXQActivity target = this.target;
    // A second unbind finds target already null and throws. Clearing target first marks the
    // binding as released before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.xcxqRecycler = null;
    target.tvAddImage = null;

    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
  }
}

/*
 * Binds VisitorMoreActivity's webview field and routes clicks on the back view to its
 * argument-free onViewClicked; unbind clears both and throws if called twice.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class VisitorMoreActivity_ViewBinding implements Unbinder {
  private VisitorMoreActivity target;

  private View view2131296346;

  @UiThread
  public VisitorMoreActivity_ViewBinding(VisitorMoreActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorMoreActivity_ViewBinding(final VisitorMoreActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296346 = view;
    // Debounced, so rapid repeated taps on back produce one onViewClicked call.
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
    // Holding target in a local lets the field be nulled first while the activity's webview field
    // is still reachable for clearing.
    VisitorMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}

/*
 * Connects an OfficeViewActivity to its layout. It looks up the web view and progress bar into the
 * activity's fields. It sends clicks on both the back and download views to the one
 * onViewClicked(View) handler, which gets the clicked view so it can tell them apart. unbind
 * reverses every step and may run only once.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class OfficeViewActivity_ViewBinding implements Unbinder {
  private OfficeViewActivity target;

  private View view2131296346;

  private View view2131296531;

  @UiThread
  public OfficeViewActivity_ViewBinding(OfficeViewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficeViewActivity_ViewBinding(final OfficeViewActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296346 = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "method 'onViewClicked'");
    view2131296531 = view;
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
    OfficeViewActivity target = this.target;
    // A second unbind fails here instead of clearing listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.progressBar = null;

    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
  }
}

/*
 * Binds FeedBackFragment's seven view fields from the inflated layout and routes clicks on the
 * sure button to onViewClicked; unbind reverses both.
 */
package com.example.administrator.rjproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  private View sureView;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    // The sure view is found once, used for both the field and the click handler, and kept in
    // sureView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable step it
    // posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.feed = Utils.findRequiredViewAsType(source, R.id.feed, "field 'feed'", LinearLayout.class);
    target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", LinearLayout.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", LinearLayout.class);
    target.lxfs = Utils.findRequiredViewAsType(source, R.id.lxfs_ed, "field 'lxfs'", EditText.class);
    target.feeded = Utils.findRequiredViewAsType(source, R.id.feed_back_ed, "field 'feeded'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sure = null;
    target.tv = null;
    target.feed = null;
    target.success = null;
    target.about = null;
    target.lxfs = null;
    target.feeded = null;

    // Removing the listener stops later clicks from reaching the fragment after its fields have
    // been nulled.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}

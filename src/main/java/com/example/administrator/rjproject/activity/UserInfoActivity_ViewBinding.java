/*
 * Connects UserInfoActivity's annotated view fields to views found under a root view and routes
 * clicks on back and clear to onViewClicked. The one-argument constructor uses the window's decor
 * view as root. unbind clears the fields and both listeners and may run only once per binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * The back view is kept so unbind can remove its listener.
   */
  private View view2131624116;

  private View view2131624126;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_chat, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back_chat, "field 'back'", TextView.class);
    view2131624116 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.more1 = Utils.findRequiredViewAsType(source, R.id.more1, "field 'more1'", ImageView.class);
    target.more2 = Utils.findRequiredViewAsType(source, R.id.more2, "field 'more2'", ImageView.class);
    // The clear view gets the same treatment: a field, a kept reference and a click routed to
    // onViewClicked, where the view id picks the action.
    view = Utils.findRequiredView(source, R.id.chat_clear, "field 'chat_clear' and method 'onViewClicked'");
    target.chat_clear = Utils.castView(view, R.id.chat_clear, "field 'chat_clear'", ImageView.class);
    view2131624126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gerenTx = Utils.findRequiredViewAsType(source, R.id.geren_tx, "field 'gerenTx'", CircleImageView.class);
    target.relativeTx = Utils.findRequiredViewAsType(source, R.id.relative_tx, "field 'relativeTx'", LinearLayout.class);
    target.nicheng = Utils.findRequiredViewAsType(source, R.id.nicheng, "field 'nicheng'", TextView.class);
    target.grSave = Utils.findRequiredViewAsType(source, R.id.gr_save, "field 'grSave'", TextView.class);
    target.hxid = Utils.findRequiredViewAsType(source, R.id.hxid, "field 'hxid'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexTv'", TextView.class);
    target.tvXgtx = Utils.findRequiredViewAsType(source, R.id.tv_xgtx, "field 'tvXgtx'", TextView.class);
    target.snedMsg = Utils.findRequiredViewAsType(source, R.id.sendMsg, "field 'snedMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.more1 = null;
    target.more2 = null;
    target.chat_clear = null;
    target.gerenTx = null;
    target.relativeTx = null;
    target.nicheng = null;
    target.grSave = null;
    target.hxid = null;
    target.sexTv = null;
    target.tvXgtx = null;
    target.snedMsg = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    view2131624116.setOnClickListener(null);
    view2131624116 = null;
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
  }
}

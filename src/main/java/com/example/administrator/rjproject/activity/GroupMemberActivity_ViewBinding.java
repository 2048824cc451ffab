/*
 * Connects GroupMemberActivity to its layout with ButterKnife. The members GridView is bound to
 * gv, and the back_chat view gets a debouncing click listener that calls the activity's
 * no-argument onViewClicked. unbind clears gv and that listener, and throws if called a second
 * time.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class GroupMemberActivity_ViewBinding implements Unbinder {
  private GroupMemberActivity target;

  /**
   * back_chat has no field on the activity, so the view is kept only here, for unbind to detach
   * its listener.
   */
  private View backChatView;

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberActivity_ViewBinding(final GroupMemberActivity target, View source) {
    this.target = target;

    View view;
    target.gv = Utils.findRequiredViewAsType(source, R.id.members, "field 'gv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.back_chat, "method 'onViewClicked'");
    backChatView = view;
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
    GroupMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;

    backChatView.setOnClickListener(null);
    backChatView = null;
  }
}

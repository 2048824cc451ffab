/*
 * Assigns each of SystemMsgActivity's seven annotated view fields from its layout, and unbind sets
 * them back to null. Unlike the splash binding it attaches no listeners; SystemMsgActivity
 * attaches its own in setListener.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class SystemMsgActivity_ViewBinding implements Unbinder {
  private SystemMsgActivity target;

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type, so a layout missing any of these ids fails at bind time.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.backRelative = Utils.findRequiredViewAsType(source, R.id.back_relative, "field 'backRelative'", RelativeLayout.class);
    target.teacherWorkIv = Utils.findRequiredViewAsType(source, R.id.teacher_work_iv, "field 'teacherWorkIv'", ImageView.class);
    target.teacherWorkTv = Utils.findRequiredViewAsType(source, R.id.teacher_work_tv, "field 'teacherWorkTv'", TextView.class);
    target.teacherWork = Utils.findRequiredViewAsType(source, R.id.teacher_work, "field 'teacherWork'", LinearLayout.class);
    target.msgList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msgList'", ListView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.chat_clear, "field 'clear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds its views, and any use of these fields throws
    // NullPointerException.
    target.back = null;
    target.backRelative = null;
    target.teacherWorkIv = null;
    target.teacherWorkTv = null;
    target.teacherWork = null;
    target.msgList = null;
    target.clear = null;
  }
}

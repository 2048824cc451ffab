/*
 * Connects a GRSZFragment to its layout. It stores the three password fields and two clickable
 * text views in the fragment, and sends clicks on those two views to the fragment's single
 * onViewClicked handler, which tells them apart by id. It keeps its own references to the clicked
 * views so unbind can remove their listeners after clearing the fragment's fields.
 */
package com.example.administrator.rjproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class GRSZFragment_ViewBinding implements Unbinder {
  private GRSZFragment target;

  private View sureView;
  private View showPwdView;

  @UiThread
  public GRSZFragment_ViewBinding(final GRSZFragment target, View source) {
    this.target = target;

    View view;
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwd'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", EditText.class);
    target.newPwdAgain = Utils.findRequiredViewAsType(source, R.id.new_pwd_again, "field 'newPwdAgain'", EditText.class);
    // One lookup serves both the field and the listener; the view is cast to TextView and also
    // kept in sureView.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    // The debouncing wrapper ignores further clicks until a runnable it posts enables them again,
    // so a quick double tap produces a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_pwd, "field 'showPwd' and method 'onViewClicked'");
    target.showPwd = Utils.castView(view, R.id.show_pwd, "field 'showPwd'", TextView.class);
    showPwdView = view;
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
    GRSZFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwd = null;
    target.newPwd = null;
    target.newPwdAgain = null;
    target.sure = null;
    target.showPwd = null;

    sureView.setOnClickListener(null);
    sureView = null;
    showPwdView.setOnClickListener(null);
    showPwdView = null;
  }
}

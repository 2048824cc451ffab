/*
 * Finds each bound view of a LoginActivity inside a source view, connects the five clickable views
 * to onViewClicked, and undoes both in unbind. The one-argument constructor uses the activity
 * window's decor view as the source. Each clickable view is kept in its own field so unbind can
 * remove its listener. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * In order, these five fields hold the login, register, login_register, tv_forget_pwd and back
   * views, kept only so unbind can detach their listeners.
   */
  private View view2131296871;

  private View view2131297125;

  private View view2131296875;

  private View view2131297390;

  private View view2131296346;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
    target.pwdNum = Utils.findRequiredViewAsType(source, R.id.pwd_num, "field 'pwdNum'", EditText.class);
    target.pwdNumAgain = Utils.findRequiredViewAsType(source, R.id.pwd_num_again, "field 'pwdNumAgain'", EditText.class);
    // login, register and login_register are both fields and click targets, so each is found once,
    // cast, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131296871 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.mTvPwdErr = Utils.findRequiredViewAsType(source, R.id.tv_pwd_err, "field 'mTvPwdErr'", TextView.class);
    target.mTvNickNameErr = Utils.findRequiredViewAsType(source, R.id.tv_nick_name_err, "field 'mTvNickNameErr'", TextView.class);
    // tv_forget_pwd and back are click targets only, so the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296346 = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the views once binding ends.
    target.phoneNum = null;
    target.mEtNickName = null;
    target.pwdNum = null;
    target.pwdNumAgain = null;
    target.login = null;
    target.register = null;
    target.loginRegister = null;
    target.ivLoading = null;
    target.mTvPwdErr = null;
    target.mTvNickNameErr = null;

    // Each saved view loses its listener, so later taps no longer call into the activity.
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}

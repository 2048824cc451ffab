/*
 * Connects YnjdTcActivity's @BindView fields to their views by id and, on unbind, clears them
 * again. The constructor does all the lookups at once. Unbind can run only once and throws on a
 * second call. mTvModiflGid has no entry here.
 */
package com.example.administrator.rjproject.activity.ynjd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class YnjdTcActivity_ViewBinding implements Unbinder {
  private YnjdTcActivity target;

  @UiThread
  public YnjdTcActivity_ViewBinding(YnjdTcActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YnjdTcActivity_ViewBinding(YnjdTcActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the layout or the view is not of the requested
    // class.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mRvListTc = Utils.findRequiredViewAsType(source, R.id.rv_list_tc, "field 'mRvListTc'", RecyclerView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvGoumai = Utils.findRequiredViewAsType(source, R.id.tv_goumai, "field 'mTvGoumai'", TextView.class);
    target.mTvUserGid = Utils.findRequiredViewAsType(source, R.id.tv_user_gid, "field 'mTvUserGid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YnjdTcActivity target = this.target;
    // target is cleared first, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mRlHead = null;
    target.mRvListTc = null;
    target.mTvPrice = null;
    target.mTvGoumai = null;
    target.mTvUserGid = null;
  }
}

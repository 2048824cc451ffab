/*
 * Binds the activity's annotated view fields by resource id and routes clicks on back and zf to
 * onViewClicked. The one-argument constructor binds against the window's decor view. unbind later
 * clears every field and both click listeners, and a second unbind throws.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.utils.JCVideoPlayer;

public class XKItemActivity_ViewBinding implements Unbinder {
  private XKItemActivity target;

  /**
   * Kept only so unbind can remove the click listeners set here.
   */
  private View backView;
  private View zfView;

  @UiThread
  public XKItemActivity_ViewBinding(XKItemActivity target) {
    // Searches the whole window, so the activity's content view must already be set, or the first
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XKItemActivity_ViewBinding(final XKItemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // pending in the same frame, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xkItemName = Utils.findRequiredViewAsType(source, R.id.xk_item_name, "field 'xkItemName'", TextView.class);
    target.xkItemYxq = Utils.findRequiredViewAsType(source, R.id.xk_item_yxq, "field 'xkItemYxq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zf, "field 'zf' and method 'onViewClicked'");
    target.zf = Utils.castView(view, R.id.zf, "field 'zf'", TextView.class);
    zfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xkItemPrice = Utils.findRequiredViewAsType(source, R.id.xk_item_price, "field 'xkItemPrice'", TextView.class);
    target.kcLv = Utils.findRequiredViewAsType(source, R.id.kc_lv, "field 'kcLv'", ListView.class);
    target.linearRight = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'linearRight'", LinearLayout.class);
    target.playerListVideo = Utils.findRequiredViewAsType(source, R.id.player_list_video, "field 'playerListVideo'", JCVideoPlayer.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    XKItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above instead of nulling the
    // fields a second time.
    this.target = null;

    target.back = null;
    target.xkItemName = null;
    target.xkItemYxq = null;
    target.zf = null;
    target.xkItemPrice = null;
    target.kcLv = null;
    target.linearRight = null;
    target.playerListVideo = null;
    target.collect = null;

    backView.setOnClickListener(null);
    backView = null;
    zfView.setOnClickListener(null);
    zfView = null;
  }
}

/*
 * Binds XQActivity's annotated fields to views found in a root view and routes clicks on back,
 * send, pl and collect to onViewClicked. The constructor looks up every view, checks its type and
 * assigns it into the activity. It keeps the four clickable views so that unbind can detach their
 * listeners. unbind then nulls every field it set, and it can run only once.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.utils.CustumViewGroup;
import com.example.administrator.rjproject.utils.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class XQActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind to mark the bindings as cleared.
   */
  private XQActivity target;

  /**
   * These four views have click listeners, so references are kept for removing the listeners in
   * unbind.
   */
  private View backView;
  private View sendView;
  private View plView;
  private View collectView;

  @UiThread
  public XQActivity_ViewBinding(XQActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XQActivity_ViewBinding(final XQActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given field description if the id is missing or the view is not a
    // RecyclerView.
    target.xqRecycler = Utils.findRequiredViewAsType(source, R.id.xq_recycler, "field 'xqRecycler'", RecyclerView.class);
    // Views that have both a field and a click handler are found first and cast separately,
    // because the same view object also gets the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable runnable
    // posts, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRelative = Utils.findRequiredViewAsType(source, R.id.title_relative, "field 'titleRelative'", RelativeLayout.class);
    target.xian = Utils.findRequiredViewAsType(source, R.id.xian, "field 'xian'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.xqTx = Utils.findRequiredViewAsType(source, R.id.xq_tx, "field 'xqTx'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.plLv = Utils.findRequiredViewAsType(source, R.id.pl_lv, "field 'plLv'", NoScrollListView.class);
    target.plEd = Utils.findRequiredViewAsType(source, R.id.pl_ed, "field 'plEd'", EditText.class);
    target.dzRg = Utils.findRequiredViewAsType(source, R.id.dz_rg, "field 'dzRg'", CustumViewGroup.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pl, "field 'pl' and method 'onViewClicked'");
    target.pl = Utils.castView(view, R.id.pl, "field 'pl'", ImageView.class);
    plView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", TextView.class);
    collectView = view;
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
    XQActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity holds no view references after
    // unbind.
    target.xqRecycler = null;
    target.back = null;
    target.titleRelative = null;
    target.xian = null;
    target.text = null;
    target.xqTx = null;
    target.name = null;
    target.plLv = null;
    target.plEd = null;
    target.dzRg = null;
    target.send = null;
    target.pl = null;
    target.collect = null;

    // Removes each listener before dropping the reference, so later clicks no longer reach the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    plView.setOnClickListener(null);
    plView = null;
    collectView.setOnClickListener(null);
    collectView = null;
  }
}

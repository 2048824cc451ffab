/*
 * Connects an SKActivity to the views in its layout. The constructor looks up each required view
 * by id, stores it in the activity's fields and sends clicks on back and skSure to onViewClicked.
 * unbind reverses all of it. The two clickable views are also kept in this class's own fields, so
 * unbind can still detach their listeners after the activity's fields are cleared.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl7.player.media.IjkPlayerView;
import com.example.administrator.rjproject.R;

import pl.droidsonroids.gif.GifImageView;

public class SKActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the bindings as already
   * cleared.
   */
  private SKActivity target;

  private View view2131296346;

  private View view2131297235;

  @UiThread
  public SKActivity_ViewBinding(SKActivity target) {
    // With no explicit root, the window's decor view is searched, so every bound id must be
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SKActivity_ViewBinding(final SKActivity target, View source) {
    this.target = target;

    View view;
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", IjkPlayerView.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gif_image, "field 'gifImageView'", GifImageView.class);
    target.cyng = Utils.findRequiredViewAsType(source, R.id.cyng, "field 'cyng'", ImageView.class);
    // back is both a field and a click target, so it is found once as a plain View, cast for the
    // field, and then kept for unbinding.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296346 = view;
    // The debouncing listener ignores rapid repeat taps before passing the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sk_sure, "field 'skSure' and method 'onViewClicked'");
    target.skSure = Utils.castView(view, R.id.sk_sure, "field 'skSure'", TextView.class);
    view2131297235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearSk = Utils.findRequiredViewAsType(source, R.id.linear_sk, "field 'linearSk'", RelativeLayout.class);
    target.onload = Utils.findRequiredViewAsType(source, R.id.onload, "field 'onload'", RelativeLayout.class);
    target.skSubject = Utils.findRequiredViewAsType(source, R.id.sk_subject, "field 'skSubject'", TextView.class);
    target.skTeacher = Utils.findRequiredViewAsType(source, R.id.sk_teacher, "field 'skTeacher'", TextView.class);
    target.skName = Utils.findRequiredViewAsType(source, R.id.sk_name, "field 'skName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SKActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.gifImageView = null;
    target.cyng = null;
    target.back = null;
    target.skSure = null;
    target.linearSk = null;
    target.onload = null;
    target.skSubject = null;
    target.skTeacher = null;
    target.skName = null;

    // Listeners are removed through the saved views, because the activity's own references are
    // already null at this point.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131297235.setOnClickListener(null);
    view2131297235 = null;
  }
}

/*
 * Connects QiangdaActivity's annotated fields and click handler to its views. The constructor
 * looks up each id in the source view (the window's decor view by default), casts it into the
 * activity field, and gives the four buttons debouncing listeners that forward to onViewClicked.
 * unbind nulls every field, detaches those listeners, and throws if called twice.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.utils.SketchpadView;

public class QiangdaActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private QiangdaActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  @UiThread
  public QiangdaActivity_ViewBinding(QiangdaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QiangdaActivity_ViewBinding(final QiangdaActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the description text names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.color_choose, "field 'color_choose' and method 'onViewClicked'");
    target.color_choose = Utils.castView(view, R.id.color_choose, "field 'color_choose'", ImageView.class);
    view1 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_pic, "field 'clearPic' and method 'onViewClicked'");
    target.clearPic = Utils.castView(view, R.id.btn_clear_pic, "field 'clearPic'", Button.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_pic, "field 'savePic' and method 'onViewClicked'");
    target.savePic = Utils.castView(view, R.id.btn_save_pic, "field 'savePic'", Button.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_pic, "field 'takePic' and method 'onViewClicked'");
    target.takePic = Utils.castView(view, R.id.btn_take_pic, "field 'takePic'", Button.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.m_view = Utils.findRequiredViewAsType(source, R.id.SketchadView, "field 'm_view'", SketchpadView.class);
    target.llXz = Utils.findRequiredViewAsType(source, R.id.ll_xuanze, "field 'llXz'", LinearLayout.class);
    target.llPd = Utils.findRequiredViewAsType(source, R.id.ll_panduan, "field 'llPd'", LinearLayout.class);
    target.llTk = Utils.findRequiredViewAsType(source, R.id.ll_tiankong, "field 'llTk'", LinearLayout.class);
    target.fxEd = Utils.findRequiredViewAsType(source, R.id.fx_ed, "field 'fxEd'", EditText.class);
    target.rbTrue = Utils.findRequiredViewAsType(source, R.id.rb_true, "field 'rbTrue'", RadioButton.class);
    target.rbFalse = Utils.findRequiredViewAsType(source, R.id.rb_false, "field 'rbFalse'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QiangdaActivity target = this.target;
    // A second unbind fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.color_choose = null;
    target.clearPic = null;
    target.savePic = null;
    target.takePic = null;
    target.seekBar = null;
    target.m_view = null;
    target.llXz = null;
    target.llPd = null;
    target.llTk = null;
    target.fxEd = null;
    target.rbTrue = null;
    target.rbFalse = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}

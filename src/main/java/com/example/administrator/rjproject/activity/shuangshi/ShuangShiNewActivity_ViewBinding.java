/*
 * Connects ShuangShiNewActivity's @BindView fields to the views in its layout and clears them
 * again. The one-argument constructor searches the activity's whole window. unbind sets every
 * bound field to null and can only run once.
 */
package com.example.administrator.rjproject.activity.shuangshi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class ShuangShiNewActivity_ViewBinding implements Unbinder {
  private ShuangShiNewActivity target;

  @UiThread
  public ShuangShiNewActivity_ViewBinding(ShuangShiNewActivity target) {
    // The decor view is the root of the activity's window, so the ids are looked up across the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShuangShiNewActivity_ViewBinding(ShuangShiNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field if the id is missing or the
    // view is of a different type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", TextView.class);
    target.mCourseSxIv = Utils.findRequiredViewAsType(source, R.id.course_sx_iv, "field 'mCourseSxIv'", ImageView.class);
    target.mCourseFindIv = Utils.findRequiredViewAsType(source, R.id.course_find_iv, "field 'mCourseFindIv'", ImageView.class);
    target.mCourseFind = Utils.findRequiredViewAsType(source, R.id.course_find, "field 'mCourseFind'", EditText.class);
    target.mCourseTopLinear = Utils.findRequiredViewAsType(source, R.id.course_top_linear, "field 'mCourseTopLinear'", RelativeLayout.class);
    target.mRgCourse = Utils.findRequiredViewAsType(source, R.id.rg_course, "field 'mRgCourse'", RadioGroup.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mRecyclerCourse = Utils.findRequiredViewAsType(source, R.id.recycler_course, "field 'mRecyclerCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuangShiNewActivity target = this.target;
    // The target reference is nulled on the first call, so a second unbind throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mBack = null;
    target.mCourseSxIv = null;
    target.mCourseFindIv = null;
    target.mCourseFind = null;
    target.mCourseTopLinear = null;
    target.mRgCourse = null;
    target.mScrollView = null;
    target.mRecyclerCourse = null;
  }
}

/*
 * Wires NewCircleActivity's layout views into its fields, routes clicks on five of them to its
 * onViewClicked, and undoes both on unbind. The constructor looks up each id under a root view and
 * casts it to the declared widget type. It keeps every clickable view in its own field so unbind
 * can detach the listener later. unbind may run once per binding, and it clears the activity's
 * fields before removing the listeners.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class NewCircleActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null marks the binding as cleared, so a second unbind throws.
     */
    private NewCircleActivity target;

    /**
     * Clickable views are kept apart from the target's fields so unbind can still reach them to
     * remove listeners after those fields are nulled.
     */
    private View backClickedView;
    private View ClassCricleIvClickedView;
    private View schoolCricleIvClickedView;
    private View xcIvClickedView;
    private View fbIvClickedView;

    @UiThread
    public NewCircleActivity_ViewBinding(NewCircleActivity target) {
        // Searches from the window's decor view, so ids are found anywhere in the activity's view
        // tree; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewCircleActivity_ViewBinding(final NewCircleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is
        // missing, so a layout without the view fails at bind time.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView.
        target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
        backClickedView = view;
        // All five listeners call the same onViewClicked, which tells the source apart by the
        // passed view; the debouncing base drops a rapid repeat click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which looks up and casts in
        // one step and needs no stored reference.
        target.backRelative = Utils.findRequiredViewAsType(source, R.id.back_relative, "field 'backRelative'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.class_cricle_iv, "field 'classCricleIv' and method 'onViewClicked'");
        target.classCricleIv = Utils.castView(view, R.id.class_cricle_iv, "field 'classCricleIv'", LinearLayout.class);
        ClassCricleIvClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.school_cricle_iv, "field 'schoolCricleIv' and method 'onViewClicked'");
        target.schoolCricleIv = Utils.castView(view, R.id.school_cricle_iv, "field 'schoolCricleIv'", LinearLayout.class);
        schoolCricleIvClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.xc_iv, "field 'xcIv' and method 'onViewClicked'");
        target.xcIv = Utils.castView(view, R.id.xc_iv, "field 'xcIv'", LinearLayout.class);
        xcIvClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", LinearLayout.class);
        target.classCricleBg = Utils.findRequiredViewAsType(source, R.id.class_cricle_bg, "field 'classCricleBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fb_iv, "field 'fbIv' and method 'onViewClicked'");
        target.fbIv = Utils.castView(view, R.id.fb_iv, "field 'fbIv'", ImageView.class);
        fbIvClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCircleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.backRelative = null;
        target.classCricleIv = null;
        target.schoolCricleIv = null;
        target.xcIv = null;
        target.collect = null;
        target.classCricleBg = null;
        target.fbIv = null;
        target.fragment = null;

        // Removing listeners drops the anonymous classes' references to target, which would
        // otherwise keep the activity reachable from its views.
        backClickedView.setOnClickListener(null);
        backClickedView = null;
        ClassCricleIvClickedView.setOnClickListener(null);
        ClassCricleIvClickedView = null;
        schoolCricleIvClickedView.setOnClickListener(null);
        schoolCricleIvClickedView = null;
        xcIvClickedView.setOnClickListener(null);
        xcIvClickedView = null;
        fbIvClickedView.setOnClickListener(null);
        fbIvClickedView = null;
    }
}

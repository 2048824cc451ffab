/*
 * Connects HonorActivity's fields to views in its layout and sends clicks on back, ll_kcb_bjxx,
 * dz_linear and phb_linear to the single onViewClicked(View), which tells them apart by id. Each
 * clickable view is also kept in its own field so unbind can detach its listener; plain fields are
 * only assigned. A required lookup fails if its id is missing from the layout, so every bound id
 * must exist. unbind clears every field and listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;

public class HonorActivity_ViewBinding implements Unbinder {
    private HonorActivity target;

    private View view2131296346;

    private View view2131296545;

    private View view2131297051;

    private View view2131296847;

    @UiThread
    public HonorActivity_ViewBinding(HonorActivity target) {
        // Searches the activity's whole window, starting at its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HonorActivity_ViewBinding(final HonorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
        view2131296346 = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first one is
        // handled, so a quick double tap on back finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.tvtv = Utils.findRequiredViewAsType(source, R.id.tvtv, "field 'tvtv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_kcb_bjxx, "field 'llKcbBjxx' and method 'onViewClicked'");
        target.llKcbBjxx = Utils.castView(view, R.id.ll_kcb_bjxx, "field 'llKcbBjxx'", LinearLayout.class);
        view2131296847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // backRelative, collect and fragment are only looked up, but they are still required views
        // in the layout.
        target.backRelative = Utils.findRequiredViewAsType(source, R.id.back_relative, "field 'backRelative'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.dz_linear, "field 'dzLinear' and method 'onViewClicked'");
        target.dzLinear = Utils.castView(view, R.id.dz_linear, "field 'dzLinear'", LinearLayout.class);
        view2131296545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phb_linear, "field 'phbLinear' and method 'onViewClicked'");
        target.phbLinear = Utils.castView(view, R.id.phb_linear, "field 'phbLinear'", LinearLayout.class);
        view2131297051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", LinearLayout.class);
        target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HonorActivity target = this.target;
        // Stops a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tvtv = null;
        target.llKcbBjxx = null;
        target.backRelative = null;
        target.dzLinear = null;
        target.phbLinear = null;
        target.collect = null;
        target.fragment = null;

        // Removing the listeners keeps the four views from calling into the activity after it is
        // unbound.
        view2131296346.setOnClickListener(null);
        view2131296346 = null;
        view2131296847.setOnClickListener(null);
        view2131296847 = null;
        view2131296545.setOnClickListener(null);
        view2131296545 = null;
        view2131297051.setOnClickListener(null);
        view2131297051 = null;
    }
}

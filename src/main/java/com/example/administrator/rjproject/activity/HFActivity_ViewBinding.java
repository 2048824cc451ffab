/*
 * Binds HFActivity's back button and list view from its layout and sends back clicks to
 * onViewClicked through a debouncing listener. unbind nulls both fields and removes the listener.
 * It may be called only once; a second call throws IllegalStateException.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class HFActivity_ViewBinding implements Unbinder {
    private HFActivity target;

    private View view2131296346;

    @UiThread
    public HFActivity_ViewBinding(HFActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HFActivity_ViewBinding(final HFActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        // Kept so that unbind can remove the click listener from this view.
        view2131296346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.xxLv = Utils.findRequiredViewAsType(source, R.id.xx_lv, "field 'xxLv'", LRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HFActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        // After this, HFActivity's response callback sees xxLv as null and skips its list updates.
        target.xxLv = null;

        view2131296346.setOnClickListener(null);
        view2131296346 = null;
    }
}

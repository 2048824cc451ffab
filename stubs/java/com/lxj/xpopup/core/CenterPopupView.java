// Stand-in for XPopup's CenterPopupView (not served): the implementation layout in a box centred on the shade.
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        centerPopupContainer = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(limit(widthMeasureSpec, CenterPopupView.this.getMaxWidth()),
                        limit(heightMeasureSpec, CenterPopupView.this.getMaxHeight()));
            }
        };
        centerPopupContainer.setClickable(true); // taps inside don't reach the shade
        addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer);
        }
    }

    private static int limit(int measureSpec, int max) {
        // The base getters return 0, so nothing caps the box here; XPopup's CenterPopupView by
        // default keeps it narrower than the screen.
        return max > 0 && MeasureSpec.getSize(measureSpec) > max
                ? MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST) : measureSpec;
    }
}

/*
 * Gives a text view a bubble look when its layout sets no background: a white fill, a light gray
 * border, rounded corners and padding.
 */
package com.example.administrator.rjproject.bubbleview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 聊天文字气泡: 布局未给背景时用圆角底色
 */
public class BubbleTextVew extends TextView {

    public BubbleTextVew(Context context) {
        this(context, null);
    }

    public BubbleTextVew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextVew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a missing background is replaced, so one from XML or a style stays. All
        // constructors reach this check through chaining.
        if (getBackground() == null) {
            float d = getResources().getDisplayMetrics().density;
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setStroke(1, Color.LTGRAY);
            bg.setCornerRadius(8 * d);
            setBackground(bg);
            // Padding is 10 dp across and 8 dp down, e.g. 20 and 16 px at density 2.
            setPadding((int) (10 * d), (int) (8 * d), (int) (10 * d), (int) (8 * d));
        }
    }
}

/*
 * Adds no behaviour of its own: each constructor passes straight to RadioGroupEx, so measuring and
 * wrapping come entirely from that class.
 */
package com.example.administrator.rjproject.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 流式布局: 子 View 从左到右排列, 放不下时换行(用于点赞人列表); 换行排列与 RadioGroupEx 相同
 */
public class CustumViewGroup extends RadioGroupEx {

    public CustumViewGroup(Context context) {
        super(context);
    }

    public CustumViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustumViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * FrameLayout subclass whose constructors only forward to the superclass, so it lays out children
 * exactly as FrameLayout does and can be inflated from XML with or without a style.
 */
package valmelio.net.chatroom.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 轮播图的容器(调用方只声明字段, 未使用其成员)
 */
public class LoopLayout extends FrameLayout {

    public LoopLayout(Context context) {
        super(context);
    }

    public LoopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * RelativeLayout subclass that adds no behaviour: each of its three constructors only forwards to
 * the superclass, so children follow ordinary RelativeLayout rules.
 */
package valmelio.net.chatroom.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 轮播图背后的背景容器(调用方只声明字段, 未使用其成员)
 */
public class BannerBgContainer extends RelativeLayout {

    public BannerBgContainer(Context context) {
        super(context);
    }

    public BannerBgContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerBgContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * The callback gets the clicked position together with the whole banner item list.
 */
package valmelio.net.chatroom.banner.listener;

import java.util.ArrayList;

import valmelio.net.chatroom.banner.bean.BannerInfo;

/**
 * 轮播图条目点击
 */
public interface OnBannerItemClickListener {
    void onBannerClick(int index, ArrayList<BannerInfo> data);
}

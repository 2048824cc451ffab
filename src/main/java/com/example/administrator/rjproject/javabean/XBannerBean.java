/*
 * Wraps an int as a SimpleBannerInfo whose getXBannerUrl returns that int boxed as an Integer.
 */
package com.example.administrator.rjproject.javabean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class XBannerBean extends SimpleBannerInfo {
    public int banner;

    public XBannerBean(int banner) {
        this.banner = banner;
    }

    @Override
    public Object getXBannerUrl() {
        return banner;
    }
}

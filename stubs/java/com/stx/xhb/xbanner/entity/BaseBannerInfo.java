// Stand-in for XBanner's BaseBannerInfo (not served): a banner item names its image.
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();
}

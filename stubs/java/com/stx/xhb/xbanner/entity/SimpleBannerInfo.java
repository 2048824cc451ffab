// Stand-in for XBanner's SimpleBannerInfo (not served): the base class banner items extend.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
}

// Stand-in for the stay4it banner's OnBannerListener (not served): a tap on a page.
package com.stay4it.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

// Stand-in for the stay4it banner's ImageLoaderInterface (not served): makes a page's view and shows an image in it.
package com.stay4it.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}

/*
 * Loads a URL into an ImageView through Glide, showing defaultImage both while it loads and on
 * error, through one lazily created shared instance.
 */
package com.example.administrator.rjproject.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载网络图片; 所在 Activity 已关闭时不再加载(Glide 对已销毁的 Activity 会抛异常)
 */
public class GlideLoadUtils {

    private static GlideLoadUtils instance;

    public static synchronized GlideLoadUtils getInstance() {
        if (instance == null) {
            instance = new GlideLoadUtils();
        }
        return instance;
    }

    public void glideLoad(Context context, String url, ImageView imageView, int defaultImage) {
        // Only Activity contexts are checked; any other context, such as the application, always
        // goes on to load.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Glide.with(context).load(url).placeholder(defaultImage).error(defaultImage).into(imageView);
    }
}

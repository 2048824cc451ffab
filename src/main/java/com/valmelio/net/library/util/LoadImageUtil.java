/*
 * Both overloads hand Glide either a URL or a resource id, tied to the given context, and use one
 * drawable both while loading and on failure.
 */
package com.valmelio.net.library.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载图片: 网址或资源 id, 加载中及失败时显示占位图
 */
public class LoadImageUtil {

    public static void loadImg(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImg(Context context, int resId, int placeholder, ImageView imageView) {
        Glide.with(context).load(resId).placeholder(placeholder).error(placeholder).into(imageView);
    }
}

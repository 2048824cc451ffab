/*
 * Loads the URL through Glide as a Bitmap, writes it into MediaStore under a time-stamped title
 * and reports the outcome with a toast.
 */
package com.example.administrator.rjproject.javabean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Saves an image from a URL into the phone's gallery.
 */
public class ImgDonwload {

    public static void donwloadImg(final Context context, String url) {
        // Glide loads asynchronously and then delivers either the bitmap or the failure to this
        // target on the main thread.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // insertImage returns null when the insert fails; the millisecond suffix, img
                // followed by the current epoch milliseconds, gives each save its own title.
                String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), resource,
                        "img" + System.currentTimeMillis(), "");
                Toast.makeText(context, uri != null ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                Toast.makeText(context, "图片下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

/*
 * Adapts the image picker's ImageLoader interface to Glide: both load methods load the path into
 * the view using the view's context, and clearMemoryCache clears Glide's memory cache through the
 * application context from Utils.
 */
package valmelio.net.chatroom.widget;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

import com.valmelio.net.library.util.Utils;

public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .into(imageView);
    }


    @Override
    public void loadPreImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext())
                .load(path)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(Utils.getApp()).clearMemory();
    }
}

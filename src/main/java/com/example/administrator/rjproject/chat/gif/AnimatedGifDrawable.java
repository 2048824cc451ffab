/*
 * Decodes a GIF once into a fixed list of frames, one per 100 ms of GIF time. It animates them by
 * posting a runnable to the main looper, which advances current, clears posted and calls the
 * listener. Only the next getDrawable call posts again, so frames advance only while something
 * keeps drawing.
 */
package com.example.administrator.rjproject.chat.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * gif 表情: 构造时把 gif 解码成逐帧位图, 之后在主线程循环切帧, 每切一帧调用 UpdateListener.update();
 * 下一帧在这一帧被绘制(取 getDrawable)后才排上, 界面关闭、不再绘制时循环随之停止
 */
public class AnimatedGifDrawable extends AnimationDrawable {

    public interface UpdateListener {
        void update();
    }

    private static final int FRAME_MS = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UpdateListener listener;
    private int current;
    private boolean posted;

    public AnimatedGifDrawable(InputStream source, UpdateListener listener) throws IOException {
        this.listener = listener;
        // Streams without mark/reset support are wrapped in a 32 KB buffered stream before
        // decoding.
        Movie movie = Movie.decodeStream(source.markSupported() ? source : new BufferedInputStream(source, 32 * 1024));
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            throw new IOException("not a gif");
        }
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Bitmaps keep the GIF's pixel size but get bounds scaled by screen density; for example,
        // 20 px at density 2 gives 40 px bounds.
        int w = (int) (movie.width() * density), h = (int) (movie.height() * density);
        // There is one frame per 100 ms: a 350 ms GIF gives frames at 0, 100, 200 and 300, and a
        // duration of 0 becomes 1, giving a single frame that never schedules a tick.
        int duration = Math.max(movie.duration(), 1);
        for (int t = 0; t < duration; t += FRAME_MS) {
            Bitmap bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
            movie.setTime(t);
            movie.draw(new Canvas(bitmap), 0, 0);
            BitmapDrawable frame = new BitmapDrawable(Resources.getSystem(), bitmap);
            frame.setBounds(0, 0, w, h);
            addFrame(frame, FRAME_MS);
        }
        setOneShot(false);
        setBounds(0, 0, w, h);
        selectDrawable(0);
        if (getNumberOfFrames() > 1) {
            posted = handler.postDelayed(next, FRAME_MS);
        }
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            current = (current + 1) % getNumberOfFrames();
            selectDrawable(current);
            posted = false;
            if (listener != null) {
                listener.update();
            }
        }
    };

    /** 当前帧 */
    public Drawable getDrawable() {
        if (!posted && getNumberOfFrames() > 1) {
            posted = handler.postDelayed(next, FRAME_MS);
        }
        return getFrame(current);
    }
}

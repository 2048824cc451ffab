/*
 * Saves a Bitmap to a file path, creating any missing parent folders first so that the stream can
 * open.
 */
package com.example.administrator.rjproject.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 位图保存到存储卡
 */
public class BitmapUtil {

    /** 以 jpg 写入 path(覆盖已有文件) */
    public static void saveBitmapToSDCard(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        // A bare file name has no parent, hence the null check.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            // Closing in finally releases the file even when compress throws, and the exception
            // still propagates.
            out.close();
        }
    }
}

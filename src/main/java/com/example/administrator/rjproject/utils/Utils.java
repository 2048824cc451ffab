/*
 * Writes a bitmap as lossless PNG (quality 100) into a directory it creates on demand, and returns
 * the path only when compression succeeds. Every failure path deletes the partial file and returns
 * null.
 */
package com.example.administrator.rjproject.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片保存
 */
public class Utils {

    /**
     * 将 bitmap 以 png 存为 dirPath/fileName.png, 返回文件路径, 失败返回 null
     */
    public static String savePhoto(Bitmap photoBitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File photoFile = new File(dir, fileName + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(photoFile);
            // A null bitmap skips compression and falls through to the delete, the same as a
            // failed compress.
            if (photoBitmap != null && photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush();
                return photoFile.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        photoFile.delete();
        return null;
    }
}

/*
 * Downloads a URL on a new background thread into the public Download folder, naming the file
 * after the URL's last path segment, and posts toasts to the main thread at start, success and
 * failure. isDowning is raised before the thread starts and cleared in the thread's finally, so it
 * is true for the whole life of the transfer.
 */
package com.example.administrator.rjproject.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.administrator.rjproject.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载到公共 Download 目录; 同一时间只下载一个(isDowning)
 */
public class DownloadUtils {

    /**
     * Written both by the caller's thread and by the download thread. downloadFile does not read
     * it, so callers must check it themselves before starting another download.
     */
    public static boolean isDowning = false;

    public static void downloadFile(final String url) {
        isDowning = true;
        toast("开始下载");
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                try {
                    // A URL ending in /files/b.pdf?x=1 first gives "b.pdf?x=1", and the query cut
                    // below leaves "b.pdf". A URL ending in "/" leaves an empty name, which is
                    // replaced by the current time in milliseconds.
                    String name = url.substring(url.lastIndexOf('/') + 1);
                    int q = name.indexOf('?');
                    if (q >= 0) name = name.substring(0, q);
                    if (name.length() == 0) name = String.valueOf(System.currentTimeMillis());
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // If the folder still cannot be made, opening the output stream below throws
                    // and the download takes the failure path.
                    dir.mkdirs();
                    file = new File(dir, name);
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    // Any status other than 200, such as 404 or 206, is turned into an exception
                    // so it takes the same failure path as a network error.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        String msg = "HTTP " + conn.getResponseCode();
                        conn.disconnect();
                        throw new Exception(msg);
                    }
                    InputStream in = conn.getInputStream();
                    OutputStream out = null;
                    try {
                        out = new FileOutputStream(file);
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        // Closing in finally releases the file, the stream and the connection even
                        // when a read or write throws mid-transfer.
                        if (out != null) out.close();
                        in.close();
                        conn.disconnect();
                    }
                    toast("下载完成: " + file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Once a File is set, removes it on any failure so a partly written file is
                    // not left behind.
                    if (file != null) file.delete();
                    toast("下载失败");
                } finally {
                    // Runs on success and on failure alike, so the flag cannot stay stuck at true.
                    isDowning = false;
                }
            }
        }).start();
    }

    /**
     * Posts to the main looper because toasts are shown from the UI thread. The application
     * context keeps this working after the screen that started the download has closed.
     */
    private static void toast(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getContextObject(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

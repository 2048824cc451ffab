package com.example.administrator.rjproject.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.example.administrator.rjproject.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the update named by extra "Key_Down_Url" to save_url/rujiaowangst.apk, then offers it
 * to the package installer.
 */
public class UpdateServices extends Service {

    /** Download folder; inside the app's external cache, which the FileProvider shares. */
    public static String save_url = MyApplication.getContextObject().getExternalCacheDir() + "/update";
    private static final String APK = "rujiaowangst.apk";

    private final Handler main = new Handler(Looper.getMainLooper());

    /** True while a download thread is running; touched on the main thread only. */
    private boolean downloading;

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra("Key_Down_Url");
        if (url == null || url.isEmpty()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (downloading) {
            return START_NOT_STICKY;
        }
        downloading = true;
        String name = intent.getStringExtra("Key_App_Name");
        Toast.makeText(this, "正在下载" + (name == null ? "" : name), Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = download(url);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (apk != null) {
                            install(apk);
                        } else {
                            Toast.makeText(UpdateServices.this, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                        downloading = false;
                        stopSelf();
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    /** The downloaded file, or null; the file gets its name only once complete. */
    private File download(String url) {
        File dir = new File(save_url);
        dir.mkdirs();
        File part = new File(dir, APK + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            part.delete();
            return null;
        }
        File apk = new File(dir, APK);
        return part.renameTo(apk) ? apk : null;
    }

    private void install(File apk) {
        startActivity(installIntent(this, apk));
    }

    /**
     * Opens apk in the package installer. From API 24 a file URI may not leave the app, so the
     * installer gets a FileProvider content URI that it may read.
     */
    public static Intent installIntent(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, "com.example.administrator.rjproject.fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

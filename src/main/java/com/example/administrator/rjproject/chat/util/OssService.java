/*
 * Each asyncPutImage call uploads one local file on its own thread as a raw PUT body to a URL
 * built from bucket, endpoint and object key. It then reports the outcome to the caller's Handler
 * as an empty message. Any exception or any non-2xx status ends as UPLOAD_FAIL.
 */
package com.example.administrator.rjproject.chat.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * OSS 对象上传: 以 PUT http://{bucket}.{endpoint}/{objectKey} 上传本地文件(OSS 的 PutObject),
 * 成功向 handler 发 what=110, 失败发 what=119
 */
public class OssService {

    public static final int UPLOAD_SUCCESS = 110;
    public static final int UPLOAD_FAIL = 119;

    private String endpoint;
    private String bucket;

    public OssService(Context context, String endpoint, String bucket) {
        this.endpoint = endpoint;
        this.bucket = bucket;
    }

    public void asyncPutImage(final String object, final String localFile, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    File file = new File(localFile);
                    // The host is bucket.endpoint and the path is the object key exactly as given;
                    // the URL constructor does not encode it.
                    HttpURLConnection conn = (HttpURLConnection) new URL("http://" + bucket + "." + endpoint + "/" + object).openConnection();
                    conn.setRequestMethod("PUT");
                    conn.setDoOutput(true);
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    // The content type is always image/jpeg, whatever the file holds.
                    conn.setRequestProperty("Content-Type", "image/jpeg");
                    // The body streams with a fixed length taken from the file. A missing file
                    // gives length 0 here and then fails at FileInputStream, ending as
                    // UPLOAD_FAIL.
                    conn.setFixedLengthStreamingMode(file.length());
                    InputStream in = new FileInputStream(file);
                    OutputStream out = null;
                    try {
                        out = conn.getOutputStream();
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        in.close();
                        if (out != null) {
                            out.close();
                        } else {
                            // If getOutputStream threw, the connection is dropped here before the
                            // exception reaches the outer catch.
                            conn.disconnect();
                        }
                    }
                    int code = conn.getResponseCode();
                    conn.disconnect();
                    // Any 2xx code counts as success: 200 / 100 is 2, while 403 gives 4 and
                    // reports failure.
                    ok = code / 100 == 2;
                    Log.e("OssService", "PutObject " + object + " -> " + code);
                } catch (Exception e) {
                    Log.e("OssService", "PutObject failed: " + e);
                }
                handler.sendEmptyMessage(ok ? UPLOAD_SUCCESS : UPLOAD_FAIL);
            }
        }).start();
    }
}

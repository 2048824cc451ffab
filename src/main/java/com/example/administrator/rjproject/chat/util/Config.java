/*
 * Builds a new OssService from the given context, endpoint and bucket on each call.
 */
package com.example.administrator.rjproject.chat.util;

import android.content.Context;

/**
 * OSS 上传服务的创建
 */
public class Config {

    public static OssService initOSS(Context context, String endpoint, String bucket) {
        return new OssService(context, endpoint, bucket);
    }
}

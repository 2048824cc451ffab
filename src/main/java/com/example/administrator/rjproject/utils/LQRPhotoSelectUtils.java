/*
 * Picks an image from the gallery and copies it into an app cache file, optionally sends that copy
 * through the system crop screen, and hands the result file and URI to the listener. selectPhoto
 * starts the flow, and attachToActivityForResult handles both the pick result and the crop result.
 * The crop output file and URI are kept in fields between those two calls, and if no crop app can
 * start, the uncropped copy is delivered instead.
 */
package com.example.administrator.rjproject.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 从相册选图(可再裁剪), 结果文件交给 PhotoSelectListener.onFinish.
 * 调用方须在 onActivityResult 中转给 attachToActivityForResult.
 */
public class LQRPhotoSelectUtils {

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    /**
     * The caller's onActivityResult must pass these codes through unchanged; any other request
     * code is ignored.
     */
    public static final int REQ_SELECT_PHOTO = 10002;
    public static final int REQ_ZOOM_PHOTO = 10003;
    private static final String AUTHORITY = "com.example.administrator.rjproject.fileprovider";

    private Activity mActivity;
    private PhotoSelectListener mListener;
    private boolean mShouldCrop;
    private File mOutputFile;
    private Uri mOutputUri;

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        mActivity = activity;
        mListener = listener;
        mShouldCrop = shouldCrop;
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop returns here, so the listener is never called for it.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The picked content is copied to a local file, which startCrop can then share through the
        // FileProvider. If the copy fails, the method returns without calling the listener.
        if (requestCode == REQ_SELECT_PHOTO && data != null && data.getData() != null) {
            File picked = newFile("select");
            try {
                InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
                OutputStream out = null;
                try {
                    out = new FileOutputStream(picked);
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                    if (out != null) out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Returns only when the crop screen actually started, in which case the listener fires
            // later on REQ_ZOOM_PHOTO. When cropping is off or cannot start, the uncropped copy is
            // reported with a plain file URI.
            if (mShouldCrop && startCrop(picked)) {
                return;
            }
            mListener.onFinish(picked, Uri.fromFile(picked));
        } else if (requestCode == REQ_ZOOM_PHOTO && mOutputFile != null) {
            mListener.onFinish(mOutputFile, mOutputUri);
        }
    }

    /** 系统裁剪(1:1); 没有可用的裁剪程序时返回 false */
    private boolean startCrop(File source) {
        try {
            mOutputFile = newFile("crop");
            // The crop output goes through a FileProvider content URI so that the other app can
            // write to it. The authority must match the provider declared for this app.
            mOutputUri = FileProvider.getUriForFile(mActivity, AUTHORITY, mOutputFile);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(FileProvider.getUriForFile(mActivity, AUTHORITY, source), "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // Tells the crop app to write into EXTRA_OUTPUT instead of returning a bitmap inside
            // the result Intent.
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
            // With no handler, starting the crop action would throw, so returning false here makes
            // the caller fall back to the uncropped image.
            if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
                return false;
            }
            List<ResolveInfo> infos = mActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // The grant flags on the Intent cover its data URI, so write access to the output URI
            // is granted to each matching app explicitly.
            for (ResolveInfo ri : infos) {
                mActivity.grantUriPermission(ri.activityInfo.packageName, mOutputUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            mActivity.startActivityForResult(intent, REQ_ZOOM_PHOTO);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private File newFile(String prefix) {
        // Falls back to the internal cache when external storage is unavailable, and the timestamp
        // keeps the files from repeated picks apart. getUriForFile throws if the provider does not
        // cover the chosen folder, and startCrop catches that and falls back.
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }
}

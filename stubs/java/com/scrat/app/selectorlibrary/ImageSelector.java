// Stand-in for the scrat ImageSelector (not served): picks images through the system's content picker and hands back file paths.
package com.scrat.app.selectorlibrary;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class ImageSelector {
    /** A result may carry the chosen file paths directly under this extra. */
    public static final String EXTRA_IMAGE_PATHS = "image_paths";
    private static Context appContext;
    private static int maxCount = Integer.MAX_VALUE;

    public static void show(Activity activity, int requestCode, int maxCount) {
        appContext = activity.getApplicationContext();
        ImageSelector.maxCount = maxCount;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The paths of the result, at most maxCount of them: the extra, else the picked file/media URIs. */
    public static List<String> getImagePaths(Intent data) {
        List<String> paths = data.getStringArrayListExtra(EXTRA_IMAGE_PATHS);
        if (paths == null) {
            paths = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    addPath(paths, clipData.getItemAt(i).getUri());
                }
            } else {
                addPath(paths, data.getData());
            }
        }
        return paths.size() > maxCount ? new ArrayList<>(paths.subList(0, maxCount)) : paths;
    }

    private static void addPath(List<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        Cursor cursor = appContext == null ? null : appContext.getContentResolver()
                .query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
    }
}

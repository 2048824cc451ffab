// Stand-in for the NetEase chat-room demo module's StorageUtil (vendor module, not served): the app's storage root and its typed subdirectories.
package com.netease.nim.chatroom.test.im.util.storage;

import android.content.Context;

import java.io.File;

public class StorageUtil {
    private static String root;

    /** rootPath null: the app's external files dir, else its internal files dir. */
    public static void init(Context context, String rootPath) {
        if (rootPath == null) {
            File dir = context.getExternalFilesDir(null);
            rootPath = (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
        }
        root = rootPath;
    }

    /** The directory for type, created when missing; ends with a slash. */
    public static String getDirectoryByDirType(StorageType type) {
        File dir = new File(root, type.directory);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}

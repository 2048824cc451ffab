/*
 * Follows a tap on the document row of the parent-school home. It checks that the intent targets
 * OfficeViewActivity, then starts that intent and checks the URL loaded into the web view. It then
 * presses download, waits for DownloadUtils.isDowning to clear, and compares the saved file's
 * contents.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.utils.DownloadUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;

/** A document tapped on the parent-school home opens in the viewer, whose button downloads it. */
public class OfficeViewActivityTest extends ParentSchoolTest {

    @Test
    public void documentOpensAndDownloads() throws Exception {
        ParentActivity home = home("student");
        tap(home, "家长会资料");
        Intent intent = nextStarted(home);
        assertEquals(OfficeViewActivity.class.getName(), intent.getComponent().getClassName());
        OfficeViewActivity doc = start(OfficeViewActivity.class, intent);
        assertEquals("http://api.app.example/xuetang/docs/6.pdf", shadowOf(doc.webview).getLastLoadedUrl());

        click(doc, R.id.download);
        // The file is expected in the public Downloads directory under the last segment of the
        // document's URL.
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "6.pdf");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // isDowning is a static flag that is cleared when a download ends, so the toast is
                // checked only after that.
                return !DownloadUtils.isDowning;
            }
        });
        waitForToast("下载完成: " + file.getAbsolutePath());
        assertEquals("stand-in document", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}

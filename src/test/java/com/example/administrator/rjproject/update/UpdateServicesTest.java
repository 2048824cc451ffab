/*
 * Checks the app-update path. When the server reports a newer version, the visitor or main home
 * shows an update dialog whose sure button starts UpdateServices with the download URL. The
 * service is run through Robolectric's service controller, downloads the APK into save_url and
 * then starts an ACTION_VIEW install intent. Each test first repoints the static save_url into
 * this app's external cache. serverVersion swaps the version the server reports and returns the
 * previous one, which each finally block restores.
 */
package com.example.administrator.rjproject.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.NewMainActivity;
import com.example.administrator.rjproject.activity.NewMainActivityTest;
import com.example.administrator.rjproject.activity.VisitorActivity;
import com.example.administrator.rjproject.activity.VisitorActivityTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The update dialog's "sure" downloads the APK the server names and offers it to the installer. */
public class UpdateServicesTest extends AppTest {

    @Test
    public void downloadsTheServersFileAndOffersIt() throws Exception {
        // save_url is fixed once per JVM; point it into this test's app, as in a fresh process
        UpdateServices.save_url = app().getExternalCacheDir() + "/update";
        String old = VisitorActivityTest.serverVersion("9.9");
        try {
            start(VisitorActivity.class);
            // Waits for the version check to answer and for the dialog holding the cha view to
            // appear.
            waitFor(() -> dialog() != null);
        } finally {
            VisitorActivityTest.serverVersion(old);
        }
        dialog().findViewById(R.id.sure).performClick();
        // Tapping sure only records a started service; the URL travels in the Key_Down_Url extra.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateServices.class.getName(), start.getComponent().getClassName());
        String url = start.getStringExtra("Key_Down_Url");
        assertEquals("http://api.app.example/download/rujiaowangst.apk", url);

        // create() and startCommand(0, 1) run the service lifecycle by hand, because Robolectric
        // records startService calls without running the service.
        Robolectric.buildService(UpdateServices.class, start).create().startCommand(0, 1);
        assertEquals("正在下载孺教网", ShadowToast.getTextOfLatestToast());
        // The install activity is started only when the download has finished, so the test polls
        // for it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(UpdateServices.save_url, "rujiaowangst.apk");
        // The saved file must match the server's file byte for byte.
        assertArrayEquals(server.file("download/rujiaowangst.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void failedDownloadKeepsNoFile() throws Exception {
        UpdateServices.save_url = app().getExternalCacheDir() + "/update";
        Intent start = new Intent(app(), UpdateServices.class).putExtra("Key_App_Name", "孺教网")
                .putExtra("Key_Down_Url", "http://api.app.example/download/missing.apk");
        Robolectric.buildService(UpdateServices.class, start).create().startCommand(0, 1);
        waitForToast("下载失败");
        // A failed download must leave the save directory empty. list() returns null for a missing
        // directory, so the directory must also exist.
        assertEquals(0, new File(UpdateServices.save_url).list().length);
    }

    @Test
    public void aPackageAlreadySavedOpensInTheInstallerThroughAContentUri() throws Exception {
        UpdateServices.save_url = app().getExternalCacheDir() + "/update";
        // Writing the APK beforehand means sure finds an already saved package, so only the way
        // the installer is reached is under test.
        new File(UpdateServices.save_url).mkdirs();
        Files.write(new File(UpdateServices.save_url, "rujiaowangst.apk").toPath(), server.file("download/rujiaowangst.apk"));
        String old = VisitorActivityTest.serverVersion("9.9");
        try {
            start(VisitorActivity.class);
            waitFor(() -> dialog() != null);
            assertOpensThroughContentUri(); // the visitor home
            // A signed-in user then opens the main home in login state, and its update dialog must
            // open the same file the same way.
            NewMainActivityTest.newUser(5);
            start(NewMainActivity.class, new Intent(app(), NewMainActivity.class).putExtra("state", "login"));
            waitFor(() -> dialog() != null);
            assertOpensThroughContentUri(); // the home
        } finally {
            VisitorActivityTest.serverVersion(old);
        }
    }

    /** Taps "sure"; from API 24 a file URI may not leave the app, so the installer must get one it may read. */
    private static void assertOpensThroughContentUri() {
        dialog().findViewById(R.id.sure).performClick();
        Intent install;
        // Other activities may be started before the installer, so intents are drained up to the
        // first ACTION_VIEW. If none comes, getNextStartedActivity returns null and getAction()
        // throws.
        do {
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(install.getAction()));
        assertEquals("content", install.getData().getScheme());
        // The read-grant flag is what lets the installer open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private static Dialog dialog() {
        // The update dialog is found as the one holding the cha view.
        return VisitorActivityTest.dialog(R.id.cha);
    }
}

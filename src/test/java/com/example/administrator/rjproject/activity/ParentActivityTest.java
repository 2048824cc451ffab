/*
 * Tests the parent-school home: what the visitor tile opens, which sections and rows each role
 * sees, pull-to-refresh, a server error, and the confirmed download of a file from the "others"
 * section. Rows that a test adds to the server's xuetang table are removed in a finally block,
 * because every later test reads the same table. The download test also sets the static
 * DownloadUtils.isDowning flag by hand and restores it, to imitate a download still running.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.utils.DownloadUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The parent-school home (banner, four sections by role, refresh, errors); downloading a file from its "others" section. */
public class ParentActivityTest extends ParentSchoolTest {

    @Test
    public void visitorTileOpensBannerAndFourSectionsForStudents() throws Exception {
        VisitorActivity visitor = start(VisitorActivity.class);
        click(visitor, R.id.rz_linear);
        Intent intent = nextStarted(visitor);
        assertEquals(ParentActivity.class.getName(), intent.getComponent().getClassName());
        // open waits until the first section title is shown, so the checks below see a loaded
        // home.
        ParentActivity home = open(ParentActivity.class, intent, "文章");
        assertNotNull(home.findViewById(R.id.banner));
        String shown = shown(home);
        for (String s : new String[]{"文章", "视频", "文档", "其他", "寒假作息安排建议", "56人已阅读", "亲子沟通的三个方法",
                "来源:家庭教育频道", "家长会资料", "寒假学习计划表"}) {
            // s is the failure message, so a failing run names the text that was missing.
            assertTrue(s, shown.contains(s));
        }
        // The pinned article's title must come before an unpinned one in the collected screen
        // text.
        assertTrue("pinned article first", shown.indexOf("寒假作息安排建议") < shown.indexOf("如何陪孩子养成阅读习惯"));
        // With the "student" type, the article meant for teachers is expected to stay hidden.
        assertFalse("teachers' article hidden", shown.contains("班主任家校沟通要点"));
    }

    @Test
    public void teacherSeesTheTeachersArticles() throws Exception {
        assertTrue(shown(home("老师")).contains("班主任家校沟通要点"));
    }

    @Test
    public void pullToRefreshReplacesTheSections() throws Exception {
        final ParentActivity home = home("student");
        // nanoTime makes the title unique, so a row left over from another run cannot satisfy the
        // wait.
        final String title = "r" + System.nanoTime();
        JsonObject row = new JsonObject();
        row.addProperty("category", "docs");
        row.addProperty("post_title", title);
        synchronized (server) {
            server.insert("xuetang", "id", row);
        }
        try {
            // forceToRefresh drives the same reload as a pull on the list.
            home.parentRecycler.forceToRefresh();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return shown(home).contains(title);
                }
            });
            String shown = shown(home);
            // Equal first and last positions mean the section title occurs once, so the refresh
            // replaced the sections instead of appending a second set.
            assertEquals("sections once", shown.indexOf("文档"), shown.lastIndexOf("文档"));
        } finally {
            synchronized (server) {
                // The row is removed even when the test fails, since the home lists of other tests
                // read this table.
                server.table("xuetang").remove(row);
            }
        }
    }

    @Test
    public void serverErrorGivesALongToast() throws Exception {
        JsonObject broken = new JsonObject(); // a row without id: the stand-in server fails with 500
        broken.addProperty("category", "news");
        synchronized (server) {
            // Adding to the table directly, rather than through insert, means no key is filled
            // into the row.
            server.table("xuetang").add(broken);
        }
        try {
            start(ParentActivity.class, new Intent(app(), ParentActivity.class).putExtra("type", "student"));
            // The toast text carries the HTTP status of the failed request.
            waitForToast("请求失败(500)");
            assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        } finally {
            synchronized (server) {
                server.table("xuetang").remove(broken);
            }
        }
    }

    @Test
    public void otherFileIsDownloadedAfterConfirmingAndOnlyOneAtATime() throws Exception {
        ParentActivity home = home("student");
        tap(home, "寒假学习计划表");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认下载文件吗?", ((TextView) confirm.findViewById(R.id.tv)).getText().toString());
        // qd is the confirm button; the dialog must close and the download start.
        confirm.findViewById(R.id.qd).performClick();
        assertFalse(confirm.isShowing());
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "plan.txt");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !DownloadUtils.isDowning;
            }
        });
        waitForToast("下载完成: " + file.getAbsolutePath());
        assertEquals("寒假学习计划：每天阅读、运动、练字", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        DownloadUtils.isDowning = true; // a download still running
        try {
            // The reset makes sure the toast checked next comes from the second tap and not from
            // the finished download.
            ShadowToast.reset();
            tap(home, "寒假学习计划表");
            assertEquals("有文件正在下载，请稍后", ShadowToast.getTextOfLatestToast());
            // The latest dialog is still the first one, so no new confirmation opened while a
            // download runs.
            assertEquals("no second confirm", confirm, ShadowDialog.getLatestDialog());
        } finally {
            // The flag is restored so that later tests can download.
            DownloadUtils.isDowning = false;
        }
    }
}

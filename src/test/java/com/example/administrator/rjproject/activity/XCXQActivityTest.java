/*
 * Tests the album detail screen against the in-process server. album() seeds an album with photo
 * rows, open() starts the screen by album id, and waitCount() polls the grid's adapter until it
 * holds the expected number of photos. The first test uploads a picked image, deletes the first
 * photo by long-press, and checks both the grid and the server's album_photos rows. The second
 * test registers an EventBus subscriber around the back click, to see the message the screen posts
 * after a photo is deleted.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.rjproject.CircleHelpers;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.javabean.MessageEvent;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** An album's photos viewed, uploaded from the gallery, deleted. */
public class XCXQActivityTest extends CircleHelpers {

    /**
     * Inserts under the server lock so the album and its photo rows appear together to the app's
     * background requests. The nanoTime title keeps albums from different tests apart. Photo rows
     * are added straight to the table instead of through insert.
     */
    private static int album(int uid, String... photos) {
        JsonObject a = new JsonObject();
        a.addProperty("user_id", uid);
        a.addProperty("title", "相册" + System.nanoTime());
        synchronized (server) {
            int id = server.insert("albums", "al_id", a).get("al_id").getAsInt();
            for (String p : photos) {
                JsonObject photo = new JsonObject();
                photo.addProperty("al_id", id);
                photo.addProperty("path", p);
                server.table("album_photos").add(photo);
            }
            return id;
        }
    }

    private static XCXQActivity open(int al) throws Exception {
        return start(XCXQActivity.class, new Intent(app(), XCXQActivity.class).putExtra("alId", al));
    }

    private static void waitCount(final RecyclerView grid, final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter().getItemCount() == n;
            }
        });
    }

    @Test
    public void showsUploadsAndDeletesPhotos() throws Exception {
        signIn("student1", "123456");
        int al = album(3, server.saveFile("old.png", new byte[]{7}));
        XCXQActivity a = open(al);
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.xcxq_recycler);
        waitCount(grid, 1);

        click(a, R.id.tv_add_image);
        clickInDialog(R.id.zp); // gallery
        // Choosing the gallery starts a picker for result. Its intent is answered with an
        // image_paths list that holds one generated PNG's path, as a picker would return it.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("image_paths", new ArrayList<>(Arrays.asList(png("new").getPath()))));
        waitForToast("图片上传成功");
        waitCount(grid, 2);
        // The uploaded photo is the album's second row, after the seeded one, and its stored path
        // must name a file the server received.
        String uploaded = server.findAll("album_photos", "al_id", "" + al).get(1).get("path").getAsString();
        assertNotNull(server.file(uploaded));

        // Long-pressing the first row deletes the seeded photo, so the one row left on the server
        // must be the uploaded photo.
        row(grid, 0).performLongClick();
        clickInDialog(R.id.qd);
        waitForToast("删除成功");
        waitCount(grid, 1);
        assertEquals(uploaded, server.findAll("album_photos", "al_id", "" + al).get(0).get("path").getAsString());
        click(a, R.id.back);
        assertTrue(a.isFinishing());
    }

    /** The messages posted on the app's EventBus. */
    public static class Events {
        /**
         * Collects each MessageEvent's message in posting order. The subscriber is registered only
         * around the back click, so events posted earlier are not counted.
         */
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent e) {
            got.add(e.getMessage());
        }
    }

    @Test
    public void deletingAPhotoReloadsTheAlbumsOnBack() throws Exception {
        signIn("student1", "123456");
        XCXQActivity a = open(album(3, server.saveFile("cover.png", new byte[]{7})));
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.xcxq_recycler);
        waitCount(grid, 1);
        row(grid, 0).performLongClick();
        clickInDialog(R.id.qd);
        waitForToast("删除成功");
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            click(a, R.id.back);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(Arrays.asList("xc"), events.got); // the albums tab reloads its covers
    }
}

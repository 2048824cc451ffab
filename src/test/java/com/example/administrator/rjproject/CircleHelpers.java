package com.example.administrator.rjproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;

/** Circle data made on the stand-in server, and the list rows and dialogs the circle screens show. */
public abstract class CircleHelpers extends AppTest {

    /** Stores a post of user uid as the newest one; returns its dy_id. */
    protected static String post(int uid, String content, int dytype, String... images) {
        JsonObject p = new JsonObject();
        p.addProperty("user_id", uid);
        p.addProperty("dytype", dytype);
        p.addProperty("content", content);
        JsonArray a = new JsonArray();
        for (String i : images) a.add(i);
        p.add("images", a);
        p.addProperty("createtime", "2026-02-01 10:00:00");
        synchronized (server) {
            return server.insert("posts", "dy_id", p).get("dy_id").getAsString();
        }
    }

    /** Stores a student of class 1 with password 123456, named login; returns the id. */
    protected static int newUser(String login) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"user_login", "user_nicename", "accid"}) u.addProperty(k, login);
        u.addProperty("user_pass", "123456");
        u.addProperty("user_type", 5);
        u.addProperty("class_id", 1);
        u.addProperty("avatar", "");
        synchronized (server) {
            return server.insert("users", "id", u).get("id").getAsInt();
        }
    }

    /** Stores a favourite of uid in table (post_favourites: key dy_id, course_favourites: cs_id). */
    protected static void favourite(String table, String key, String id, int uid) {
        JsonObject f = new JsonObject();
        f.addProperty("user_id", uid);
        f.addProperty(key, Integer.parseInt(id));
        synchronized (server) {
            server.table(table).add(f);
        }
    }

    /** Stores a comment of uid on post dy (to 0 = on the post); returns its id. */
    protected static String comment(String dy, int uid, int to, int parent, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("dy_id", Integer.parseInt(dy));
        c.addProperty("from_id", uid);
        c.addProperty("to_id", to);
        c.addProperty("parent", parent);
        c.addProperty("content", text);
        c.addProperty("createtime", "2026-02-01 11:00:00");
        synchronized (server) {
            return server.insert("comments", "id", c).get("id").getAsString();
        }
    }

    protected static void like(String dy, int uid) {
        JsonObject l = new JsonObject();
        l.addProperty("dy_id", Integer.parseInt(dy));
        l.addProperty("user_id", uid);
        l.addProperty("createtime", "2026-02-01 12:00:00");
        synchronized (server) {
            server.table("likes").add(l);
        }
    }

    /** Gives user login a new token on the server (the app's one no longer signs in); returns the old one. */
    protected static String token(String login, String token) {
        synchronized (server) {
            JsonObject u = server.find("users", "user_login", login);
            String old = u.get("token").getAsString();
            u.addProperty("token", token);
            return old;
        }
    }

    /** The stored rows of table whose key is value. */
    protected static int count(String table, String key, String value) {
        synchronized (server) {
            return server.findAll(table, key, value).size();
        }
    }

    protected static JsonObject last(String table) {
        JsonArray rows = server.rows(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** A small PNG file to pick as a photo. */
    protected static File png(String name) throws Exception {
        File f = new File(app().getCacheDir(), name + ".png");
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f;
    }

    /** The list of the fragment of that type in the activity. */
    protected static RecyclerView list(FragmentActivity a, Class<? extends Fragment> type, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (RecyclerView) f.getView().findViewById(id);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays the list out (tall enough for every row) and returns the row at adapter position i. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    /** Waits until the list shows more than n rows. */
    protected static void waitRows(final RecyclerView list, final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() > n;
            }
        });
    }

    /** The adapter position of the first row showing text, -1 if none. */
    protected static int find(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = row(list, i);
            if (v != null && texts(v).contains(text)) return i;
        }
        return -1;
    }

    /** Types text into the comment dialog (PlDialog) shown on a and sends it; returns its hint. */
    protected static String send(FragmentActivity a, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        EditText ed = first(d.getWindow().getDecorView(), EditText.class);
        ed.setText(text);
        first(d.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ed.getHint().toString();
    }

    /**
     * Publishes text and two photos picked from the gallery, one removed again, through the screen's
     * fb_iv dialog: the first try fails on an expired token and keeps the photo, the retry posts it.
     * Returns the stored post.
     */
    protected static JsonObject publishTwoPhotosWithOneRemovedAndRetry(Activity a, String login, String text) throws Exception {
        click(a, R.id.fb_iv);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.fx_ed).getRootView();
        ((EditText) dialog.findViewById(R.id.fx_ed)).setText(text);
        RecyclerView grid = (RecyclerView) dialog.findViewById(R.id.bj_recycler);
        for (String name : new String[]{"one", "two"}) {
            row(grid, grid.getAdapter().getItemCount() - 1).performClick(); // the add tile
            clickInDialog(R.id.zp); // gallery
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(name))));
        }
        assertEquals(3, grid.getAdapter().getItemCount());
        row(grid, 0).performLongClick();
        row(grid, 0).findViewById(R.id.iv_close).performClick();
        assertEquals(2, grid.getAdapter().getItemCount());
        String t = token(login, "expired");
        dialog.findViewById(R.id.class_cricle_fb).performClick(); // fails: the photo stays for the next try
        waitForToast("请先登录");
        token(login, t);
        dialog.findViewById(R.id.class_cricle_fb).performClick();
        waitForToast("成功");
        JsonObject p = last("posts");
        assertEquals(text, p.get("content").getAsString());
        assertEquals(1, p.getAsJsonArray("images").size());
        return p;
    }

    /** Clicks view id of the latest dialog. */
    protected static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The class name of the next screen started, skipping none. */
    protected static String next(Activity a) {
        return nextStarted(a).getComponent().getClassName();
    }
}

/*
 * Covers the visitor home: its clock and date, the promo dialog shown on entry, and the tiles that
 * route to login, registration, parent-school and course screens. The update check compares the
 * app's version with the server's "version" setting. serverVersion swaps that name, and the tests
 * put the old one back in finally so later tests see it even after a failure. dialog finds a
 * showing dialog by a view id inside it, which is how the promo (qd) and update (cha) dialogs are
 * told apart. One test shows that NewMainActivity runs the same check.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.utils.DateTimeUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The visitor home and the update check. */
public class VisitorActivityTest extends AppTest {

    /** The shown dialog holding a view with that id, or null. */
    public static Dialog dialog(int id) {
        // The shown-dialogs list also keeps dialogs already closed, so only those still showing
        // count.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** Sets the server's current version name; returns the previous one. */
    public static String serverVersion(String name) {
        // Changes the setting under the server lock so it does not change while the server is
        // reading it.
        synchronized (server) {
            JsonObject v = server.setting("version");
            String old = v.get("name").getAsString();
            v.addProperty("name", name);
            return old;
        }
    }

    @Test
    public void showsClockPromoAndTiles() throws Exception {
        final VisitorActivity a = start(VisitorActivity.class);
        final TextView time = (TextView) a.findViewById(R.id.time_tv);
        waitFor(() -> time.getText().length() > 0);
        // The time reads as HH:mm; the date line is the current date, two spaces, then the weekday
        // from DateTimeUtil.
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        DateTimeUtil d = DateTimeUtil.getInstance();
        assertEquals(d.getCurrentDate() + "  " + d.getCurrentWeekDay(0), ((TextView) a.findViewById(R.id.date)).getText().toString());

        Dialog promo = dialog(R.id.qd);
        assertEquals("注册成为会员，即可学习全部课程", ((TextView) promo.findViewById(R.id.tv)).getText().toString());
        // The promo's confirm opens registration and closes the promo.
        promo.findViewById(R.id.qd).performClick();
        Intent reg = nextStarted(a);
        assertEquals(LoginActivity.class.getName(), reg.getComponent().getClassName());
        assertEquals("register", reg.getStringExtra("flag"));
        assertFalse(promo.isShowing());

        click(a, R.id.login_linear);
        assertEquals("login", nextStarted(a).getStringExtra("flag"));
        click(a, R.id.rz_linear);
        Intent parent = nextStarted(a);
        assertEquals(ParentActivity.class.getName(), parent.getComponent().getClassName());
        assertEquals("student", parent.getStringExtra("type"));
        click(a, R.id.teacher_linear);
        assertEquals(NewEdActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a, R.id.course_relative);
        Intent course = nextStarted(a);
        assertEquals(NewRjwActivity.class.getName(), course.getComponent().getClassName());
        // The course tile passes "login" as the string "false" for the visitor.
        assertEquals("false", course.getStringExtra("login"));
    }

    @Test
    public void newerVersionOnServerShowsTheUpdateDialog() throws Exception {
        // A server version of 9.9 counts as newer, so the update dialog must appear.
        String old = serverVersion("9.9");
        try {
            start(VisitorActivity.class);
            waitFor(() -> dialog(R.id.cha) != null);
        } finally {
            serverVersion(old);
        }
        Dialog up = dialog(R.id.cha);
        // The dialog text is the server's "notes" field.
        assertEquals(server.setting("version").get("notes").getAsString(), ((TextView) up.findViewById(R.id.content)).getText().toString());
        // The cha view closes the update dialog.
        up.findViewById(R.id.cha).performClick();
        assertFalse(up.isShowing());
    }

    @Test
    public void homeChecksForUpdatesToo() throws Exception {
        signIn("student2", "123456");
        // Signed in, a server version of 1.0.1 also brings up the update dialog, from the home
        // screen.
        String old = serverVersion("1.0.1");
        try {
            start(NewMainActivity.class, new Intent(app(), NewMainActivity.class).putExtra("state", "login"));
            waitFor(() -> dialog(R.id.cha) != null);
        } finally {
            serverVersion(old);
        }
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        start(VisitorActivity.class);
        // With equal versions the check only logs under this tag, its first message saying the app
        // is current.
        waitFor(() -> !ShadowLog.getLogsForTag("版本更新").isEmpty());
        assertEquals("已是最新版本", ShadowLog.getLogsForTag("版本更新").get(0).msg);
        assertNull(dialog(R.id.cha));
    }
}

/*
 * Tests the settings screen against the test server, reusing LoginActivityFormsTest to create
 * users and read back their stored password. settings signs a user in and opens the screen, and
 * changeTo fills the three password fields and presses confirm. The tests cover the form's own
 * checks, the server's old-password check, the visibility toggle, feedback sent through the
 * configured proxy, the about panel and clearing Glide's disk cache.
 */
package com.example.administrator.rjproject.activity;

import static com.example.administrator.rjproject.activity.LoginActivityFormsTest.newUser;
import static com.example.administrator.rjproject.activity.LoginActivityFormsTest.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URI;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The settings screen (home's more_personal): change password, feedback, about and clear cache. */
public class GRSZActivityTest extends AppTest {

    private static GRSZActivity settings(JsonObject u) throws Exception {
        signIn(u.get("user_login").getAsString(), "123456");
        return start(GRSZActivity.class);
    }

    private static void changeTo(GRSZActivity a, String old, String pwd, String again) {
        type(a, R.id.old_pwd, old);
        type(a, R.id.new_pwd, pwd);
        type(a, R.id.new_pwd_again, again);
        click(a, R.id.sure);
    }

    @Test
    public void changesThePassword() throws Exception {
        JsonObject u = newUser("123456");
        GRSZActivity a = settings(u);
        // The new password is stored only after the server confirms, hence the wait for the toast
        // before reading it back.
        changeTo(a, "123456", "abc789", "abc789");
        waitForToast("修改成功");
        assertEquals("abc789", pass(u));
    }

    @Test
    public void passwordFormChecksFieldsAndServerChecksTheOldOne() throws Exception {
        JsonObject u = newUser("123456");
        GRSZActivity a = settings(u);
        // A lone space counts as empty, so the old password is trimmed before the emptiness check.
        changeTo(a, " ", "", "");
        assertEquals("请填写旧密码", ShadowToast.getTextOfLatestToast());
        changeTo(a, "123456", "", "");
        assertEquals("请填写新密码", ShadowToast.getTextOfLatestToast());
        changeTo(a, "123456", "abc789", "");
        assertEquals("请确认新密码", ShadowToast.getTextOfLatestToast());
        // The new password and its confirmation are compared untrimmed, so a trailing space alone
        // makes them differ.
        changeTo(a, "123456", "abc789 ", "abc789"); // the entries as they would be sent
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        changeTo(a, "123456", "abc789", "abc780");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The earlier cases are asserted at once, with no wait, so they are answered on the
        // device; this one waits for the server to refuse the old password.
        changeTo(a, "wrong1", "abc789", "abc789");
        waitForToast("原密码错误");
        assertEquals("123456", pass(u));

        EditText old = (EditText) a.findViewById(R.id.old_pwd);
        // Each click of show_pwd switches between the visible-password type and the masked
        // text-password type.
        click(a, R.id.show_pwd);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, old.getInputType());
        click(a, R.id.show_pwd);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, old.getInputType());
    }

    @Test
    public void sendsFeedbackThroughTheProxyToTheStandIn() throws Exception {
        // the fixed feedback address is only ever reached through the proxy setting
        InetSocketAddress proxy = (InetSocketAddress) ProxySelector.getDefault()
                .select(URI.create("http://203.0.113.10:62081/assistant/api/v1/app/feedback/commit")).get(0).address();
        // The default ProxySelector must send that address to the local test server's HTTP port,
        // so the feedback lands in its table.
        assertEquals("127.0.0.1:" + server.httpPort(), proxy.getHostString() + ":" + proxy.getPort());

        JsonObject u = newUser("123456");
        GRSZActivity a = settings(u);
        click(a, R.id.feed_back);
        // Empty feedback is refused on the device with a toast, before any request.
        click(a, R.id.sure);
        assertEquals("请完善内容", ShadowToast.getTextOfLatestToast());
        final String text = "意见" + LoginActivityFormsTest.unique();
        type(a, R.id.feed_back_ed, text);
        type(a, R.id.lxfs_ed, "13900000009");
        click(a, R.id.sure);
        final View success = a.findViewById(R.id.success);
        // On success the form is hidden and the success panel shown in its place.
        waitFor(() -> success.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.feed).getVisibility());
        JsonObject stored = null;
        // The unique suffix from unique() picks this test's row out of feedback rows other tests
        // left behind.
        for (JsonElement e : server.rows("feedback")) {
            if (text.equals(StubServer.str(e.getAsJsonObject(), "advise_content"))) stored = e.getAsJsonObject();
        }
        assertEquals(u.get("id").getAsString(), StubServer.str(stored, "user_id"));
        assertEquals("3", StubServer.str(stored, "from"));
        assertEquals("13900000009", StubServer.str(stored, "contact_information"));
    }

    @Test
    public void aboutShowsTheVersionName() throws Exception {
        // The about panel is opened without signing in first.
        GRSZActivity a = start(GRSZActivity.class);
        click(a, R.id.about_us);
        assertEquals(View.VISIBLE, a.findViewById(R.id.about).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.feed).getVisibility());
        assertEquals("1.0", ((TextView) a.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void clearCacheEmptiesGlidesDiskCache() throws Exception {
        // Glide and its disk cache are one per JVM; start them afresh on this test's app, as in a new process
        for (String[] f : new String[][]{{"com.bumptech.glide.Glide", "glide"}, {"com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper", "wrapper"}}) {
            Field x = Class.forName(f[0]).getDeclaredField(f[1]);
            x.setAccessible(true);
            x.set(null, null);
        }
        File dir = new File(app().getCacheDir(), "image_manager_disk_cache");
        // mkdirs returns false when the folder already exists, hence the isDirectory fallback.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        final File cached = new File(dir, "cached.0");
        assertTrue(cached.createNewFile());
        GRSZActivity a = start(GRSZActivity.class);
        click(a, R.id.clear_cache);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        // The toast is shown at once but the file is removed later, so the test polls until it is
        // gone.
        waitFor(() -> !cached.exists());
    }
}

/*
 * Exercises the profile screen end to end against the shared test server. Each test creates a
 * user, opens the profile activity and drives it through clicks, dialogs and simulated activity
 * results, then checks both the views and the server's tables. profile() returns only once the
 * name line carries its prefix, so the user data has been bound. bind() seeds parent_binds rows
 * directly. tap() clicks inside a dialog and drains the main looper so the click's effects are
 * visible before the caller asserts. Most reads and edits of server tables happen inside
 * synchronized (server) blocks.
 */
package com.example.administrator.rjproject.fragment;

import static com.example.administrator.rjproject.activity.NewMainActivityTest.newUser;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.GRZLActivity;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My profile, changing the avatar (then logging out), bound parents, and binding a parent with an SMS code. */
public class GRZLFragmentTest extends AppTest {

    /**
     * Casts the view to TextView, so an id whose view is not a TextView throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The profile tab once get_user has answered. */
    private static GRZLActivity profile() throws Exception {
        final GRZLActivity a = start(GRZLActivity.class);
        // Polls until the name line starts with its prefix, the sign that get_user's answer has
        // been bound; without this wait, tests would read the views before the data arrives.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(a, R.id.name).startsWith("昵称: ");
            }
        });
        return a;
    }

    private static void bind(String studentId, int parentId, int relation) {
        JsonObject b = new JsonObject();
        // student_id is stored as a number, so the string id is parsed; a non-numeric id throws
        // NumberFormatException.
        b.addProperty("student_id", Integer.parseInt(studentId));
        b.addProperty("parent_id", parentId);
        b.addProperty("relation", relation);
        synchronized (server) {
            server.table("parent_binds").add(b);
        }
    }

    private static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as opening a second dialog,
        // before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsMyNameBalanceAndTheDefaultAvatarAndNoBindingForATeacher() throws Exception {
        String id = newUser(3);
        GRZLActivity a = profile();
        String nick;
        synchronized (server) {
            nick = server.find("users", "id", id).get("user_nicename").getAsString();
        }
        assertEquals("昵称: " + nick, text(a, R.id.name));
        assertEquals("账户余额: 100", text(a, R.id.my_money));
        // Checks that the avatar drawable was built from R.mipmap.photo, which is shown while the
        // user has no uploaded avatar.
        assertEquals(R.mipmap.photo, shadowOf(((ImageView) a.findViewById(R.id.geren_tx)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, a.findViewById(R.id.me_bind_parent).getVisibility());
    }

    @Test
    public void aPictureFromTheGalleryIsCroppedUploadedAndBecomesMyAvatar() throws Exception {
        String id = newUser(5);
        GRZLActivity a = profile();
        click(a, R.id.geren_tx);
        // The avatar tap opens a chooser dialog; its zp button must start a gallery pick for
        // result.
        tap(ShadowDialog.getLatestDialog(), R.id.zp);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning the picked URI triggers the crop request. That request must carry the same URI
        // and ask for an output 160 pixels wide.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        assertEquals(160, crop.intent.getIntExtra("outputX", 0));
        // The crop result carries a 160x160 bitmap in the data extra, which the app then uploads.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888)));
        waitForToast("头像修改成功");

        String url = prefs("user").getString("avatar", "");
        String base = "https://sample-bucket.oss.example/";
        // The saved URL must sit under the bucket path for this user's id and end with avatar.jpg.
        // The URL is passed as the assertion message so a failure shows it.
        assertTrue(url, url.startsWith(base + "user/avatar/" + id) && url.endsWith("avatar.jpg"));
        synchronized (server) {
            assertEquals(url, server.find("users", "id", id).get("avatar").getAsString());
        }
        // The app also keeps a local copy, whose path is stored under logourl1. Its bytes must
        // equal the object stored at the URL's path after the bucket base.
        byte[] local = Files.readAllBytes(Paths.get(prefs("toChat").getString("logourl1", "")));
        assertArrayEquals(local, server.file(url.substring(base.length())));
    }

    @Test
    public void anAvatarChangeTheServerRefusesLeavesLogOutSigningOut() throws Exception {
        String id = newUser(5);
        GRZLActivity a = profile();
        synchronized (server) {
            // Changing the server-side token leaves the app's stored token stale, so the avatar
            // upload is refused and the app asks the user to sign in.
            server.find("users", "id", id).addProperty("token", "signed-in-elsewhere");
        }
        click(a, R.id.geren_tx);
        tap(ShadowDialog.getLatestDialog(), R.id.zp);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888)));
        waitForToast("请先登录");
        click(a, R.id.quit_login);
        assertEquals("", prefs("user").getString("token", "x"));
        // Even after the refusal, log-out must still clear the token, and logourl1 must still end
        // in .png rather than point at a new upload.
        assertTrue(prefs("toChat").getString("logourl1", "").endsWith(".png"));
    }

    @Test
    public void boundParentsAreListedByRelationWithTheirServiceState() throws Exception {
        String id = newUser(5);
        bind(id, 1, 1); // service ends 2030
        bind(id, 2, 7); // "other", as the bind picker labels it
        bind(id, 3, 0); // no relation label; service ended 2025
        final GRZLActivity a = start(GRZLActivity.class);
        // Unlike the hidden entry checked for the teacher above, the bind-parent entry shows here
        // for this user.
        assertEquals(View.VISIBLE, a.findViewById(R.id.me_bind_parent).getVisibility());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !text(a, R.id.me_parent).isEmpty();
            }
        });
        // Each row is the relation label, name and phone separated by three spaces, followed by
        // the service state. Relation 1 prints 父亲, relation 7 prints 其他, and relation 0 prints no
        // label and no colon. Rows appear in the order they were bound here.
        assertEquals("父亲：张建国   13700000001   服务2030-09-01 00:00:00到期\n其他：李秀英   13700000002   未开通服务\n"
                + "刘伟   13700000003   服务已过期\n",
                text(a, R.id.me_parent));
    }

    @Test
    public void aParentIsBoundWithTheCodeSentToTheirPhone() throws Exception {
        newUser(5);
        final GRZLActivity a = profile();
        click(a, R.id.me_bind_parent);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.phone_num)).setText("13700000002");
        tap(d, R.id.yzm_get);
        waitForToast("验证码已发送");
        assertEquals("获取验证码(59s)", ((TextView) d.findViewById(R.id.yzm_get)).getText().toString());
        assertFalse(d.findViewById(R.id.yzm_get).isEnabled());
        ((TextView) d.findViewById(R.id.yzm)).setText(server.smsCode("13700000002"));
        tap(d, R.id.select_gx);
        // select_gx opens a second dialog; choosing its mother button gives the relation that the
        // list shows as 母亲.
        tap(ShadowDialog.getLatestDialog(), R.id.mother);
        tap(d, R.id.btn_bind);
        waitForToast("绑定成功");
        // After binding, the list reloads and must show exactly the new parent, who has no
        // service.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(a, R.id.me_parent).equals("母亲：李秀英   13700000002   未开通服务\n");
            }
        });
    }

    @Test
    public void bindingNeedsAPhoneAndTheRightCode() throws Exception {
        String id = newUser(5);
        GRZLActivity a = profile();
        click(a, R.id.me_bind_parent);
        Dialog d = ShadowDialog.getLatestDialog();
        // With no phone number, the request is refused right away: the toast is already there once
        // the looper idles, without any waitFor.
        tap(d, R.id.yzm_get);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) d.findViewById(R.id.phone_num)).setText("13700000001");
        tap(d, R.id.btn_bind);
        assertEquals("手机号和验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Leaving the code empty keeps the dialog open.
        assertTrue(d.isShowing());

        // The code is sent straight through the server, and the leading x makes the typed code
        // wrong.
        server.sendSmsCode("13700000001");
        ((TextView) d.findViewById(R.id.yzm)).setText("x" + server.smsCode("13700000001"));
        tap(d, R.id.btn_bind);
        // With both fields filled, the dialog closes at once, and the wrong code is only reported
        // afterwards by a toast.
        assertFalse(d.isShowing());
        waitForToast("验证码错误");
        // The refused code must leave no bind row for this student.
        synchronized (server) {
            assertTrue(server.findAll("parent_binds", "student_id", id).isEmpty());
        }
    }
}

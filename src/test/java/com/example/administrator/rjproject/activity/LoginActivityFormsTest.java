/*
 * Tests for the login screen's other forms and checks against a stub server. newUser inserts a
 * student row with fresh name and mobile, and pass reads a row's password back, both holding the
 * server's lock. The register test goes from the form to a stored token, a login log row on the
 * server and a second sign-in. The other tests step through each local field check in order, then
 * one refusal from the server, and cover the forgotten-password dialog with its SMS-code countdown
 * and code reuse.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Registering, the login log upload, the forgotten password, switching forms, and the login form's field checks. */
public class LoginActivityFormsTest extends AppTest {

    /**
     * The flag extra chooses which form the screen opens with, "login" or "register".
     */
    static LoginActivity form(String flag) throws Exception {
        return start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("flag", flag));
    }

    public static String unique() {
        // The last eight decimal digits of nanoTime, zero-padded: 1234567890123 gives "67890123"
        // and 5 gives "00000005". With the "177" prefix a mobile has eleven digits.
        return String.format("%08d", System.nanoTime() % 100000000L);
    }

    /** A student account made on the server with a unique name and mobile; returns its row. */
    public static JsonObject newUser(String password) {
        JsonObject u = new JsonObject();
        u.addProperty("user_login", "i5u" + unique());
        u.addProperty("mobile", "177" + unique());
        u.addProperty("user_pass", password);
        u.addProperty("user_nicename", "测试学生");
        u.addProperty("user_type", 5);
        // Reads and writes of the server's tables in these tests hold the server's lock; insert
        // returns the new row with its "id" filled.
        synchronized (server) {
            return server.insert("users", "id", u);
        }
    }

    public static String pass(JsonObject u) {
        synchronized (server) {
            // Read under the same lock so the value seen is the one the reset request last wrote.
            return StubServer.str(u, "user_pass");
        }
    }

    /**
     * For checks refused before any request the toast is already there, so it is read at once
     * without waiting.
     */
    private static void submitExpecting(LoginActivity a, String toast) {
        click(a, R.id.login_register);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static int shown(LoginActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void registersThenLogsInAndUploadsTheLoginLog() throws Exception {
        String name = "i5r" + unique();
        LoginActivity a = form("register");
        type(a, R.id.phone_num, name);
        type(a, R.id.et_nick_name, "新同学");
        type(a, R.id.pwd_num, "abc123");
        type(a, R.id.pwd_num_again, "abc123");
        click(a, R.id.login_register);
        // A non-empty token is the sign that registering and the login after it both finished.
        waitFor(() -> !prefs("user").getString("token", "").isEmpty());
        Intent home = nextStarted(a);
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("register", home.getStringExtra("state"));
        assertEquals("学生", prefs("user").getString("type", ""));
        assertEquals("新同学", prefs("user").getString("name", ""));
        assertTrue(a.isFinishing());

        // The user id as a string, to match the uid field of the log rows.
        final String id = "" + prefs("user").getInt("userid", 0);
        waitFor(() -> {
            for (JsonElement e : server.rows("logs")) {
                JsonObject o = e.getAsJsonObject();
                // A log row's data field holds JSON text; the row counts when it contains the
                // login action.
                if (id.equals(StubServer.str(o, "uid")) && StubServer.str(o, "data").contains("\"action\":\"login\"")) return true;
            }
            return false;
        });

        // Clearing the token and signing in again shows the new name and password work and give
        // back the same id.
        prefs("user").edit().putString("token", "").commit();
        signIn(name, "abc123");
        assertEquals(id, "" + prefs("user").getInt("userid", 0));
    }

    @Test
    public void registerChecksEachFieldThenTheServerRefusesATakenName() throws Exception {
        LoginActivity a = form("register");
        // Checks run in this order: empty name, too-short name (an error label, not a toast),
        // empty nickname, empty password, too-short password, empty confirmation, mismatch; each
        // fix hides the earlier label.
        submitExpecting(a, "请输入用户名");
        type(a, R.id.phone_num, "ab");
        click(a, R.id.login_register);
        assertEquals(View.VISIBLE, shown(a, R.id.tv_nick_name_err));
        // "student1" already exists, so it passes every local check and only the server refuses
        // it.
        type(a, R.id.phone_num, "student1");
        submitExpecting(a, "请输入昵称/真实姓名");
        assertEquals(View.GONE, shown(a, R.id.tv_nick_name_err));
        type(a, R.id.et_nick_name, "某人");
        submitExpecting(a, "请输入密码");
        type(a, R.id.pwd_num, "12");
        click(a, R.id.login_register);
        assertEquals(View.VISIBLE, shown(a, R.id.tv_pwd_err));
        type(a, R.id.pwd_num, "abc123");
        submitExpecting(a, "请再次输入密码");
        assertEquals(View.GONE, shown(a, R.id.tv_pwd_err));
        type(a, R.id.pwd_num_again, "abc124");
        submitExpecting(a, "两次密码输入不一致，请重新输入");

        type(a, R.id.pwd_num_again, "abc123");
        click(a, R.id.login_register);
        waitForToast("用户名已存在");
        // After the refusal the submit button is back, the loader hidden, the login toggle
        // enabled, and no token stored.
        assertEquals(View.VISIBLE, shown(a, R.id.login_register));
        assertEquals(View.GONE, shown(a, R.id.iv_loading));
        assertTrue(a.findViewById(R.id.login).isEnabled());
        assertEquals("", prefs("user").getString("token", ""));
    }

    @Test
    public void togglesSwitchFormsAndTheirChecks() throws Exception {
        LoginActivity a = form("login");
        // The login form hides the nickname and confirmation fields; the register toggle shows
        // them and swaps hint and button text.
        assertEquals(View.GONE, shown(a, R.id.et_nick_name));
        assertEquals(View.GONE, shown(a, R.id.pwd_num_again));
        click(a, R.id.register);
        assertEquals(View.VISIBLE, shown(a, R.id.et_nick_name));
        assertEquals(View.VISIBLE, shown(a, R.id.pwd_num_again));
        assertEquals(View.VISIBLE, shown(a, R.id.login));
        assertEquals(View.GONE, shown(a, R.id.register));
        assertEquals("请输入用户名", ((EditText) a.findViewById(R.id.phone_num)).getHint().toString());
        assertEquals("注册", ((TextView) a.findViewById(R.id.login_register)).getText().toString());
        submitExpecting(a, "请输入用户名");

        click(a, R.id.login);
        assertEquals(View.GONE, shown(a, R.id.et_nick_name));
        assertEquals(View.GONE, shown(a, R.id.pwd_num_again));
        assertEquals(View.VISIBLE, shown(a, R.id.register));
        assertEquals("请输入用户名/手机号码", ((EditText) a.findViewById(R.id.phone_num)).getHint().toString());
        assertEquals("登录", ((TextView) a.findViewById(R.id.login_register)).getText().toString());
        // The login form's empty-name toast differs from the register form's.
        submitExpecting(a, "请输入用户名/手机号");
        type(a, R.id.phone_num, "student1");
        submitExpecting(a, "请输入密码");
    }

    /**
     * The dialog read is the latest one, the one that clicking "forgot password" opens.
     */
    private static Dialog forgetDialog(LoginActivity a) {
        click(a, R.id.tv_forget_pwd);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sets all four fields, so empty strings clear values left by an earlier fill.
     */
    private static void fill(Dialog d, String phone, String code, String pwd1, String pwd2) {
        ((EditText) d.findViewById(R.id.phone_num)).setText(phone);
        ((EditText) d.findViewById(R.id.yzm)).setText(code);
        ((EditText) d.findViewById(R.id.pwd1)).setText(pwd1);
        ((EditText) d.findViewById(R.id.pwd2)).setText(pwd2);
    }

    @Test
    public void resetsAForgottenPasswordWithTheSmsCodeOnce() throws Exception {
        JsonObject u = newUser("123456");
        final String mobile = u.get("mobile").getAsString();
        LoginActivity a = form("login");
        Dialog d = forgetDialog(a);
        fill(d, mobile, "", "", "");
        TextView get = (TextView) d.findViewById(R.id.yzm_get);
        get.performClick();
        waitForToast("验证码已发送");
        // While counting down, the label shows the seconds left and the button is disabled; idling
        // 60 seconds of looper time runs the countdown to its end.
        assertEquals("获取验证码(59s)", get.getText().toString());
        assertFalse(get.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", get.getText().toString());
        assertTrue(get.isEnabled());
        // The first code is kept so the test can check that a second request issues a different
        // one.
        final String first = server.smsCode(mobile);
        get.performClick();
        waitFor(() -> !first.equals(server.smsCode(mobile)));

        fill(d, mobile, server.smsCode(mobile), "newpw1", "newpw1");
        d.findViewById(R.id.btn_bind).performClick();
        // The dialog closes when submitted, before the server's answer.
        assertFalse(d.isShowing());
        waitForToast("处理成功");
        assertEquals("newpw1", pass(u));
        // every code sent before is used up with it
        d = forgetDialog(a);
        // The first code, sent before the one just used, is refused.
        fill(d, mobile, first, "newpw2", "newpw2");
        d.findViewById(R.id.btn_bind).performClick();
        waitForToast("验证码错误");
        // Signing in with newpw1 shows the refused reset left the password as it was.
        signIn(mobile, "newpw1");
    }

    @Test
    public void forgetChecksFieldsAndTheServerRefusesAWrongCode() throws Exception {
        JsonObject u = newUser("123456");
        LoginActivity a = form("login");
        Dialog d = forgetDialog(a);
        View get = d.findViewById(R.id.yzm_get);
        View sure = d.findViewById(R.id.btn_bind);
        get.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits are refused locally before any request.
        fill(d, "1770000", "", "", "");
        get.performClick();
        assertEquals("手机号不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        sure.performClick();
        // Code and passwords are still empty.
        assertEquals("有必填项没有数据", ShadowToast.getTextOfLatestToast());
        fill(d, u.get("mobile").getAsString(), "000000x", "newpw1", "newpw2");
        sure.performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A local check leaves the dialog open.
        assertTrue(d.isShowing());

        fill(d, u.get("mobile").getAsString(), "000000x", "newpw1", "newpw1");
        sure.performClick();
        waitForToast("验证码错误");
        // The server's refusal leaves the stored password unchanged.
        assertEquals("123456", pass(u));
    }
}

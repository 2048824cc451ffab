// Part of the stand-in server: visitor and account endpoints (update check, login, register, SMS code, passwords, feedback, log upload).
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

class Account implements StubServer.Domain {

    private final StubServer s;

    Account(StubServer s) {
        this.s = s;
    }

    @Override
    public String[] keys() {
        return new String[]{"update_version", "login", "reg", "get_user_vcode", "editpwd", "updatepwd",
                "assistant/api/v1/app/feedback/commit", "log/index/collect"};
    }

    @Override
    public String handle(String key, Req r) {
        switch (key) {
            case "update_version":
                return version(r);
            case "login":
                return login(r);
            case "reg":
                return register(r);
            case "get_user_vcode":
                s.sendSmsCode(r.p("mobile"));
                return StubServer.ok("验证码已发送", "");
            case "editpwd":
                return resetPassword(r);
            case "updatepwd":
                return changePassword(r);
            case "assistant/api/v1/app/feedback/commit":
                s.store("feedback", params(r));
                JsonObject err = new JsonObject();
                err.addProperty("err", "");
                return err.toString();
            default: // log/index/collect
                s.store("logs", params(r));
                return StubServer.ok("ok");
        }
    }

    /** A newer version than the app's: its APK URL and notes; else the failure side. */
    private String version(Req r) {
        JsonObject v = s.setting("version");
        if (!StubServer.str(v, "app").equals(r.p("app"))) {
            return StubServer.fail("未知应用");
        }
        if (compare(r.p("version"), StubServer.str(v, "name")) >= 0) {
            return StubServer.fail("已是最新版本");
        }
        return StubServer.ok(StubServer.str(v, "notes"), StubServer.url(r, StubServer.str(v, "file")));
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** User name or mobile + password; the account's open push connection is told 强制下线 (one device at a time). */
    private String login(Req r) {
        String name = r.p("username");
        JsonObject u = s.find("users", "user_login", name);
        if (u == null && !name.isEmpty()) {
            u = s.find("users", "mobile", name);
        }
        if (u == null || !StubServer.str(u, "user_pass").equals(r.p("password"))) {
            return StubServer.fail("用户名或密码错误");
        }
        s.push.system(StubServer.str(u, "id"), "强制下线");
        return loggedIn(u, "登录成功");
    }

    private String register(Req r) {
        String name = r.p("username");
        if (s.find("users", "user_login", name) != null || s.find("users", "mobile", name) != null) {
            return StubServer.fail("用户名已存在");
        }
        JsonObject u = new JsonObject();
        u.addProperty("user_login", name);
        u.addProperty("user_nicename", r.p("user_nicename"));
        u.addProperty("user_pass", r.p("password"));
        u.addProperty("mobile", "");
        u.addProperty("user_type", 5);
        u.addProperty("sex", "0");
        u.addProperty("avatar", "");
        u.addProperty("class_id", 0);
        u.addProperty("iscard", 0);
        u.addProperty("money", 0);
        u.addProperty("accid", name);
        s.insert("users", "id", u);
        return loggedIn(u, "注册成功");
    }

    /** Issues a new token and answers with the Register shape. */
    private String loggedIn(JsonObject u, String msg) {
        u.addProperty("token", StubServer.sha256(StubServer.str(u, "id") + System.nanoTime() + s.random.nextLong()).substring(0, 32));
        if (StubServer.str(u, "acctoken").isEmpty()) {
            u.addProperty("acctoken", StubServer.sha256("nim" + StubServer.str(u, "id")).substring(0, 32));
        }
        JsonObject o = new JsonObject();
        o.add("id", u.get("id"));
        for (String k : new String[]{"user_nicename", "accid", "acctoken", "token", "avatar"}) {
            o.addProperty(k, StubServer.str(u, k));
        }
        for (String k : new String[]{"user_type", "iscard", "class_id"}) {
            o.addProperty(k, StubServer.str(u, k).isEmpty() ? 0 : u.get(k).getAsInt());
        }
        o.addProperty("user_pass", StubServer.sha256(StubServer.str(u, "user_pass")));
        return StubServer.ok(msg, o);
    }

    /** Mobile + SMS code + new password twice. */
    private String resetPassword(Req r) {
        if (!r.p("password").equals(r.p("password2"))) {
            return StubServer.fail("两次密码输入不一致");
        }
        JsonObject u = r.p("mobile").isEmpty() ? null : s.find("users", "mobile", r.p("mobile"));
        if (u == null) {
            return StubServer.fail("该手机号未注册");
        }
        if (!s.useSmsCode(r.p("mobile"), r.p("vcode"))) {
            return StubServer.fail("验证码错误");
        }
        u.addProperty("user_pass", r.p("password"));
        return StubServer.ok("密码已重置", "");
    }

    /** Token + old password + new password. */
    private String changePassword(Req r) {
        JsonObject u = s.user(r);
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        if (!StubServer.str(u, "user_pass").equals(r.p("oldpwd"))) {
            return StubServer.fail("原密码错误");
        }
        u.addProperty("user_pass", r.p("newpwd"));
        return StubServer.ok("修改成功", "");
    }

    private static JsonObject params(Req r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }
}

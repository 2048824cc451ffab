// Part of the stand-in server: the profile's own endpoints (new-user gift page, avatar, a student's bound parents).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URI;

class Profile implements StubServer.Domain {

    private final StubServer s;

    Profile(StubServer s) {
        this.s = s;
    }

    @Override
    public String[] keys() {
        return new String[]{"laxin", "set_avatar", "get_child_parent", "bindparent"};
    }

    @Override
    public String handle(String key, Req r) {
        if (key.equals("laxin")) {
            // the gift page; the app appends the token to this url
            JsonObject o = new JsonObject();
            o.addProperty("url", StubServer.url(r, StubServer.str(s.data().getAsJsonObject("gift"), "url")));
            return StubServer.ok(o);
        }
        JsonObject u = s.user(r);
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        switch (key) {
            case "set_avatar":
                return avatar(u, r.p("avatar"));
            case "get_child_parent":
                return parents(u);
            default: // bindparent
                return bind(u, r);
        }
    }

    /** Records the avatar url once the object it names has been uploaded (OSS PUT). */
    private String avatar(JsonObject u, String url) {
        String path = url.isEmpty() ? "" : URI.create(url).getPath();
        if (path == null || path.length() < 2 || s.file(path.substring(1)) == null) {
            return StubServer.fail("头像文件不存在");
        }
        u.addProperty("avatar", url);
        return StubServer.ok("头像修改成功", url);
    }

    private String parents(JsonObject u) {
        JsonArray l = new JsonArray();
        for (JsonObject b : s.findAll("parent_binds", "student_id", StubServer.str(u, "id"))) {
            JsonObject p = s.find("parents", "id", StubServer.str(b, "parent_id"));
            JsonObject o = new JsonObject();
            o.addProperty("user_nicename", StubServer.str(p, "user_nicename"));
            o.addProperty("mobile", StubServer.str(p, "mobile"));
            o.add("relation", b.get("relation"));
            o.addProperty("service_endtime", StubServer.str(p, "service_endtime"));
            l.add(o);
        }
        return StubServer.ok(l);
    }

    /** A parent account's mobile + the SMS code sent to it + relation (none picked = 0). */
    private String bind(JsonObject u, Req r) {
        JsonObject p = r.p("mobile").isEmpty() ? null : s.find("parents", "mobile", r.p("mobile"));
        if (p == null) {
            return StubServer.fail("该手机号未注册家长账号");
        }
        for (JsonObject b : s.findAll("parent_binds", "student_id", StubServer.str(u, "id"))) {
            if (StubServer.str(b, "parent_id").equals(StubServer.str(p, "id"))) {
                return StubServer.fail("已绑定该家长");
            }
        }
        if (!s.useSmsCode(r.p("mobile"), r.p("vcode"))) {
            return StubServer.fail("验证码错误");
        }
        JsonObject b = new JsonObject();
        b.add("student_id", u.get("id"));
        b.add("parent_id", p.get("id"));
        b.addProperty("relation", r.p("relation").isEmpty() ? 0 : Integer.parseInt(r.p("relation")));
        s.table("parent_binds").add(b);
        return StubServer.ok("绑定成功", "");
    }
}

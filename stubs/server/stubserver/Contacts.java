// Part of the stand-in server: profiles and class members (contacts and group chat).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class Contacts implements StubServer.Domain {

    private final StubServer s;

    Contacts(StubServer s) {
        this.s = s;
    }

    @Override
    public String[] keys() {
        return new String[]{"get_user", "get_class_member"};
    }

    @Override
    public String handle(String key, Req r) {
        switch (key) {
            case "get_user":
                return profile(r);
            default: // get_class_member
                return members(r.p("class_id"));
        }
    }

    /** The user uid, or the caller when uid is empty. */
    private String profile(Req r) {
        JsonObject me = s.user(r);
        if (me == null) {
            return StubServer.fail("请先登录");
        }
        JsonObject u = r.p("uid").isEmpty() ? me : s.find("users", "id", r.p("uid"));
        if (u == null) {
            return StubServer.fail("用户不存在");
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "user_login", "user_nicename", "avatar", "sex", "mobile", "money"}) {
            o.addProperty(k, StubServer.str(u, k));
        }
        return StubServer.ok(o);
    }

    /** {class, user: students, tescher: teachers, parents} of a class. */
    private String members(String classId) {
        JsonObject c = s.find("classes", "class_id", classId);
        if (c == null) {
            return StubServer.fail("班级不存在");
        }
        JsonArray students = new JsonArray(), teachers = new JsonArray(), parents = new JsonArray();
        for (String id : s.classMembers(classId)) {
            JsonObject u = s.find("users", "id", id);
            if (u == null) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.add("id", u.get("id"));
            m.addProperty("user_nicename", StubServer.str(u, "user_nicename"));
            m.addProperty("avatar", StubServer.str(u, "avatar"));
            String type = StubServer.str(u, "user_type");
            (isTeacher(u) ? teachers : type.equals("5") ? students : parents).add(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("class", StubServer.str(c, "class_name"));
        o.add("user", students);
        o.add("tescher", teachers);
        o.add("parents", parents);
        return StubServer.ok(o);
    }

    private static boolean isTeacher(JsonObject u) {
        return StubServer.str(u, "user_type").equals("3");
    }
}

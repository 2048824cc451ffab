// Part of the stand-in server: classroom lookup, the classroom box (answered by the box's host) and its console, the back office's notices, honours.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A lesson ("lessons": class_id, teacher_id, selected_ip...) runs on the box whose host is its
 * selected_ip; box state is kept per host. The box's console (console/*) posts praises, quizzes,
 * images and the stream lock, as the teacher's desk does. console/notice (any host) stands in for
 * the school's back office: it pushes the system line msg (e.g. "复习#…", "班级圈#…",
 * "孺智学堂#news#…") to the user user_id and answers how many connections it reached.
 */
class Classroom implements StubServer.Domain {

    private static final long ONLINE_MS = 10000;
    private final StubServer s;

    Classroom(StubServer s) {
        this.s = s;
    }

    @Override
    public String[] keys() {
        return new String[]{"get_ip", "teacher/info", "teacher/dianming", "tiwen/list", "student/poll", "qiangda", "tingbudong",
                "jiangtaikuai", "jishou", "teacher/photo", "qiangda/answer", "console/praise", "console/question", "console/lock",
                "console/notice", "get_nice_list", "get_class_nice_ranking"};
    }

    @Override
    public String handle(String key, Req r) {
        switch (key) {
            case "get_ip":
                return lookup(r);
            case "get_nice_list":
            case "get_class_nice_ranking":
                return honours(key, r);
            case "console/notice":
                return StubServer.ok(s.push.system(r.p("user_id"), r.p("msg")));
        }
        JsonObject lesson = s.find("lessons", "selected_ip", host(r));
        if (lesson == null) {
            return box("没有课程", null);
        }
        switch (key) {
            case "teacher/info":
                return info(lesson, r);
            case "teacher/dianming":
                return roster(lesson, r);
            case "tiwen/list":
                return hands(lesson);
            case "student/poll":
                return poll(lesson, r);
            case "teacher/photo":
                return photo(r);
            case "qiangda/answer":
                return answer(lesson, r);
            case "console/praise":
                return praise(lesson, r);
            case "console/question":
                return question(r);
            case "console/lock":
                return lock(r);
            default: // qiangda, tingbudong, jiangtaikuai, jishou
                if (student(lesson, r.p("student_id")) == null) {
                    return box("不是本课堂的学生", null);
                }
                JsonObject row = params(r);
                row.addProperty("kind", key);
                return box("", s.store("box_actions", row));
        }
    }

    /** {"err":"", "msg":{"teaching_history": lesson's box | ""}}: type 2 by class, else by teacher. */
    private String lookup(Req r) {
        JsonObject lesson = s.find("lessons", r.p("type").equals("2") ? "class_id" : "teacher_id", r.p("class_id"));
        JsonObject history = new JsonObject();
        if (lesson == null) {
            history.addProperty("teaching_history", "");
        } else {
            JsonObject ip = new JsonObject();
            ip.addProperty("selected_ip", StubServer.str(lesson, "selected_ip"));
            history.add("teaching_history", ip);
        }
        JsonObject o = new JsonObject();
        o.addProperty("err", "");
        o.add("msg", history);
        return o.toString();
    }

    private String info(JsonObject lesson, Req r) {
        String key = r.p("type").equals("2") ? "class_id" : "teacher_id";
        if (!StubServer.str(lesson, key).equals(r.p("class_id"))) {
            return box("本教室没有你的课", null);
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"teaching_subject", "classroom_name", "teacher_name"}) {
            o.addProperty(k, StubServer.str(lesson, k));
        }
        return box("", o);
    }

    /** The class's students, online if they polled lately; count > 0 picks that many at random. */
    private String roster(JsonObject lesson, Req r) {
        List<JsonObject> all = students(lesson);
        int count = num(r.p("count"));
        if (count > 0) {
            Collections.shuffle(all, s.random);
            all = all.subList(0, Math.min(count, all.size()));
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : all) {
            JsonObject o = new JsonObject();
            o.addProperty("name", StubServer.str(u, "user_nicename"));
            o.addProperty("avatar", StubServer.str(u, "avatar"));
            JsonObject seen = seen(lesson, StubServer.str(u, "id"));
            boolean online = seen != null && System.currentTimeMillis() - seen.get("ms").getAsLong() < ONLINE_MS;
            o.addProperty("zhuangtai", online ? "在线" : "下线");
            list.add(o);
        }
        JsonObject o = reply("", list);
        o.addProperty("number", list.size());
        return o.toString();
    }

    /** Students who raised a hand in this lesson, once each; [""] for none. */
    private String hands(JsonObject lesson) {
        JsonArray list = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (JsonObject a : s.findAll("box_actions", "kind", "jishou")) {
            JsonObject u = student(lesson, StubServer.str(a, "student_id"));
            if (u != null && StubServer.str(a, "host").equals(StubServer.str(lesson, "selected_ip")) && !ids.contains(StubServer.str(u, "id"))) {
                ids.add(StubServer.str(u, "id"));
                JsonObject o = new JsonObject();
                o.addProperty("student_name", StubServer.str(u, "user_nicename"));
                o.addProperty("avatar", StubServer.str(u, "avatar"));
                list.add(o);
            }
        }
        if (list.size() == 0) {
            list.add("");
        }
        return box("", list);
    }

    /** The student's poll: the next praise after praise_id, the open quiz, images after image_id, the lock. */
    private String poll(JsonObject lesson, Req r) {
        String host = host(r);
        JsonObject seen = seen(lesson, r.p("user_id"));
        if (seen == null) {
            seen = new JsonObject();
            seen.addProperty("host", host);
            seen.addProperty("user_id", r.p("user_id"));
            s.table("box_presence").add(seen);
        }
        seen.addProperty("ms", System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.addProperty("praise", "");
        o.addProperty("praise_id", num(r.p("praise_id")));
        for (JsonObject p : s.findAll("box_praises", "host", host)) {
            if (StubServer.str(p, "student_id").equals(r.p("user_id")) && p.get("id").getAsInt() > num(r.p("praise_id"))) {
                o.addProperty("praise", StubServer.str(p, "text"));
                o.add("praise_id", p.get("id"));
                break;
            }
        }
        JsonObject q = quiz(host);
        if (q == null) {
            o.addProperty("qiangda", "");
        } else {
            JsonObject qd = new JsonObject();
            for (String k : new String[]{"ti_mu", "sort", "ti_mu_time"}) {
                qd.add(k, q.get(k));
            }
            qd.addProperty("expiry_time", expiry(q));
            o.add("qiangda", qd);
        }
        o.addProperty("error", "");
        int len = 0;
        JsonObject image = new JsonObject();
        for (JsonObject i : s.findAll("box_images", "host", host)) {
            if (i.get("id").getAsInt() > num(r.p("image_id"))) {
                len++;
                image = i;
            }
        }
        o.addProperty("len", len);
        o.add("result", image);
        JsonObject lock = s.find("box_locks", "host", host);
        JsonObject state = new JsonObject();
        state.addProperty("tong_state", lock == null ? 0 : lock.get("tong_state").getAsInt());
        state.addProperty("suo_state", lock == null ? 0 : lock.get("suo_state").getAsInt());
        o.add("zhuangtai", state);
        return o.toString();
    }

    /** The teacher's photo is stored and shown to the class as a pushed image. */
    private String photo(Req r) {
        List<Req.Part> files = r.files("file");
        if (files.isEmpty()) {
            return box("没有照片", null);
        }
        String url = host(r) + "/" + s.saveFile(files.get(0).filename, files.get(0).data);
        JsonObject row = new JsonObject();
        row.addProperty("host", host(r));
        row.addProperty("user_id", r.p("user_id"));
        row.addProperty("url", url);
        s.insert("box_images", "id", row);
        return box("", url);
    }

    /** An answer to the open quiz, once per student: {"code":"1",...}; else {"msg":reason,"code":"0"}. */
    private String answer(JsonObject lesson, Req r) {
        JsonObject q = quiz(host(r));
        String why = student(lesson, r.p("id")) == null ? "不是本课堂的学生" : q == null || expiry(q) >= 0 ? "抢答已结束" : null;
        for (JsonObject a : s.findAll("box_answers", "id", r.p("id"))) {
            if (why == null && StubServer.str(a, "question").equals(StubServer.str(q, "id"))) {
                why = "已经提交过了";
            }
        }
        JsonObject o = new JsonObject();
        if (why != null) {
            o.addProperty("msg", why);
            o.addProperty("code", "0");
            return o.toString();
        }
        JsonObject row = params(r);
        row.add("question", q.get("id"));
        List<Req.Part> files = r.files("answer_file");
        if (!files.isEmpty()) {
            row.addProperty("file", s.saveFile(files.get(0).filename, files.get(0).data));
        }
        s.store("box_answers", row);
        o.addProperty("code", "1");
        o.addProperty("msg", "ok");
        return o.toString();
    }

    /** Console: praise a student of the lesson; it also counts as a like in the class's honours. */
    private String praise(JsonObject lesson, Req r) {
        JsonObject u = student(lesson, r.p("student_id"));
        if (u == null) {
            return box("不是本课堂的学生", null);
        }
        JsonObject p = new JsonObject();
        p.addProperty("host", host(r));
        p.addProperty("student_id", r.p("student_id"));
        p.addProperty("text", r.p("text"));
        s.insert("box_praises", "id", p);
        JsonObject nice = new JsonObject();
        nice.add("class_id", lesson.get("class_id"));
        nice.add("stu_id", u.get("id"));
        nice.addProperty("type", r.p("text"));
        nice.addProperty("addtime", StubServer.now());
        s.insert("nices", "id", nice);
        return box("", p);
    }

    /** Console: a quiz (sort 1-4) on an image (uploaded "file", or the path ti_mu), open for limit seconds (60). */
    private String question(Req r) {
        List<Req.Part> files = r.files("file");
        JsonObject q = new JsonObject();
        q.addProperty("host", host(r));
        q.addProperty("ti_mu", files.isEmpty() ? r.p("ti_mu") : s.saveFile(files.get(0).filename, files.get(0).data));
        q.addProperty("sort", num(r.p("sort")));
        q.addProperty("ti_mu_time", System.currentTimeMillis() / 1000);
        q.addProperty("limit", r.p("limit").isEmpty() ? 60 : num(r.p("limit")));
        return box("", s.insert("box_questions", "id", q));
    }

    /** Console: tong_state 1 = everyone watches the stream, suo_state 1 = screens locked. */
    private String lock(Req r) {
        JsonObject l = s.find("box_locks", "host", host(r));
        if (l == null) {
            l = new JsonObject();
            l.addProperty("host", host(r));
            s.table("box_locks").add(l);
        }
        l.addProperty("tong_state", num(r.p("tong_state")));
        l.addProperty("suo_state", num(r.p("suo_state")));
        return box("", l);
    }

    /** get_nice_list: the class's likes (one student's if stu_id), newest first, paged; else the class ranking. */
    private String honours(String key, Req r) {
        if (s.user(r) == null) {
            return StubServer.fail("请先登录");
        }
        final String classId = r.p("class_id");
        JsonArray list = new JsonArray();
        if (key.equals("get_class_nice_ranking")) {
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonObject u : s.findAll("users", "class_id", classId)) {
                if (StubServer.str(u, "user_type").equals("5")) {
                    JsonObject o = new JsonObject();
                    o.add("id", u.get("id"));
                    o.addProperty("nice_count", likes(classId, StubServer.str(u, "id")).size());
                    o.addProperty("user_nicename", StubServer.str(u, "user_nicename"));
                    o.addProperty("avatar", StubServer.str(u, "avatar"));
                    ranked.add(o);
                }
            }
            Collections.sort(ranked, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return b.get("nice_count").getAsInt() - a.get("nice_count").getAsInt();
                }
            });
            for (JsonObject o : ranked) {
                list.add(o);
            }
            return StubServer.ok(list);
        }
        List<JsonObject> rows = likes(classId, r.p("stu_id"));
        Collections.reverse(rows);
        int size = Math.max(1, num(r.p("num"))), from = (Math.max(1, num(r.p("page"))) - 1) * size;
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            JsonObject n = rows.get(i), u = s.find("users", "id", StubServer.str(n, "stu_id"));
            JsonObject o = new JsonObject();
            o.add("addtime", n.get("addtime"));
            o.addProperty("stu_name", u == null ? "" : StubServer.str(u, "user_nicename"));
            o.add("type", n.get("type"));
            o.addProperty("stu_avatar", u == null ? "" : StubServer.str(u, "avatar"));
            list.add(o);
        }
        if (list.size() == 0 && from > 0) {
            return StubServer.fail("没有更多了");
        }
        return StubServer.ok(list);
    }

    /** Likes of the class, of one student if stuId is not empty, oldest first. */
    private List<JsonObject> likes(String classId, String stuId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : s.findAll("nices", "class_id", classId)) {
            if (stuId.isEmpty() || stuId.equals(StubServer.str(n, "stu_id"))) {
                l.add(n);
            }
        }
        return l;
    }

    // ---- helpers ----

    /** The newest quiz on the box, or null. */
    private JsonObject quiz(String host) {
        List<JsonObject> l = s.findAll("box_questions", "host", host);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** Seconds past the quiz's end: below 0 while it is open (it opens 5 s after ti_mu_time). */
    private static long expiry(JsonObject q) {
        return System.currentTimeMillis() / 1000 - (q.get("ti_mu_time").getAsLong() + 5 + q.get("limit").getAsLong());
    }

    private List<JsonObject> students(JsonObject lesson) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : s.findAll("users", "class_id", StubServer.str(lesson, "class_id"))) {
            if (StubServer.str(u, "user_type").equals("5")) {
                l.add(u);
            }
        }
        return l;
    }

    private JsonObject student(JsonObject lesson, String id) {
        for (JsonObject u : students(lesson)) {
            if (StubServer.str(u, "id").equals(id)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject seen(JsonObject lesson, String userId) {
        for (JsonObject p : s.findAll("box_presence", "user_id", userId)) {
            if (StubServer.str(p, "host").equals(StubServer.str(lesson, "selected_ip"))) {
                return p;
            }
        }
        return null;
    }

    private static String host(Req r) {
        return r.host.contains(":") ? r.host.substring(0, r.host.indexOf(':')) : r.host;
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The box's own reply: {"error":err, "err":err, "result":result}. */
    private static String box(String err, Object result) {
        return reply(err, StubServer.GSON.toJsonTree(result)).toString();
    }

    private static JsonObject reply(String err, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("error", err);
        o.addProperty("err", err);
        o.add("result", result);
        return o;
    }

    private static JsonObject params(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("host", host(r));
        for (java.util.Map.Entry<String, String> e : r.params.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }
}

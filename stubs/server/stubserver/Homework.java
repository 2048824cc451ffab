// Part of the stand-in server: homework, in-class tests and the wrong-question book (papers, pushes, submissions, marking).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables: questions (Q rows as the app reads ti_info), papers (id, title, teacher_id, sections
 * choices/fills/determines/essays of {ti_id, ti_score}), class_papers (a paper pushed to a class:
 * id, papers_id, class_id, type 1 homework / 2 in-class test, teacher_id, push_time), submissions
 * (id, class_papers_id, papers_id, user_id, choice/fill/determine/essay answers by question id,
 * score, readover 1 once a teacher has opened it, time), wrong_questions (id, user_id, ti_id, addtime).
 */
class Homework implements StubServer.Domain {

    /** Paper sections and the answer section of each, in the app's order. */
    static final String[] SECTIONS = {"choices", "fills", "determines", "essays"};
    static final String[] ANSWERS = {"choice", "fill", "determine", "essay"};

    private final StubServer s;

    Homework(StubServer s) {
        this.s = s;
    }

    @Override
    public String[] keys() {
        return new String[]{"get_class_papers_lists", "info", "do_papers", "get_student_post_papers_info", "adderrors",
                "errors_list", "get_error_info", "del_my_errors", "lists", "get_push_papers", "push_papers",
                "get_student_post_papers"};
    }

    @Override
    public String handle(String key, Req r) {
        JsonObject u = s.user(r);
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        String uid = StubServer.str(u, "id");
        switch (key) {
            case "get_class_papers_lists":
                return classPapers(r, u);
            case "info":
                return info(r.p("papersid"));
            case "do_papers":
                return submit(r, uid);
            case "get_student_post_papers_info":
                return submission(r.p("papersid"), u);
            case "adderrors":
                return addError(r.p("papersid"), uid);
            case "errors_list":
                return errors(uid);
            case "get_error_info":
            case "del_my_errors":
                JsonObject w = null;
                String id = key.equals("del_my_errors") ? r.p("papersid") : r.p("id");
                for (JsonObject e : s.findAll("wrong_questions", "id", id)) {
                    w = StubServer.str(e, "user_id").equals(uid) ? e : w;
                }
                if (w == null) {
                    return StubServer.fail("错题不存在");
                }
                if (key.equals("get_error_info")) {
                    return StubServer.ok(errorRow(w));
                }
                s.table("wrong_questions").remove(w);
                return StubServer.ok("删除成功", "");
            case "lists":
                return teacherPapers(uid);
            case "get_push_papers":
                return pushed(r.p("class_id"), uid);
            case "push_papers":
                return push(r.p("papersid"), r.p("class_id"), uid);
            default: // get_student_post_papers
                return submissions(r.p("class_papers_id"));
        }
    }

    /** A class's pushed papers of one type; today "1" = pushed today, finish "0" = not yet handed in by the caller. */
    private String classPapers(Req r, JsonObject u) {
        String classId = r.p("class_id").isEmpty() || r.p("class_id").equals("0") ? StubServer.str(u, "class_id") : r.p("class_id");
        String today = StubServer.now().substring(0, 10);
        JsonArray out = new JsonArray();
        for (JsonObject cp : s.findAll("class_papers", "class_id", classId)) {
            JsonObject sub = mySubmission(StubServer.str(cp, "id"), StubServer.str(u, "id"));
            if ((!r.p("type").isEmpty() && !r.p("type").equals(StubServer.str(cp, "type")))
                    || (r.p("today").equals("1") && !StubServer.str(cp, "push_time").startsWith(today))
                    || (r.p("finish").equals("0") && sub != null)) {
                continue;
            }
            JsonObject row = pushedRow(cp);
            row.addProperty("finish_id", sub == null ? 0 : sub.get("id").getAsInt());
            row.addProperty("is_finish", sub == null ? 0 : 2);
            out.add(row);
        }
        return StubServer.ok(newestFirst(out));
    }

    /** The paper's questions by section; an empty section is [""] as the app expects. */
    private String info(String papersId) {
        JsonObject p = s.find("papers", "id", papersId);
        if (p == null) {
            return StubServer.fail("试卷不存在");
        }
        JsonObject out = new JsonObject();
        for (String sec : SECTIONS) {
            JsonArray items = new JsonArray();
            for (JsonObject item : items(p, sec)) {
                JsonObject row = new JsonObject();
                row.addProperty("ti_id", StubServer.str(item, "ti_id"));
                row.add("ti_score", item.get("ti_score"));
                row.add("ti_info", s.find("questions", "id", StubServer.str(item, "ti_id")));
                items.add(row);
            }
            if (items.size() == 0) {
                items.add("");
            }
            out.add(sec, items);
        }
        return StubServer.ok(out);
    }

    /** Stores the caller's answers to a pushed paper, scoring choice, fill-in and true/false questions against the key. */
    private String submit(Req r, String uid) {
        JsonObject cp = s.find("class_papers", "id", r.p("id"));
        JsonObject p = cp == null ? null : s.find("papers", "id", StubServer.str(cp, "papers_id"));
        if (p == null) {
            return StubServer.fail("作业不存在");
        }
        if (mySubmission(r.p("id"), uid) != null) {
            return StubServer.fail("请勿重复提交");
        }
        JsonElement data = r.p("data").isEmpty() ? new JsonObject() : new JsonParser().parse(r.p("data"));
        JsonObject sub = new JsonObject();
        sub.add("class_papers_id", cp.get("id"));
        sub.add("papers_id", p.get("id"));
        sub.addProperty("user_id", Integer.parseInt(uid));
        int score = 0;
        for (int i = 0; i < ANSWERS.length; i++) {
            JsonObject given = data.isJsonObject() && data.getAsJsonObject().has(ANSWERS[i]) && data.getAsJsonObject().get(ANSWERS[i]).isJsonObject()
                    ? data.getAsJsonObject().getAsJsonObject(ANSWERS[i]) : new JsonObject();
            JsonObject kept = new JsonObject();
            for (JsonObject item : items(p, SECTIONS[i])) {
                String qid = StubServer.str(item, "ti_id");
                String answer = StubServer.str(given, qid).trim();
                kept.addProperty(qid, answer);
                JsonObject q = s.find("questions", "id", qid);
                if (i < 3 && q != null && !answer.isEmpty() && answer.equalsIgnoreCase(StubServer.str(q, "daan").trim())) {
                    score += item.get("ti_score").getAsInt();
                }
            }
            sub.add(ANSWERS[i], kept);
        }
        sub.addProperty("score", score);
        sub.addProperty("readover", 0);
        sub.addProperty("time", StubServer.now());
        s.insert("submissions", "id", sub);
        return StubServer.ok("提交成功", "");
    }

    /** A submission's answers in the paper's order; papersid carries the readover flag, set when a teacher opens it. */
    private String submission(String id, JsonObject u) {
        JsonObject sub = s.find("submissions", "id", id);
        if (sub == null) {
            return StubServer.fail("提交记录不存在");
        }
        if (StubServer.str(u, "user_type").equals("3")) {
            sub.addProperty("readover", 1);
        }
        JsonObject out = new JsonObject();
        out.addProperty("papersid", StubServer.str(sub, "readover"));
        for (String a : ANSWERS) {
            JsonObject answers = sub.getAsJsonObject(a);
            out.add(a, answers == null ? new JsonObject() : answers);
        }
        return StubServer.ok(out);
    }

    private String addError(String tiId, String uid) {
        if (s.find("questions", "id", tiId) == null) {
            return StubServer.fail("题目不存在");
        }
        if (s.find("wrong_questions", "user_id", uid, "ti_id", tiId) != null) {
            return StubServer.ok("添加成功", "");
        }
        JsonObject w = new JsonObject();
        w.addProperty("user_id", Integer.parseInt(uid));
        w.addProperty("ti_id", Integer.parseInt(tiId));
        w.addProperty("addtime", StubServer.now());
        s.insert("wrong_questions", "id", w);
        return StubServer.ok("添加成功", "");
    }

    private String errors(String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject w : s.findAll("wrong_questions", "user_id", uid)) {
            out.add(errorRow(w));
        }
        return StubServer.ok(newestFirst(out));
    }

    /** The question of a wrong-question row, under the row's id and time. */
    private JsonObject errorRow(JsonObject w) {
        JsonObject q = s.find("questions", "id", StubServer.str(w, "ti_id")).deepCopy();
        q.add("id", w.get("id"));
        q.add("addtime", w.get("addtime"));
        return q;
    }

    private String teacherPapers(String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject p : s.findAll("papers", "teacher_id", uid)) {
            JsonObject row = new JsonObject();
            row.add("id", p.get("id"));
            row.add("papers_id", p.get("id"));
            row.add("title", p.get("title"));
            out.add(row);
        }
        return StubServer.ok(out);
    }

    /** The caller's pushes, of one class when class_id is given. */
    private String pushed(String classId, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject cp : s.findAll("class_papers", "teacher_id", uid)) {
            if (classId.isEmpty() || classId.equals(StubServer.str(cp, "class_id"))) {
                out.add(pushedRow(cp));
            }
        }
        return StubServer.ok(newestFirst(out));
    }

    /** Pushes a paper to a class as homework and tells the class's students ("作业#title"). */
    private String push(String papersId, String classId, String uid) {
        JsonObject p = s.find("papers", "id", papersId);
        if (p == null) {
            return StubServer.fail("试卷不存在");
        }
        if (s.find("classes", "class_id", classId) == null) {
            return StubServer.fail("班级不存在");
        }
        JsonObject cp = new JsonObject();
        cp.add("papers_id", p.get("id"));
        cp.addProperty("class_id", Integer.parseInt(classId));
        cp.addProperty("type", 1);
        cp.addProperty("teacher_id", Integer.parseInt(uid));
        cp.addProperty("push_time", StubServer.now());
        s.insert("class_papers", "id", cp);
        for (JsonObject st : s.findAll("users", "class_id", classId)) {
            if (StubServer.str(st, "user_type").equals("5")) {
                s.push.system(StubServer.str(st, "id"), "作业#" + StubServer.str(p, "title"));
            }
        }
        return StubServer.ok("推送成功", "");
    }

    /** Hand-ins of one push, oldest first, with the student's name and score. */
    private String submissions(String classPapersId) {
        JsonArray out = new JsonArray();
        for (JsonObject sub : s.findAll("submissions", "class_papers_id", classPapersId)) {
            JsonObject st = s.find("users", "id", StubServer.str(sub, "user_id"));
            JsonObject row = new JsonObject();
            row.add("id", sub.get("id"));
            row.add("papersid", sub.get("papers_id"));
            row.addProperty("user_nicename", st == null ? "" : StubServer.str(st, "user_nicename"));
            row.addProperty("score", StubServer.str(sub, "score"));
            row.add("submit_time", sub.get("time"));
            out.add(row);
        }
        return StubServer.ok(out);
    }

    private JsonObject pushedRow(JsonObject cp) {
        JsonObject p = s.find("papers", "id", StubServer.str(cp, "papers_id"));
        JsonObject row = new JsonObject();
        row.add("id", cp.get("id"));
        row.add("papers_id", cp.get("papers_id"));
        row.add("class_id", cp.get("class_id"));
        row.addProperty("title", p == null ? "" : StubServer.str(p, "title"));
        row.add("addtime", cp.get("push_time"));
        return row;
    }

    private JsonObject mySubmission(String classPapersId, String uid) {
        return s.find("submissions", "class_papers_id", classPapersId, "user_id", uid);
    }

    private static List<JsonObject> items(JsonObject paper, String section) {
        List<JsonObject> l = new ArrayList<>();
        if (paper.has(section)) {
            for (JsonElement e : paper.getAsJsonArray(section)) {
                if (e.isJsonObject()) {
                    l.add(e.getAsJsonObject());
                }
            }
        }
        return l;
    }

    /** Rows in reverse order of insertion (the tables grow by time). */
    private static JsonArray newestFirst(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            out.add(rows.get(i));
        }
        return out;
    }
}

// Part of the stand-in server: course store (R点), English listening, live and recorded courses, English Q&A packages and teachers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Purchases: R点 orders are paid from the user's "rdian" balance; live and Q&A orders only become
 * paid through Alipay's notice, which never reaches this stand-in, so they stay unpaid.
 */
class Courses implements StubServer.Domain {

    private final StubServer s;

    Courses(StubServer s) {
        this.s = s;
    }

    @Override
    public String[] keys() {
        return new String[]{"get_subject_list", "get_grade_list", "get_press_list", "get_course_list", "get_course_info",
                "collect_course", "buy_course", "get_order_info", "pay_order", "get_answer_teachers", "check_answer_time",
                "get_type_grade_list", "update_user_grade", "answer/index/get_answer_type", "answer/index/add_refill",
                "answer/index/apppay", "live/index/getclassification", "live/index/course_list", "live/index/findTeacherCourse",
                "live/course/index", "live/course/checkClassPwd", "live/index/series_courseinfo", "live/payment/add_refill",
                "live/payment/apppay"};
    }

    @Override
    public String handle(String key, Req r) throws Exception {
        switch (key) {
            case "get_subject_list":
                return StubServer.ok(s.table("subjects"));
            case "get_grade_list":
                return StubServer.ok(s.table("grades"));
            case "get_press_list":
                return StubServer.ok(s.table("presses"));
            case "get_course_list":
                return courseList(r);
            case "get_course_info": // visitors see the free sections
                JsonObject v = s.user(r);
                return courseInfo(v == null ? "" : StubServer.str(v, "id"), r.p("cs_id"));
            case "get_type_grade_list":
                return StubServer.ok(s.table("grade_types"));
            case "live/index/getclassification":
                JsonObject o = new JsonObject();
                o.add("subject", s.table("live_subjects"));
                return StubServer.ok(o);
            case "live/index/course_list":
            case "live/index/findTeacherCourse":
                return liveList(r, key.endsWith("findTeacherCourse"));
            case "live/index/series_courseinfo":
                JsonObject lessons = new JsonObject();
                lessons.add("result", StubServer.GSON.toJsonTree(s.findAll("live_courses", "parent_cid", r.p("c_id"))));
                return StubServer.ok(lessons);
        }
        JsonObject u = s.user(r);
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        String uid = StubServer.str(u, "id");
        switch (key) {
            case "collect_course":
                return collect(uid, r.p("id"));
            case "buy_course":
                return buy(uid, r.p("id"));
            case "get_order_info":
            case "pay_order":
                JsonObject order = own("course_orders", "order_num", r.p("order_num"), uid);
                if (order == null) {
                    return StubServer.fail("订单不存在");
                }
                return key.equals("pay_order") ? pay(u, order) : StubServer.ok(order);
            case "get_answer_teachers":
                JsonObject t = new JsonObject();
                t.add("teachers", s.table("answer_teachers"));
                return StubServer.ok(t);
            case "check_answer_time":
                return answerTime(uid);
            case "update_user_grade":
                if (gradeName(r.p("gid")) == null) {
                    return StubServer.fail("年级不存在");
                }
                u.addProperty("gid", Integer.parseInt(r.p("gid")));
                return StubServer.ok("ok");
            case "answer/index/get_answer_type":
                List<JsonObject> types = new ArrayList<>();
                for (JsonElement e : s.table("answer_types")) {
                    if (e.getAsJsonObject().getAsJsonArray("gids").contains(new JsonPrimitive(gid(u)))) {
                        types.add(e.getAsJsonObject());
                    }
                }
                return StubServer.ok(types);
            case "answer/index/add_refill":
                JsonObject type = s.find("answer_types", "answer_type", r.p("answer_type"));
                if (type == null) {
                    return StubServer.fail("套餐不存在");
                }
                return newOrder("answer_orders", uid, "answer_type", r.p("answer_type"));
            case "answer/index/apppay":
                JsonObject ao = own("answer_orders", "id", r.p("id"), uid);
                JsonObject at = ao == null ? null : s.find("answer_types", "answer_type", StubServer.str(ao, "answer_type"));
                return at == null ? StubServer.fail("订单不存在") : alipayOrder(ao, "answer", StubServer.str(at, "answer_type"), StubServer.str(at, "sale_price"));
            case "live/course/index":
                JsonObject c = s.find("live_courses", "cid", r.p("cid"));
                return c == null ? StubServer.fail("课程不存在") : StubServer.ok(withBuyStatus(c, uid));
            case "live/course/checkClassPwd":
                return classPwd(r);
            case "live/payment/add_refill":
                return enrol(uid, r.p("cid"));
            default: // live/payment/apppay
                JsonObject lo = own("live_orders", "id", r.p("id"), uid);
                JsonObject lc = lo == null ? null : s.find("live_courses", "cid", StubServer.str(lo, "cid"));
                return lc == null ? StubServer.fail("订单不存在") : alipayOrder(lo, "live", StubServer.str(lc, "name"), StubServer.str(lc, "sale_price"));
        }
    }

    // ---- course store ----

    /** Filters ("", "0" = any), keywords in the name; 1-based pages (page <= 1 is the first); an empty page fails. */
    private String courseList(Req r) {
        int size = num(r.p("page_num"), 10);
        int page = Math.max(1, num(r.p("page"), 1));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : s.table("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (match(c, "top_id", r.p("top_id")) && match(c, "grade_id", r.p("grade_id")) && match(c, "subject_id", r.p("subject_id"))
                    && match(c, "press_id", r.p("press_id")) && match(c, "course_type", r.p("course_type"))
                    && StubServer.str(c, "cs_name").contains(r.p("keywords"))) {
                JsonObject row = c.deepCopy();
                row.remove("sections");
                hits.add(row);
            }
        }
        int from = (page - 1) * size;
        if (from >= hits.size()) {
            return StubServer.fail("暂无数据");
        }
        return StubServer.ok(hits.subList(from, Math.min(hits.size(), from + size)));
    }

    private static boolean match(JsonObject row, String key, String want) {
        return want.isEmpty() || want.equals("0") || want.equals(StubServer.str(row, key));
    }

    /** Sections of a course; a paid section's URL goes only to those who bought the course. */
    private String courseInfo(String uid, String csId) {
        JsonObject c = s.find("courses", "id", csId);
        if (c == null) {
            return StubServer.fail("课程不存在");
        }
        boolean bought = bought(uid, csId);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "cs_name", "cs_picture", "cs_price", "youxiaoqi"}) {
            o.add(k, c.get(k));
        }
        o.addProperty("isbuy", bought ? 1 : 0);
        JsonArray sections = new JsonArray();
        for (JsonElement e : c.has("sections") ? c.getAsJsonArray("sections") : new JsonArray()) {
            JsonObject sec = e.getAsJsonObject().deepCopy();
            if (!bought && sec.get("is_free").getAsInt() != 1) {
                sec.addProperty("yun_url", "");
            }
            sections.add(sec);
        }
        o.add("section", sections);
        return StubServer.ok(o);
    }

    private boolean bought(String uid, String csId) {
        return s.find("course_buys", "user_id", uid, "cs_id", csId) != null;
    }

    private String collect(String uid, String csId) {
        if (s.find("courses", "id", csId) == null) {
            return StubServer.fail("课程不存在");
        }
        if (s.find("course_favourites", "user_id", uid, "cs_id", csId) != null) {
            return StubServer.fail("课程已收藏");
        }
        JsonObject f = new JsonObject();
        f.addProperty("user_id", Integer.parseInt(uid));
        f.addProperty("cs_id", Integer.parseInt(csId));
        s.store("course_favourites", f);
        return StubServer.ok("");
    }

    private String buy(String uid, String csId) {
        JsonObject c = s.find("courses", "id", csId);
        if (c == null) {
            return StubServer.fail("课程不存在");
        }
        if (bought(uid, csId)) {
            return StubServer.fail("课程已购买");
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_num", "KC" + System.currentTimeMillis() + s.random.nextInt(1000));
        o.addProperty("user_id", Integer.parseInt(uid));
        o.addProperty("cs_id", c.get("id").getAsInt());
        o.addProperty("cs_name", StubServer.str(c, "cs_name"));
        o.addProperty("cs_price", c.get("cs_price").getAsInt());
        o.addProperty("paid", false);
        s.store("course_orders", o);
        return StubServer.ok(StubServer.str(o, "order_num"));
    }

    /** Pays an R点 order from the balance; the course is then bought. */
    private String pay(JsonObject u, JsonObject order) {
        if (order.get("paid").getAsBoolean()) {
            return StubServer.fail("订单已支付");
        }
        int price = order.get("cs_price").getAsInt();
        int balance = StubServer.str(u, "rdian").isEmpty() ? 0 : u.get("rdian").getAsInt();
        if (balance < price) {
            return StubServer.fail("R点不足，请先充值");
        }
        u.addProperty("rdian", balance - price);
        order.addProperty("paid", true);
        JsonObject b = new JsonObject();
        b.add("user_id", order.get("user_id"));
        b.add("cs_id", order.get("cs_id"));
        s.store("course_buys", b);
        return StubServer.ok("");
    }

    // ---- live and recorded courses ----

    /** Top-level courses of a style (and subject, -1 = all), by word in name or teacher; 1-based pages. */
    private String liveList(Req r, boolean search) {
        int size = num(r.p("pagenum"), 4);
        int page = Math.max(1, num(r.p("page"), 1));
        String subject = r.p("subject").equals("-1") ? "" : r.p("subject");
        String word = r.p("word");
        JsonObject caller = s.user(r);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : s.table("live_courses")) {
            JsonObject c = e.getAsJsonObject();
            if (StubServer.str(c, "parent_cid").equals("0") && StubServer.str(c, "style").equals(r.p("style")) && match(c, "subject", subject)
                    && (StubServer.str(c, "name").contains(word) || StubServer.str(c, "speak_teacher").contains(word))) {
                hits.add(withBuyStatus(c, caller == null ? "" : StubServer.str(caller, "id")));
            }
        }
        if (search && hits.isEmpty()) {
            return StubServer.fail("没有找到相关课程");
        }
        int from = (page - 1) * size;
        JsonObject o = new JsonObject();
        o.addProperty("page_total", (hits.size() + size - 1) / size);
        o.add("course", StubServer.GSON.toJsonTree(from >= hits.size() ? new ArrayList<JsonObject>() : hits.subList(from, Math.min(hits.size(), from + size))));
        return StubServer.ok(o);
    }

    private JsonObject withBuyStatus(JsonObject c, String uid) {
        JsonObject o = c.deepCopy();
        o.remove("classpwd");
        o.addProperty("buy_status", enrolled(uid, StubServer.str(c, "cid")) ? 1 : 0);
        return o;
    }

    private boolean enrolled(String uid, String cid) {
        return s.find("live_enrolments", "user_id", uid, "cid", cid) != null;
    }

    /** The verdict is in the payload: state 0 accepted, 1 refused. */
    private String classPwd(Req r) {
        JsonObject c = s.find("live_courses", "cid", r.p("cid"));
        if (c == null || !StubServer.str(c, "livetype").equals("2")) {
            return StubServer.fail("不是班级直播课");
        }
        boolean ok = !r.p("classpwd").isEmpty() && r.p("classpwd").equals(StubServer.str(c, "classpwd"));
        JsonObject o = new JsonObject();
        o.addProperty("state", ok ? 0 : 1);
        o.addProperty("msg", ok ? "密码正确" : "班级密码错误");
        return StubServer.ok(o);
    }

    /** A free course enrols at once ("0"); a paid one gets an unpaid order (its id). */
    private String enrol(String uid, String cid) {
        JsonObject c = s.find("live_courses", "cid", cid);
        if (c == null) {
            return StubServer.fail("课程不存在");
        }
        if (enrolled(uid, cid)) {
            return StubServer.fail("已报名该课程");
        }
        if (Double.parseDouble(StubServer.str(c, "sale_price")) > 0) {
            return newOrder("live_orders", uid, "cid", cid);
        }
        JsonObject e = new JsonObject();
        e.addProperty("user_id", Integer.parseInt(uid));
        e.addProperty("cid", Integer.parseInt(cid));
        s.store("live_enrolments", e);
        c.addProperty("buy_num", c.get("buy_num").getAsInt() + 1);
        return StubServer.ok("0");
    }

    // ---- Q&A ----

    private String answerTime(String uid) {
        int seconds = 0;
        for (JsonObject t : s.findAll("answer_times", "user_id", uid)) {
            seconds += t.get("seconds").getAsInt();
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", seconds > 0 ? 0 : 1);
        o.addProperty("answer_time", seconds);
        return StubServer.ok(seconds > 0 ? "ok" : "请购买套餐", o);
    }

    /** The user's grade: set through update_user_grade, else the grade of the class. */
    private int gid(JsonObject u) {
        if (u.has("gid")) {
            return u.get("gid").getAsInt();
        }
        JsonObject c = s.find("classes", "class_id", StubServer.str(u, "class_id"));
        return c == null ? 1 : c.get("grade_id").getAsInt(); // no grade: the app's default, 一年级
    }

    private String gradeName(String gid) {
        for (JsonElement t : s.table("grade_types")) {
            for (JsonElement g : t.getAsJsonObject().getAsJsonArray("grade")) {
                if (StubServer.str(g.getAsJsonObject(), "gid").equals(gid)) {
                    return StubServer.str(g.getAsJsonObject(), "grade_name");
                }
            }
        }
        return null;
    }

    // ---- orders ----

    private JsonObject own(String table, String key, String value, String uid) {
        JsonObject o = s.find(table, key, value);
        return o != null && StubServer.str(o, "user_id").equals(uid) ? o : null;
    }

    private String newOrder(String table, String uid, String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", Integer.parseInt(uid));
        o.addProperty(key, value);
        o.addProperty("paid", false);
        o.addProperty("time", StubServer.now());
        s.insert(table, "id", o);
        return StubServer.ok(StubServer.str(o, "id"));
    }

    /** The order string the app hands to the Alipay SDK; the order stays unpaid until Alipay's notice. */
    private String alipayOrder(JsonObject order, String kind, String subject, String amount) throws Exception {
        if (order.get("paid").getAsBoolean()) {
            return StubServer.fail("订单已支付");
        }
        String bizContent = "{\"out_trade_no\":\"" + kind + StubServer.str(order, "id") + "\",\"total_amount\":\"" + amount
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        return StubServer.ok("charset=utf-8&method=alipay.trade.app.pay&biz_content=" + URLEncoder.encode(bizContent, "UTF-8")
                + "&timestamp=" + URLEncoder.encode(StubServer.now(), "UTF-8") + "&version=1.0");
    }

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}

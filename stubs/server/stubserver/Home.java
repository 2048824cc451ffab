// Part of the stand-in server: home and profile centre endpoints (classes, timetable, R币 refills and orders, R点 exchange, bought courses).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Refill orders are stored unpaid (pay_state 0); the stand-in takes no payment, so nothing here
 * credits R币: only a payment notice from Alipay would, and none reaches this machine.
 */
class Home implements StubServer.Domain {

    private final StubServer s;

    Home(StubServer s) {
        this.s = s;
    }

    @Override
    public String[] keys() {
        return new String[]{"get_user_class", "get_class_timetables", "get_refill_type", "add_refill", "pay_refill",
                "tordian", "get_user_pay_list", "get_course_buys"};
    }

    @Override
    public String handle(String key, Req r) {
        if (key.equals("get_class_timetables")) {
            // a bare array, no envelope
            JsonArray rows = new JsonArray();
            for (JsonObject t : s.findAll("timetable", "class_id", r.p("class_id"))) {
                rows.add(t);
            }
            return rows.toString();
        }
        JsonObject u = s.user(r);
        if (u == null) {
            return StubServer.fail("请先登录");
        }
        switch (key) {
            case "get_user_class":
                return classes(u);
            case "get_refill_type":
                return StubServer.ok(s.table("refill_types"));
            case "add_refill":
                return addRefill(u, r.p("id"));
            case "pay_refill":
                return payRefill(u, r.p("id"));
            case "tordian":
                return toRdian(u, r.p("amount"));
            case "get_user_pay_list":
                return StubServer.ok(s.findAll("pay_orders", "user_id", StubServer.str(u, "id")));
            default: // get_course_buys
                JsonArray bought = new JsonArray();
                for (JsonObject b : s.findAll("course_buys", "user_id", StubServer.str(u, "id"))) {
                    JsonObject c = s.find("courses", "id", StubServer.str(b, "cs_id"));
                    if (c != null) {
                        bought.add(c);
                    }
                }
                return StubServer.ok(bought);
        }
    }

    /** A student's own class; a teacher's taught classes. */
    private String classes(JsonObject u) {
        JsonArray l = new JsonArray();
        String id = StubServer.str(u, "id");
        for (JsonElement e : s.table("classes")) {
            JsonObject c = e.getAsJsonObject();
            boolean mine = StubServer.str(u, "user_type").equals("5") && StubServer.str(c, "class_id").equals(StubServer.str(u, "class_id"));
            for (JsonElement t : c.has("teachers") ? c.getAsJsonArray("teachers") : new JsonArray()) {
                mine |= !StubServer.str(u, "user_type").equals("5") && t.getAsString().equals(id);
            }
            if (mine) {
                JsonObject o = new JsonObject();
                o.add("class_id", c.get("class_id"));
                o.add("class_name", c.get("class_name"));
                JsonObject g = s.find("grades", "grade_id", StubServer.str(c, "grade_id"));
                o.addProperty("grade_name", g == null ? "" : StubServer.str(g, "grade_name"));
                l.add(o);
            }
        }
        return StubServer.ok(l);
    }

    private String addRefill(JsonObject u, String refillId) {
        JsonObject t = s.find("refill_types", "id", refillId);
        if (t == null) {
            return StubServer.fail("充值类型不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_num", "R" + System.currentTimeMillis() + s.random.nextInt(1000));
        o.add("user_id", u.get("id"));
        o.add("refill_type", t.get("refill_type"));
        o.add("free_give", t.get("free_give"));
        o.addProperty("add_time", StubServer.now());
        o.addProperty("pay_state", 0);
        return StubServer.ok(StubServer.str(s.insert("pay_orders", "id", o), "id"));
    }

    /** The order string the app hands to Alipay (raw text); an order already paid or not the caller's is refused. */
    private String payRefill(JsonObject u, String orderId) {
        JsonObject o = s.find("pay_orders", "id", orderId);
        if (o == null || !StubServer.str(o, "user_id").equals(StubServer.str(u, "id")) || StubServer.str(o, "pay_state").equals("1")) {
            return StubServer.fail("订单不存在");
        }
        return "out_trade_no=" + StubServer.str(o, "order_num") + "&total_amount=" + StubServer.str(o, "refill_type")
                + "&subject=R币充值";
    }

    /** amount R币 → amount R点, within the R币 balance. */
    private String toRdian(JsonObject u, String amount) {
        int n;
        try {
            n = Integer.parseInt(amount.trim());
        } catch (NumberFormatException e) {
            return StubServer.fail("请输入兑换R点数");
        }
        if (n <= 0) {
            return StubServer.fail("请输入兑换R点数");
        }
        int money = StubServer.str(u, "money").isEmpty() ? 0 : u.get("money").getAsInt();
        if (n > money) {
            return StubServer.fail("R币余额不足");
        }
        u.addProperty("money", money - n);
        u.addProperty("rdian", (StubServer.str(u, "rdian").isEmpty() ? 0 : u.get("rdian").getAsInt()) + n);
        return StubServer.ok("兑换成功", "");
    }
}

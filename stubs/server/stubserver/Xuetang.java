// Part of the stand-in server: the parent school (孺智学堂): the home's four sections and the paged list of one category.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Rows of data.json "xuetang": category (news|videos|docs|others), audience ("" all, teacher, student), paths for yun_url/listimg. */
class Xuetang implements StubServer.Domain {

    static final List<String> CATEGORIES = Arrays.asList("news", "videos", "docs", "others");

    private final StubServer s;

    Xuetang(StubServer s) {
        this.s = s;
    }

    @Override
    public String[] keys() {
        return new String[]{"getxuetang", "getxuetang_one_type"};
    }

    @Override
    public String handle(String key, Req r) {
        String role = r.p("type");
        if (!role.equals("teacher") && !role.equals("student")) {
            return StubServer.fail("身份类型错误");
        }
        if (key.equals("getxuetang")) {
            JsonObject sections = new JsonObject();
            for (String c : CATEGORIES) {
                sections.add(c, page(r, role, c, num(r.p("num"), 6), 1));
            }
            return StubServer.ok(sections);
        }
        if (!CATEGORIES.contains(r.p("category"))) {
            return StubServer.fail("未知分类");
        }
        return StubServer.ok(page(r, role, r.p("category"), num(r.p("num"), 20), num(r.p("page"), 1)));
    }

    /** The role's rows of a category, pinned first then newest, page p (1-based; p <= 1 is the first) of size n. */
    private JsonArray page(Req r, String role, String category, int n, int p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s.findAll("xuetang", "category", category)) {
            String audience = StubServer.str(o, "audience");
            if (audience.isEmpty() || audience.equals(role)) {
                rows.add(o);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int top = num(StubServer.str(b, "istop"), 0) - num(StubServer.str(a, "istop"), 0);
                return top != 0 ? top : b.get("id").getAsInt() - a.get("id").getAsInt();
            }
        });
        JsonArray out = new JsonArray();
        for (int i = (Math.max(p, 1) - 1) * n; i < rows.size() && out.size() < n; i++) {
            JsonObject o = rows.get(i).deepCopy();
            for (String k : new String[]{"yun_url", "listimg"}) {
                String path = StubServer.str(o, k);
                o.addProperty(k, path.isEmpty() || path.startsWith("http") ? path : StubServer.url(r, path));
            }
            o.remove("category");
            o.remove("audience");
            out.add(o);
        }
        return out;
    }

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}

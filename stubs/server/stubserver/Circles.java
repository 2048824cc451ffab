// Part of the stand-in server: class and school circles (posts, comments, replies, likes, favourites), albums and course favourites.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tables: posts {dy_id, user_id, dytype, content, images[], createtime}; comments {id, dy_id,
 * from_id, to_id (0 = to the post), parent (comment id, 0 = none), content, createtime}; likes
 * {dy_id, user_id, createtime}; post_favourites {user_id, dy_id, person_id}; albums {al_id, user_id,
 * title, createtime}; album_photos {al_id, path}; course_favourites {user_id, cs_id}.
 */
class Circles implements StubServer.Domain {

    private final StubServer s;

    Circles(StubServer s) {
        this.s = s;
    }

    @Override
    public String[] keys() {
        return new String[]{"circle_index", "other_dynamic", "mydynamic", "circle_info", "publish", "dianzan", "pinglun",
                "huifu", "collect", "record", "nocollect", "get_message_list", "album", "create_album", "upalbum", "delalbum",
                "delalbums", "get_course_collects", "del_collect"};
    }

    @Override
    public String handle(String key, Req r) {
        JsonObject me = s.user(r);
        if (me == null) {
            return StubServer.fail("请先登录");
        }
        String uid = StubServer.str(me, "id");
        switch (key) {
            case "circle_index": // getCircle sends scope ("1" class, "2" school) and 1-based pages; getPyq neither
                return list(r, uid, r.params.containsKey("scope") && r.p("scope").equals("2") ? null : classmates(uid),
                        r.params.containsKey("scope"));
            case "other_dynamic":
                return list(r, uid, single(r.p("user_id")), true);
            case "mydynamic":
                return list(r, uid, single(uid), false);
            case "circle_info":
                return info(r.p("dy_id"), uid);
            case "publish":
                return publish(r, uid);
            case "dianzan":
                return like(r.p("dy_id"), uid);
            case "pinglun":
            case "huifu":
                return comment(key, r, uid);
            case "collect":
                return collect(r.p("dy_id"), uid);
            case "record":
                return favourites(r, uid);
            case "nocollect":
                return remove("post_favourites", "dy_id", r.p("dy_id"), uid, "未收藏该动态");
            case "get_message_list":
                return messages(r, uid);
            case "get_course_collects":
                return courses(uid);
            case "del_collect":
                return remove("course_favourites", "cs_id", r.p("id"), uid, "未收藏该课程");
            default:
                return albums(key, r, uid);
        }
    }

    // ---- posts ----

    /** Ids of the members of every class the user belongs to (the user included). */
    private Set<String> classmates(String uid) {
        Set<String> ids = new HashSet<>();
        ids.add(uid);
        for (JsonElement c : s.table("classes")) {
            List<String> members = s.classMembers(StubServer.str(c.getAsJsonObject(), "class_id"));
            if (members.contains(uid)) {
                ids.addAll(members);
            }
        }
        return ids;
    }

    private static Set<String> single(String id) {
        Set<String> ids = new HashSet<>();
        ids.add(id);
        return ids;
    }

    /** Posts of the authors (null = all), newest first, one page of num; oneBased: pages "0" and "1" are both the first. */
    private String list(Req r, String viewer, Set<String> authors, boolean oneBased) {
        List<JsonObject> posts = new ArrayList<>();
        JsonArray all = s.table("posts");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject p = all.get(i).getAsJsonObject();
            if (authors == null || authors.contains(StubServer.str(p, "user_id"))) {
                posts.add(p);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : page(posts, r.p("num"), r.p("page"), oneBased)) {
            out.add(row(p, viewer));
        }
        return StubServer.ok(out);
    }

    private static <T> List<T> page(List<T> l, String num, String page, boolean oneBased) {
        int n = num(num, l.size()), p = num(page, 0);
        int from = Math.max(oneBased ? p - 1 : p, 0) * Math.max(n, 1);
        return from >= l.size() || n == 0 ? new ArrayList<T>() : l.subList(from, Math.min(from + n, l.size()));
    }

    private static int num(String v, int otherwise) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A list row: the post, its author, and comment, zan and images as JSON text. */
    private JsonObject row(JsonObject p, String viewer) {
        String dy = StubServer.str(p, "dy_id");
        JsonObject author = user(StubServer.str(p, "user_id"));
        JsonObject o = new JsonObject();
        o.add("dy_id", p.get("dy_id"));
        o.add("user_id", p.get("user_id"));
        o.add("dytype", p.get("dytype"));
        o.addProperty("content", StubServer.str(p, "content"));
        o.addProperty("createtime", StubServer.str(p, "createtime"));
        o.addProperty("user_nicename", StubServer.str(author, "user_nicename"));
        o.addProperty("avatar", StubServer.str(author, "avatar"));
        boolean liked = liked(dy, viewer) != null;
        o.addProperty("zanstate", liked ? 0 : 1);
        o.addProperty("prastate", liked ? "0" : "1");
        o.addProperty("colstate", favourite(dy, viewer) != null ? "0" : "1");
        o.addProperty("comment", commentText(dy));
        o.addProperty("zan", zanText(dy));
        o.addProperty("images", p.getAsJsonArray("images").toString());
        return o;
    }

    private JsonObject user(String id) {
        JsonObject u = s.find("users", "id", id);
        return u == null ? new JsonObject() : u;
    }

    private String name(String id) {
        return StubServer.str(user(id), "user_nicename");
    }

    /** {"<comment id>": {from_id, from_name, to_id, to_name, content, hui: [replies]}}; "" when none. */
    private String commentText(String dy) {
        JsonObject o = new JsonObject();
        for (JsonObject c : s.findAll("comments", "dy_id", dy)) {
            if (StubServer.str(c, "parent").equals("0")) {
                JsonObject e = entry(c, false);
                JsonArray hui = new JsonArray();
                for (JsonObject reply : s.findAll("comments", "parent", StubServer.str(c, "id"))) {
                    hui.add(entry(reply, false));
                }
                e.add("hui", hui);
                o.add(StubServer.str(c, "id"), e);
            }
        }
        return o.size() == 0 ? "" : o.toString();
    }

    /** One comment; to_id is "" (text) or "0" (flat list) when it answers the post itself. */
    private JsonObject entry(JsonObject c, boolean flat) {
        String to = StubServer.str(c, "to_id");
        JsonObject e = new JsonObject();
        e.addProperty("from_id", StubServer.str(c, "from_id"));
        e.addProperty("from_name", name(StubServer.str(c, "from_id")));
        e.addProperty("to_id", to.equals("0") && !flat ? "" : to);
        e.addProperty("to_name", to.equals("0") ? "" : name(to));
        e.addProperty("content", StubServer.str(c, "content"));
        return e;
    }

    /** [{"name", "id"}] of the likers; "" when none. */
    private String zanText(String dy) {
        JsonArray a = new JsonArray();
        for (JsonObject l : s.findAll("likes", "dy_id", dy)) {
            JsonObject z = new JsonObject();
            z.addProperty("name", name(StubServer.str(l, "user_id")));
            z.addProperty("id", l.get("user_id").getAsInt());
            a.add(z);
        }
        return a.size() == 0 ? "" : a.toString();
    }

    private JsonObject post(String dy) {
        return dy.isEmpty() ? null : s.find("posts", "dy_id", dy);
    }

    /**
     * The shape both detail screens read: person, dynamic (its comment keyed flat, a reply marked by
     * its to_id), comments (flat, replies after their comment) and praperson.
     */
    private String info(String dy, String viewer) {
        JsonObject p = post(dy);
        if (p == null) {
            return StubServer.fail("动态不存在");
        }
        JsonObject author = user(StubServer.str(p, "user_id"));
        JsonObject person = new JsonObject();
        person.addProperty("avatar", StubServer.str(author, "avatar"));
        person.addProperty("user_nicename", StubServer.str(author, "user_nicename"));
        JsonObject dynamic = row(p, viewer);
        dynamic.add("images", p.getAsJsonArray("images"));
        JsonArray comments = new JsonArray();
        JsonObject keyed = new JsonObject(); // dynamic's comment: each entry under its own id
        for (JsonObject c : s.findAll("comments", "dy_id", dy)) {
            if (StubServer.str(c, "parent").equals("0")) {
                comments.add(entry(c, true));
                keyed.add(StubServer.str(c, "id"), entry(c, false));
                for (JsonObject reply : s.findAll("comments", "parent", StubServer.str(c, "id"))) {
                    comments.add(entry(reply, true));
                    keyed.add(StubServer.str(reply, "id"), entry(reply, false));
                }
            }
        }
        dynamic.addProperty("comment", keyed.size() == 0 ? "" : keyed.toString());
        JsonArray likers = new JsonArray();
        for (JsonObject l : s.findAll("likes", "dy_id", dy)) {
            JsonObject n = new JsonObject();
            n.addProperty("user_nicename", name(StubServer.str(l, "user_id")));
            likers.add(n);
        }
        JsonObject o = new JsonObject();
        o.add("person", person);
        o.add("dynamic", dynamic);
        o.add("comments", comments);
        o.add("praperson", likers);
        return StubServer.ok(o);
    }

    /** Text and image parts (image[] or image[i]); the images are stored and served back at their path. */
    private String publish(Req r, String uid) {
        JsonArray images = new JsonArray();
        for (Req.Part part : r.files("image")) {
            images.add(s.saveFile(part.filename, part.data));
        }
        JsonObject p = new JsonObject();
        p.addProperty("user_id", Integer.parseInt(uid));
        p.addProperty("dytype", 1);
        p.addProperty("content", r.p("content"));
        p.add("images", images);
        p.addProperty("createtime", StubServer.now());
        s.insert("posts", "dy_id", p);
        return StubServer.ok("发布成功", "");
    }

    private JsonObject liked(String dy, String uid) {
        return s.find("likes", "dy_id", dy, "user_id", uid);
    }

    /** Likes, or takes the like back when there is one. */
    private String like(String dy, String uid) {
        if (post(dy) == null) {
            return StubServer.fail("动态不存在");
        }
        JsonObject l = liked(dy, uid);
        if (l != null) {
            s.table("likes").remove(l);
            return StubServer.ok("取消点赞", "");
        }
        l = new JsonObject();
        l.addProperty("dy_id", Integer.parseInt(dy));
        l.addProperty("user_id", Integer.parseInt(uid));
        l.addProperty("createtime", StubServer.now());
        s.table("likes").add(l);
        return StubServer.ok("点赞成功", "");
    }

    /**
     * pinglun with a key (the lists and DynamicActivity): a reply under comment key (under its
     * comment when key is a reply's) to the user whose id is the numeric one of a7/a8 (callers send
     * them in either order); without a key: a comment on the post, or to user to_uid when the
     * detail screen addresses it to another than the author. huifu (detail screen): a reply to user
     * to_id, under that user's latest comment there.
     */
    private String comment(String key, Req r, String uid) {
        String dy = r.p("dy_id");
        if (post(dy) == null) {
            return StubServer.fail("动态不存在");
        }
        if (r.p("content").trim().isEmpty()) {
            return StubServer.fail("评论内容不能为空");
        }
        String to = "0", parent = "0";
        if (key.equals("huifu")) {
            to = r.p("to_id");
            for (JsonObject c : s.findAll("comments", "dy_id", dy)) {
                if (StubServer.str(c, "from_id").equals(to)) {
                    parent = StubServer.str(c, "parent").equals("0") ? StubServer.str(c, "id") : StubServer.str(c, "parent");
                }
            }
        } else if (!r.p("key").isEmpty()) {
            to = r.p("a7").matches("\\d+") ? r.p("a7") : r.p("a8");
            parent = r.p("key");
            JsonObject c = s.find("comments", "id", parent);
            if (c == null || !StubServer.str(c, "dy_id").equals(dy)) {
                return StubServer.fail("评论不存在");
            }
            if (!StubServer.str(c, "parent").equals("0")) {
                parent = StubServer.str(c, "parent"); // a reply's key: the reply joins that thread
            }
        } else if (!r.p("to_uid").isEmpty() && !r.p("to_uid").equals(StubServer.str(post(dy), "user_id"))) {
            to = r.p("to_uid");
        }
        if (!to.matches("\\d+") || (!to.equals("0") && s.find("users", "id", to) == null)) {
            return StubServer.fail("回复的用户不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("dy_id", Integer.parseInt(dy));
        c.addProperty("from_id", Integer.parseInt(uid));
        c.addProperty("to_id", Integer.parseInt(to));
        c.addProperty("parent", Integer.parseInt(parent));
        c.addProperty("content", r.p("content"));
        c.addProperty("createtime", StubServer.now());
        s.insert("comments", "id", c);
        return StubServer.ok(to.equals("0") ? "评论成功" : "回复成功", "");
    }

    private JsonObject favourite(String dy, String uid) {
        return s.find("post_favourites", "dy_id", dy, "user_id", uid);
    }

    private String collect(String dy, String uid) {
        JsonObject p = post(dy);
        if (p == null) {
            return StubServer.fail("动态不存在");
        }
        if (favourite(dy, uid) != null) {
            return StubServer.fail("已收藏");
        }
        JsonObject f = new JsonObject();
        f.addProperty("user_id", Integer.parseInt(uid));
        f.addProperty("dy_id", Integer.parseInt(dy));
        f.add("person_id", p.get("user_id"));
        s.table("post_favourites").add(f);
        return StubServer.ok("收藏成功", "");
    }

    /** The caller's favourite posts, latest first, 0-based pages. */
    private String favourites(Req r, String uid) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> favs = s.findAll("post_favourites", "user_id", uid);
        for (int i = favs.size() - 1; i >= 0; i--) {
            JsonObject p = post(StubServer.str(favs.get(i), "dy_id"));
            if (p != null) {
                JsonObject o = new JsonObject();
                o.add("dy_id", p.get("dy_id"));
                o.add("person_id", p.get("user_id"));
                JsonArray images = p.getAsJsonArray("images");
                o.addProperty("list_img", images.size() == 0 ? "" : images.get(0).getAsString());
                o.addProperty("content", StubServer.str(p, "content"));
                o.addProperty("user_nicename", name(StubServer.str(p, "user_id")));
                o.addProperty("createtime", StubServer.str(p, "createtime"));
                rows.add(o);
            }
        }
        return StubServer.ok(page(rows, r.p("num"), r.p("page"), false));
    }

    /** Removes the caller's row of table whose key is value. */
    private String remove(String table, String key, String value, String uid, String missing) {
        JsonObject f = s.find(table, key, value, "user_id", uid);
        if (f == null) {
            return StubServer.fail(missing);
        }
        s.table(table).remove(f);
        return StubServer.ok("取消收藏成功", "");
    }

    /** Likes, comments and replies others made on the caller's posts or to the caller, newest first. */
    private String messages(Req r, String uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.findAll("comments", "to_id", uid)) {
            if (!StubServer.str(c, "from_id").equals(uid)) {
                rows.add(message(c, "from_id", "huifu", StubServer.str(c, "content")));
            }
        }
        for (JsonObject p : s.findAll("posts", "user_id", uid)) {
            String dy = StubServer.str(p, "dy_id");
            for (JsonObject c : s.findAll("comments", "dy_id", dy)) {
                if (StubServer.str(c, "to_id").equals("0") && !StubServer.str(c, "from_id").equals(uid)) {
                    rows.add(message(c, "from_id", "pinglun", StubServer.str(c, "content")));
                }
            }
            for (JsonObject l : s.findAll("likes", "dy_id", dy)) {
                if (!StubServer.str(l, "user_id").equals(uid)) {
                    rows.add(message(l, "user_id", "zan", ""));
                }
            }
        }
        rows.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return StubServer.str(b, "createtime").compareTo(StubServer.str(a, "createtime"));
            }
        });
        int start = Math.max(num(r.p("start"), 0), 0);
        int count = num(r.p("count"), rows.size());
        return StubServer.ok(start >= rows.size() ? new ArrayList<JsonObject>() : rows.subList(start, Math.min(start + count, rows.size())));
    }

    private JsonObject message(JsonObject x, String actorKey, String kind, String content) {
        JsonObject p = post(StubServer.str(x, "dy_id"));
        JsonObject actor = user(StubServer.str(x, actorKey));
        JsonObject o = new JsonObject();
        o.add("user_id", x.get(actorKey));
        o.addProperty("user_usernicename", StubServer.str(actor, "user_nicename"));
        o.addProperty("user_avatar", StubServer.str(actor, "avatar"));
        o.addProperty("zhi", kind);
        o.addProperty("content", content);
        o.addProperty("createtime", StubServer.str(x, "createtime"));
        o.addProperty("dy_content", StubServer.str(p, "content"));
        JsonArray images = p.getAsJsonArray("images");
        o.addProperty("dy_img", images.size() == 0 ? "" : images.get(0).getAsString());
        o.add("dy_id", p.get("dy_id"));
        return o;
    }

    // ---- course favourites ----

    /** The caller's favourite courses as course rows. */
    private String courses(String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject f : s.findAll("course_favourites", "user_id", uid)) {
            JsonObject c = s.find("courses", "id", StubServer.str(f, "cs_id"));
            if (c != null) {
                out.add(c);
            }
        }
        return StubServer.ok(out);
    }

    // ---- albums ----

    private String albums(String key, Req r, String uid) {
        if (key.equals("create_album")) {
            if (r.p("title").trim().isEmpty()) {
                return StubServer.fail("请输入相册名称");
            }
            JsonObject a = new JsonObject();
            a.addProperty("user_id", Integer.parseInt(uid));
            a.addProperty("title", r.p("title").trim());
            a.addProperty("createtime", StubServer.now());
            s.insert("albums", "al_id", a);
            return StubServer.ok("创建成功", "");
        }
        if (key.equals("album") && r.p("al_id").isEmpty()) {
            JsonArray out = new JsonArray();
            for (JsonObject a : s.findAll("albums", "user_id", uid)) {
                List<JsonObject> photos = s.findAll("album_photos", "al_id", StubServer.str(a, "al_id"));
                JsonObject o = new JsonObject();
                o.add("al_id", a.get("al_id"));
                o.addProperty("title", StubServer.str(a, "title"));
                if (!photos.isEmpty()) {
                    o.addProperty("list_img", StubServer.str(photos.get(0), "path"));
                }
                out.add(o);
            }
            return StubServer.ok(out);
        }
        JsonObject a = s.find("albums", "al_id", r.p("al_id"));
        if (a == null || !StubServer.str(a, "user_id").equals(uid)) {
            return StubServer.fail("相册不存在");
        }
        String al = StubServer.str(a, "al_id");
        switch (key) {
            case "album": {
                JsonArray image = new JsonArray();
                for (JsonObject photo : s.findAll("album_photos", "al_id", al)) {
                    image.add(StubServer.str(photo, "path"));
                }
                JsonObject o = new JsonObject();
                o.add("image", image);
                return StubServer.ok(o);
            }
            case "upalbum":
                if (r.files("image").isEmpty()) {
                    return StubServer.fail("请选择图片");
                }
                for (Req.Part part : r.files("image")) {
                    JsonObject photo = new JsonObject();
                    photo.add("al_id", a.get("al_id"));
                    photo.addProperty("path", s.saveFile(part.filename, part.data));
                    s.table("album_photos").add(photo);
                }
                return StubServer.ok("上传成功", "");
            case "delalbum":
                for (JsonObject photo : s.findAll("album_photos", "al_id", al)) {
                    if (StubServer.str(photo, "path").equals(r.p("image"))) {
                        s.table("album_photos").remove(photo);
                        return StubServer.ok("删除成功", "");
                    }
                }
                return StubServer.fail("图片不存在");
            default: // delalbums
                for (JsonObject photo : s.findAll("album_photos", "al_id", al)) {
                    s.table("album_photos").remove(photo);
                }
                s.table("albums").remove(a);
                return StubServer.ok("删除成功", "");
        }
    }
}

// Stand-in for the app's servers: one HTTP server (reached as the JVM's HTTP proxy or directly) plus the push relay; data in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Routes by path: "index.php/" is optional; "api/{module}/{act}" is looked up by act, any other
 * path as a whole. GET of a stored file's path (any host) returns the file.
 */
public class StubServer {

    /** A group of endpoints: the route keys it answers and their handler. */
    public interface Domain {
        String[] keys();

        /** Returns the reply body (JSON text, or raw text where the app expects it). */
        String handle(String key, Req r) throws Exception;
    }

    public static final Gson GSON = new Gson();
    public static final String DEFAULT_DATA = "stubs/server/data.json";
    public PushRelay push;
    final Random random = new Random();
    private final Map<String, Domain> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject data;
    private HttpServer http;
    private int uploads;

    /** Starts on free ports with stubs/server/data.json. */
    public static StubServer start() throws IOException {
        return start(null, 0, 0);
    }

    /** dataFile null = the default; port 0 = a free port. */
    public static StubServer start(String dataFile, int httpPort, int pushPort) throws IOException {
        final StubServer s = new StubServer();
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(dataFile == null ? DEFAULT_DATA : dataFile)), StandardCharsets.UTF_8)) {
            s.data = new JsonParser().parse(in).getAsJsonObject();
        }
        // "files": {path: text} seeds media served back at their path (e.g. the update APK)
        for (Map.Entry<String, JsonElement> f : (s.data.has("files") ? s.data.getAsJsonObject("files") : new JsonObject()).entrySet()) {
            s.files.put(f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        for (Domain d : new Domain[]{new Account(s), new Xuetang(s), new Home(s), new Contacts(s), new Homework(s), new Classroom(s), new Circles(s), new Courses(s), new Profile(s)}) {
            for (String k : d.keys()) {
                s.routes.put(k, d);
            }
        }
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        s.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.serve(ex);
            }
        });
        s.http.start();
        s.push = new PushRelay(s, pushPort);
        return s;
    }

    public void stop() {
        http.stop(0);
        push.close();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** The system properties that point the app at this server. */
    public Map<String, String> settings() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("http.proxyHost", "127.0.0.1");
        m.put("http.proxyPort", "" + httpPort());
        m.put("push.host", "127.0.0.1");
        m.put("push.port", "" + push.port());
        m.put("rhttp.baseUrl", "http://127.0.0.1:" + httpPort() + "/");
        return m;
    }

    /** Sets settings() as system properties of this JVM (tests). */
    public void applySettings() {
        for (Map.Entry<String, String> e : settings().entrySet()) {
            System.setProperty(e.getKey(), e.getValue());
        }
    }

    /** Usage: StubServer [httpPort [pushPort [data.json]]] (0 or none = a free port). */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 2 ? args[2] : null, args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        StringBuilder line = new StringBuilder();
        for (Map.Entry<String, String> e : s.settings().entrySet()) {
            line.append(" -D").append(e.getKey()).append('=').append(e.getValue());
        }
        System.out.println("stand-in server ready; run the app with:" + line);
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        Req r = null;
        try {
            r = new Req(ex);
            String key = r.path.startsWith("index.php/") ? r.path.substring(10) : r.path;
            synchronized (this) {
                Domain d = routes.get(key);
                if (d == null && key.startsWith("api/") && key.split("/").length == 3) {
                    key = key.substring(key.lastIndexOf('/') + 1);
                    d = routes.get(key);
                }
                if (d != null) {
                    out = d.handle(key, r).getBytes(StandardCharsets.UTF_8);
                } else if (r.method.equals("PUT")) { // object storage (OSS PutObject): kept at its path
                    files.put(r.path, r.bytes);
                    out = new byte[0];
                } else if (files.containsKey(r.path)) {
                    out = files.get(r.path);
                    String t = URLConnection.guessContentTypeFromName(r.path);
                    type = t == null ? "application/octet-stream" : t;
                } else {
                    code = 404;
                    out = fail("not found: " + r.path).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = fail(e.toString()).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(ex.getRequestMethod() + " " + (r == null ? ex.getRequestURI() : r.host + "/" + r.path + " " + r.params) + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    // ---- replies ----

    /** {"state":0,"msg":"ok","result":result} */
    public static String ok(Object result) {
        return ok("ok", result);
    }

    public static String ok(String msg, Object result) {
        return envelope(0, msg, GSON.toJsonTree(result));
    }

    /** {"state":1,"msg":msg,"result":""} */
    public static String fail(String msg) {
        return envelope(1, msg, GSON.toJsonTree(""));
    }

    private static String envelope(int state, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        o.add("result", result);
        return o.toString();
    }

    // ---- data ----

    /** The live data (tests may edit it; synchronize on this server). */
    public JsonObject data() {
        return data;
    }

    /** A copy of a table's rows (what was stored), for tests. */
    public synchronized JsonArray rows(String table) {
        return table(table).deepCopy();
    }

    /** The named array of the data, created when absent. */
    public synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject setting(String name) {
        return data.getAsJsonObject("settings").getAsJsonObject(name);
    }

    /** The first row whose key, read as a string, equals value; null if none. */
    public JsonObject find(String table, String key, String value) {
        List<JsonObject> l = findAll(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The first row whose key equals value and whose key2 equals value2; null if none. */
    public JsonObject find(String table, String key, String value, String key2, String value2) {
        for (JsonObject o : findAll(table, key, value)) {
            if (str(o, key2).equals(value2)) {
                return o;
            }
        }
        return null;
    }

    public List<JsonObject> findAll(String table, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    /** Adds row with idKey = the table's highest idKey + 1; returns it. */
    public JsonObject insert(String table, String idKey, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonElement id = e.getAsJsonObject().get(idKey);
            max = Math.max(max, id == null ? 0 : id.getAsInt());
        }
        row.addProperty(idKey, max + 1);
        table(table).add(row);
        return row;
    }

    /** Adds row with a "time" field to a log-like table. */
    public JsonObject store(String table, JsonObject row) {
        row.addProperty("time", now());
        table(table).add(row);
        return row;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The caller, from the "token" parameter; null if unknown. */
    public JsonObject user(Req r) {
        String t = r.p("token");
        return t.isEmpty() ? null : find("users", "token", t);
    }

    /** Ids of a class's members: users whose class_id is the class, and its teachers. */
    public synchronized List<String> classMembers(String classId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject u : findAll("users", "class_id", classId)) {
            ids.add(str(u, "id"));
        }
        JsonObject c = find("classes", "class_id", classId);
        if (c != null && c.has("teachers")) {
            for (JsonElement t : c.getAsJsonArray("teachers")) {
                if (!ids.contains(t.getAsString())) {
                    ids.add(t.getAsString());
                }
            }
        }
        return ids;
    }

    public static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- SMS codes (stand-in for the SMS gateway: printed on the console) ----

    public String sendSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("code", code);
        store("sms_codes", row);
        System.out.println("SMS to " + mobile + ": verification code " + code);
        return code;
    }

    /** The latest code sent to mobile, or null (tests read it here). */
    public synchronized String smsCode(String mobile) {
        List<JsonObject> l = findAll("sms_codes", "mobile", mobile);
        return l.isEmpty() ? null : str(l.get(l.size() - 1), "code");
    }

    /** True if code is the latest one sent to mobile; a match uses up every code sent to mobile. */
    public boolean useSmsCode(String mobile, String code) {
        List<JsonObject> l = findAll("sms_codes", "mobile", mobile);
        if (l.isEmpty() || code.isEmpty() || !code.equals(str(l.get(l.size() - 1), "code"))) {
            return false;
        }
        for (JsonObject used : l) {
            table("sms_codes").remove(used);
        }
        return true;
    }

    // ---- files (uploads and seeded media; served back by GET on their path) ----

    /** Stores an upload under upload/yyyyMMdd/N.ext; returns that relative path. */
    public synchronized String saveFile(String fileName, byte[] bytes) {
        String ext = fileName != null && fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String path = "upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + (++uploads) + ext;
        files.put(path, bytes);
        return path;
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** Absolute URL of a path on the host the request came to. */
    public static String url(Req r, String path) {
        return "http://" + r.host + "/" + path;
    }
}

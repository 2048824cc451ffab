// Part of the stand-in server: one HTTP request as handlers see it (query, form, JSON and multipart parameters merged).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {

    /** A file part of a multipart body. */
    public static class Part {
        public String name;
        public String filename;
        public String type;
        public byte[] data;
    }

    public final String method;
    /** Host (with port if given) from the absolute URL of a proxied request, else the Host header. */
    public final String host;
    /** Path without the leading slash. */
    public final String path;
    public final Headers headers;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Part> parts = new ArrayList<>();
    public String body = "";
    /** The body as sent (a PUT object's bytes). */
    public byte[] bytes;

    Req(HttpExchange ex) throws IOException {
        URI u = ex.getRequestURI();
        method = ex.getRequestMethod();
        headers = ex.getRequestHeaders();
        String h = u.getHost() == null ? headers.getFirst("Host") : u.getPort() > 0 ? u.getHost() + ":" + u.getPort() : u.getHost();
        host = h == null ? "" : h;
        String p = u.getPath() == null ? "" : u.getPath();
        path = p.startsWith("/") ? p.substring(1) : p;
        form(u.getRawQuery());
        byte[] b = readAll(ex.getRequestBody());
        bytes = b;
        String type = headers.getFirst("Content-Type") == null ? "" : headers.getFirst("Content-Type");
        if (type.startsWith("multipart/") && type.contains("boundary=")) {
            multipart(b, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            body = new String(b, StandardCharsets.UTF_8);
            if (type.contains("json")) {
                JsonElement j = new JsonParser().parse(body);
                if (j.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else if (!method.equals("PUT")) {
                form(body);
            }
        }
    }

    /** A parameter, "" when absent. */
    public String p(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    /** The file parts whose name starts with prefix (e.g. "image" for image[] and image[0]...). */
    public List<Part> files(String prefix) {
        List<Part> l = new ArrayList<>();
        for (Part part : parts) {
            if (part.name != null && part.name.startsWith(prefix)) {
                l.add(part);
            }
        }
        return l;
    }

    private void form(String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    private void multipart(byte[] b, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, sep, 0);
        while (i >= 0) {
            int start = i + sep.length + 2;
            int headEnd = indexOf(b, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(b, sep, headEnd);
            if (next < 0) {
                break;
            }
            Part part = new Part();
            part.data = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            for (String line : new String(b, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (line.toLowerCase().startsWith("content-type")) {
                    part.type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (part.filename == null) {
                params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            } else {
                parts.add(part);
            }
            i = next;
        }
    }

    private static String attr(String line, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] x, int from) {
        outer:
        for (int i = from; i <= b.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) {
                if (b[i + j] != x[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

// Stand-in for the push server: TCP, one UTF-8 JSON object a line; a client's first line {"user_id","type"} names it.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lines after the first are messages {time,msg,from_id,to_id,qun_id,name,icon}: qun_id "-1" (or
 * none) goes to the user to_id, any other qun_id to the members of that class (the sender too).
 * Relayed messages are kept in the table "messages".
 */
public class PushRelay {

    private final StubServer server;
    private final ServerSocket socket;
    private final Map<String, List<PrintWriter>> clients = new HashMap<>();

    PushRelay(StubServer server, int port) throws IOException {
        this.server = server;
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try {
                        final Socket c = socket.accept();
                        daemon(new Runnable() {
                            @Override
                            public void run() {
                                serve(c);
                            }
                        });
                    } catch (IOException e) {
                        // closed
                    }
                }
            }
        });
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Stops accepting and drops every connection. */
    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        synchronized (clients) {
            for (List<PrintWriter> l : clients.values()) {
                for (PrintWriter w : l) {
                    w.close();
                }
            }
        }
    }

    /** True while the user has a connection. */
    public boolean connected(String userId) {
        synchronized (clients) {
            return clients.containsKey(userId);
        }
    }

    /** A message as the app reads it; fromId "-1" = system message. */
    public static JsonObject message(String fromId, String toId, String qunId, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("time", StubServer.now());
        m.addProperty("msg", text);
        m.addProperty("from_id", fromId);
        m.addProperty("to_id", toId);
        m.addProperty("qun_id", qunId);
        return m;
    }

    /** A system message (e.g. "作业#…", "班级圈#text#dyid", "强制下线") to one user; returns connections reached. */
    public int system(String userId, String text) {
        return sendToUser(userId, message("-1", userId, "-1", text));
    }

    /** Sends m to every connection of the user; returns how many were reached. */
    public int sendToUser(String userId, JsonObject m) {
        List<PrintWriter> l;
        synchronized (clients) {
            l = clients.containsKey(userId) ? new ArrayList<>(clients.get(userId)) : new ArrayList<PrintWriter>();
        }
        for (PrintWriter w : l) {
            w.println(m.toString());
        }
        return l.size();
    }

    /** Sends m to the members of a class except exceptUserId; returns connections reached. */
    public int sendToClass(String classId, JsonObject m, String exceptUserId) {
        int n = 0;
        for (String id : server.classMembers(classId)) {
            if (!id.equals(exceptUserId)) {
                n += sendToUser(id, m);
            }
        }
        return n;
    }

    private void serve(Socket c) {
        String user = null;
        PrintWriter out = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            out = new PrintWriter(new OutputStreamWriter(c.getOutputStream(), StandardCharsets.UTF_8), true);
            JsonObject login = new JsonParser().parse(in.readLine()).getAsJsonObject();
            user = StubServer.str(login, "user_id");
            synchronized (clients) {
                if (!clients.containsKey(user)) {
                    clients.put(user, new ArrayList<PrintWriter>());
                }
                clients.get(user).add(out);
            }
            System.out.println("push: user " + user + " (type " + StubServer.str(login, "type") + ") connected");
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                JsonObject m = new JsonParser().parse(line).getAsJsonObject();
                if (!m.has("from_id")) {
                    m.addProperty("from_id", user);
                }
                if (!m.has("time")) {
                    m.addProperty("time", StubServer.now());
                }
                synchronized (server) {
                    server.table("messages").add(m.deepCopy());
                }
                String qun = StubServer.str(m, "qun_id");
                if (qun.isEmpty() || qun.equals("-1")) {
                    sendToUser(StubServer.str(m, "to_id"), m);
                } else {
                    sendToClass(qun, m, null); // the sender gets its own echo, as PushClient expects
                }
            }
        } catch (Exception e) {
            System.out.println("push: user " + user + " closed: " + e);
        } finally {
            synchronized (clients) {
                if (user != null && clients.containsKey(user)) {
                    clients.get(user).remove(out);
                    if (clients.get(user).isEmpty()) {
                        clients.remove(user);
                    }
                }
            }
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "push-relay");
        t.setDaemon(true);
        t.start();
    }
}

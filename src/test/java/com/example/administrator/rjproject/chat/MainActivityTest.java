/*
 * Tests chat end to end over the in-process server's push relay. newClass and newUser seed a class
 * and its users. home() signs in, opens the home screen, runs the push service it starts, and
 * waits until the relay reports the user connected. Peer opens a raw socket as a second user.
 * Lines travel one JSON object per line, with time, msg, from_id, to_id, qun_id, name and icon,
 * and a qun_id of -1 marks a one-to-one chat. Tests then check the chat list, the session and chat
 * databases, home's badges and the notifications posted for incoming lines.
 */
package com.example.administrator.rjproject.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.NewMainActivity;
import com.example.administrator.rjproject.activity.UserInfoActivity;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.chat.bean.ChatInfo;
import com.example.administrator.rjproject.helper.DBChatDao;
import com.example.administrator.rjproject.helper.DBSessionDao;
import com.example.administrator.rjproject.javabean.ChatRecord;
import com.example.administrator.rjproject.utils.LoadService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Chat messages received at home and the chat screen, two users on the push relay. */
public class MainActivityTest extends AppTest {

    /**
     * Second-precision timestamp pattern, used both for line times and for history rows written
     * directly to the chat database.
     */
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy年MM月dd日 HH点mm分ss秒");

    /** A new class of grade 3 taught by the given users; returns its id. */
    public static String newClass(String name, String... teachers) {
        // Teacher ids are stored as numbers in the class's teachers array, and grade_id is fixed
        // at 3.
        JsonObject c = new JsonObject();
        c.addProperty("class_name", name);
        c.addProperty("grade_id", 3);
        JsonArray t = new JsonArray();
        for (String id : teachers) t.add(Integer.parseInt(id));
        c.add("teachers", t);
        synchronized (server) {
            return server.insert("classes", "class_id", c).get("class_id").getAsString();
        }
    }

    /** A new user (type 5 student, 3 teacher) of a class; login "i7" + id, password 123456; returns its id. */
    public static String newUser(String classId, int type, String nick, String mobile, String sex) {
        JsonObject u = new JsonObject();
        u.addProperty("user_pass", "123456");
        u.addProperty("user_nicename", nick);
        u.addProperty("user_type", type);
        u.addProperty("class_id", Integer.parseInt(classId));
        u.addProperty("iscard", 0);
        u.addProperty("avatar", "http://api.app.example/avatar/" + nick + ".png");
        u.addProperty("mobile", mobile);
        u.addProperty("sex", sex);
        // The id only exists after insert, so the login that embeds it is added afterwards, still
        // under the lock. The nanoTime suffix keeps logins unique on the shared server, and accid
        // reuses the login.
        synchronized (server) {
            server.insert("users", "id", u);
            u.addProperty("user_login", "i7" + u.get("id").getAsString() + "x" + System.nanoTime());
            u.addProperty("accid", u.get("user_login").getAsString());
        }
        return u.get("id").getAsString();
    }

    public static void signInAs(String id) throws Exception {
        JsonObject u;
        synchronized (server) {
            // Reads the user under the lock because newUser adds the login after the insert,
            // inside the same lock.
            u = server.find("users", "id", id);
        }
        signIn(u.get("user_login").getAsString(), "123456");
    }

    /** Signs in, opens home as login does and runs the push service home starts. */
    public static NewMainActivity home(final String id) throws Exception {
        signInAs(id);
        // The login state extra opens home as it opens after signing in, which is when it starts
        // the push service.
        NewMainActivity home = start(NewMainActivity.class, new Intent(app(), NewMainActivity.class).putExtra("state", "login"));
        Intent service;
        // Skips any other services home starts until the push service's intent comes up. The loop
        // then builds that IntentService and runs its handleIntent on this thread.
        do {
            service = shadowOf(home).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(LoadService.class.getName()));
        Robolectric.buildIntentService(LoadService.class, service).create().handleIntent();
        // Returns only once the relay has the user connected, so a peer's first line cannot arrive
        // before the app can receive it.
        waitFor(() -> server.push.connected(id));
        return home;
    }

    public static String now() {
        return TIME.format(new Date());
    }

    /** A chat line as the push relay carries it. */
    static JsonObject line(String fromId, String toId, String qunId, String msg, String name) {
        // The name field carries the sender's nick, and for group lines the tests send nick and
        // class name joined by &.
        JsonObject m = new JsonObject();
        m.addProperty("time", now());
        m.addProperty("msg", msg);
        m.addProperty("from_id", fromId);
        m.addProperty("to_id", toId);
        m.addProperty("qun_id", qunId);
        m.addProperty("name", name);
        m.addProperty("icon", "");
        return m;
    }

    /** Another user's device on the push relay. */
    public static class Peer implements Closeable {
        final String id;
        final Socket socket;
        final PrintWriter out;
        final LinkedBlockingQueue<JsonObject> in = new LinkedBlockingQueue<>();

        /**
         * Registers on the relay with a first line holding the user id and type 4. A daemon thread
         * then reads every relayed line into the queue, and the constructor returns once the relay
         * reports this id connected.
         */
        public Peer(String id) throws Exception {
            this.id = id;
            socket = new Socket("127.0.0.1", server.push.port());
            out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            out.println("{\"user_id\":" + id + ",\"type\":\"4\"}");
            final BufferedReader r = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            Thread t = new Thread(() -> {
                try {
                    // Reading stops quietly when the socket closes or a line fails to parse. The
                    // daemon flag lets the JVM exit while the thread is still blocked.
                    for (String l; (l = r.readLine()) != null; ) in.add(new JsonParser().parse(l).getAsJsonObject());
                } catch (Exception ignored) {
                }
            });
            t.setDaemon(true);
            t.start();
            waitFor(() -> server.push.connected(id));
        }

        public void send(String toId, String qunId, String msg, String name) {
            // Sends one line, and the writer flushes it on println because it was made with
            // auto-flush.
            out.println(line(id, toId, qunId, msg, name));
        }

        /** The next line relayed to this peer (the app's main looper runs meanwhile). */
        public JsonObject next() throws Exception {
            // waitFor keeps the main looper running so the app can send. poll then takes the
            // oldest line, which may be the echo of this peer's own message.
            waitFor(() -> !in.isEmpty());
            return in.poll();
        }

        @Override
        public void close() throws java.io.IOException {
            socket.close();
        }
    }

    public static Intent oneToOne(String toId, String nick) {
        // chatType 1 opens a one-to-one chat, and the peer id goes in both user_id and toid.
        return new Intent(app(), MainActivity.class).putExtra("chatType", "1").putExtra("user_id", toId)
                .putExtra("toid", toId).putExtra("nickName", nick).putExtra("avatar", "");
    }

    static List<String> contents(MainActivity chat) {
        List<String> l = new ArrayList<>();
        ListView lv = chat.findViewById(R.id.chat_lv);
        // Reads each ChatInfo's content from the adapter instead of the views, so rows off screen
        // count too.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) l.add(((ChatInfo) lv.getAdapter().getItem(i)).content);
        return l;
    }

    static View row(MainActivity chat, int i) {
        ListView lv = chat.findViewById(R.id.chat_lv);
        // Inflates a fresh row with a throwaway FrameLayout parent, so its views can be checked
        // without the list laying it out.
        return lv.getAdapter().getView(i, null, new FrameLayout(chat));
    }

    /**
     * Selects the first row, lets the main looper run for 100 ms, then calls the scroll listener's
     * idle callback by hand. That callback is what makes the chat load an older page.
     */
    static void scrollToTop(ListView lv) {
        lv.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, lv.getFirstVisiblePosition());
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    static String text(Notification n) {
        // Title and text joined by a slash, for example 单聊消息/ followed by the sender's line of
        // text.
        return n.extras.getString(Notification.EXTRA_TITLE) + "/" + n.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void oneToOneMessageIsStoredNotifiedBadgedAndShownInTheOpenChat() throws Exception {
        String c = newClass("单聊班");
        final String a = newUser(c, 5, "甲同学", "", "1"), b = newUser(c, 5, "乙同学", "", "2");
        NewMainActivity home = home(a);
        // The chat with b is open when b's line arrives, so the line must appear in the list as
        // well as being stored.
        final MainActivity chat = start(MainActivity.class, oneToOne(b, "乙同学"));
        try (Peer peer = new Peer(b)) {
            peer.send(a, "-1", "你好甲", "乙同学");
            waitFor(() -> contents(chat).contains("你好甲"));
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.more_new_message).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.chat_new_message).getVisibility());
        // The newest notification, whose full-screen intent reopens the one-to-one chat with the
        // sender.
        Notification n = notifications().get(notifications().size() - 1);
        assertEquals("单聊消息/乙同学给您发了新消息", text(n));
        Intent open = shadowOf(n.fullScreenIntent).getSavedIntent();
        assertEquals(b, open.getStringExtra("toid"));
        assertEquals("1", open.getStringExtra("chatType"));
        List<ChatRecord> s = DBSessionDao.getInstance().queryAll(a, "1");
        assertEquals(1, s.size());
        assertEquals("乙同学", s.get(0).getUsername());
        // fromOrTo 0 marks a received line, while the sending test expects 1 for the user's own
        // line.
        assertEquals(0, ((ChatInfo) ((ListView) chat.findViewById(R.id.chat_lv)).getAdapter().getItem(0)).fromOrTo);
    }

    @Test
    public void twoOneToOneMessagesInBeforeTheSendersProfilesAnswerAreEachKeptAtOnce() throws Exception {
        String c = newClass("两信班");
        String a = newUser(c, 5, "子同学", "", "1"), b = newUser(c, 5, "丑同学", "", "2"), d = newUser(c, 5, "寅同学", "", "1");
        signInAs(a);
        // Home opens without its push service running, and lines are injected instead as
        // broadcasts of the relay's action.
        start(NewMainActivity.class, new Intent(app(), NewMainActivity.class).putExtra("state", "login"));
        synchronized (server) { // both lines are in while the profiles are asked for
            for (String[] m : new String[][]{{b, "丑问", "丑同学"}, {d, "寅问", "寅同学"}}) {
                app().sendBroadcast(new Intent(PushClient.ACTION).setPackage(app().getPackageName())
                        .putExtra("value", line(m[0], a, "-1", m[1], m[2]).toString()));
            }
            // Idling inside the lock lets both broadcasts be handled on the main looper while the
            // senders' profile requests still wait on the server.
            shadowOf(Looper.getMainLooper()).idle();
        }
        long t = System.nanoTime();
        int to = Integer.parseInt(a), from1 = Integer.parseInt(b), from2 = Integer.parseInt(d);
        waitFor(() -> DBChatDao.getInstance().queryAll(from1, to).size() + DBChatDao.getInstance().queryAll(from2, to).size() == 2);
        assertTrue(System.nanoTime() - t < 2_500_000_000L); // no wait on the main thread per message
        assertEquals("丑问", DBChatDao.getInstance().queryAll(from1, to).get(0).getMsg());
        assertEquals("寅问", DBChatDao.getInstance().queryAll(from2, to).get(0).getMsg());
        Notification n = notifications().get(notifications().size() - 1); // it opens the chat with the one it names
        Intent open = shadowOf(n.fullScreenIntent).getSavedIntent();
        // Which sender the last notification names depends on arrival order, so the expected text
        // follows whichever chat its intent opens.
        assertEquals(open.getStringExtra("toid").equals(b) ? "单聊消息/丑同学给您发了新消息" : "单聊消息/寅同学给您发了新消息", text(n));
    }

    @Test
    public void sendingNeedsTheConnectionThenReachesThePeerAndIsKept() throws Exception {
        String c = newClass("发送班");
        String a = newUser(c, 5, "丙同学", "", "1"), b = newUser(c, 5, "丁同学", "", "2");
        signInAs(a);
        // With no push client, sending shows the network toast and the typed text stays in the
        // box.
        MyApplication.pushClient = null;
        MainActivity offline = start(MainActivity.class, oneToOne(b, "丁同学"));
        type(offline, R.id.chat_ed, "在吗");
        click(offline, R.id.chat_send);
        assertEquals("发送失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals("在吗", ((android.widget.EditText) offline.findViewById(R.id.chat_ed)).getText().toString());

        home(a);
        MainActivity chat = start(MainActivity.class, oneToOne(b, "丁同学"));
        try (Peer peer = new Peer(b)) {
            // A message of spaces is not sent, so the first line the peer receives has to be the
            // real one.
            type(chat, R.id.chat_ed, "   ");
            click(chat, R.id.chat_send);
            type(chat, R.id.chat_ed, "在吗");
            click(chat, R.id.chat_send);
            JsonObject m = peer.next();
            assertEquals("在吗", m.get("msg").getAsString());
            assertEquals(a, m.get("from_id").getAsString());
            assertEquals("-1", m.get("qun_id").getAsString());
        }
        assertEquals("", ((android.widget.EditText) chat.findViewById(R.id.chat_ed)).getText().toString());
        // The chat shows exactly the one sent line, marked as outgoing, and the session row is
        // already read.
        assertEquals(List.of("在吗"), contents(chat));
        assertEquals(1, ((ChatInfo) ((ListView) chat.findViewById(R.id.chat_lv)).getAdapter().getItem(0)).fromOrTo);
        List<ChatRecord> s = DBSessionDao.getInstance().queryAll(a);
        assertEquals("丁同学", s.get(0).getUsername());
        assertEquals("1", s.get(0).getReaded());
    }

    @Test
    public void groupMessagesFromOthersAreStoredAndOwnEchoOnlyUpdatesTheSession() throws Exception {
        String c = newClass("群聊班");
        final String a = newUser(c, 3, "戊老师", "", "1"), b = newUser(c, 5, "己同学", "", "2");
        synchronized (server) {
            server.find("classes", "class_id", c).getAsJsonArray("teachers").add(Integer.parseInt(a)); // a teaches it
        }
        NewMainActivity home = home(a);
        final int qun = Integer.parseInt(c);
        try (Peer peer = new Peer(b)) {
            // An empty to_id with the class id as qun_id makes this a group line. The name joins
            // the sender and the class with &.
            peer.send("", c, "老师好", "己同学&群聊班");
            assertEquals("老师好", peer.next().get("msg").getAsString()); // the sender's own echo
            // Exactly one stored line for the group after the peer's message.
            waitFor(() -> DBChatDao.getInstance().queryAll1(qun, 0).size() == 1);
            assertEquals(View.VISIBLE, home.findViewById(R.id.chat_new_message1).getVisibility());
            Notification n = notifications().get(notifications().size() - 1);
            assertEquals("群聊消息/己同学在群里发了新消息", text(n));
            assertEquals("rjw_001", n.getChannelId()); // from Android 8 one with no channel is dropped
            assertEquals(c, shadowOf(n.contentIntent).getSavedIntent().getStringExtra("qunid"));
            // An incoming group line leaves the session unread (0), and the teacher's own send
            // later marks it read (1).
            assertEquals("0", DBSessionDao.getInstance().queryAll(a).get(0).getReaded());

            MainActivity chat = start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("chatType", "2").putExtra("qunid", c));
            assertEquals("班级群聊", ((android.widget.TextView) chat.findViewById(R.id.chat_title)).getText().toString());
            assertEquals("己同学", ((android.widget.TextView) row(chat, 0).findViewById(R.id.chatfrom_name)).getText().toString());
            // Waits until home has saved this class in the class_info preferences before sending,
            // because the sent line's name includes the class name.
            waitFor(() -> prefs("class_info").contains(c)); // home's class list
            type(chat, R.id.chat_ed, "同学们好");
            click(chat, R.id.chat_send);
            JsonObject sent = peer.next();
            assertEquals("同学们好", sent.get("msg").getAsString());
            assertEquals("戊老师&群聊班", sent.get("name").getAsString()); // the session row's title is the class
            waitFor(() -> "同学们好".equals(DBSessionDao.getInstance().queryAll(a).get(0).getMsg()));
            assertEquals("1", DBSessionDao.getInstance().queryAll(a).get(0).getReaded());
            assertTrue(contents(chat).containsAll(List.of("老师好", "同学们好")));
            // Two stored lines: the peer's, and the teacher's own send. The relayed echo of the
            // send only updates the session.
            assertEquals(2, DBChatDao.getInstance().queryAll1(qun, 0).size());
            click(chat, R.id.chat_member);
            assertEquals(c, nextStarted(chat).getStringExtra("classid"));

            peer.send(a, "-1", "老师单独问", "己同学"); // a one-to-one notification leaves the group one's intent
            waitFor(() -> notifications().stream().anyMatch(m -> text(m).startsWith("单聊消息")));
            // After a one-to-one notification is posted, the earlier group notification's intent
            // still opens the group chat.
            assertEquals("2", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("chatType"));
        }
    }

    @Test
    public void imageIsPutToStorageSentAsImgurlAndOpensLarge() throws Exception {
        String c = newClass("图片班");
        String a = newUser(c, 5, "庚同学", "", "1"), b = newUser(c, 5, "辛同学", "", "2");
        home(a);
        final MainActivity chat = start(MainActivity.class, oneToOne(b, "辛同学"));
        File img = new File(app().getCacheDir(), "picked.jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3, 4});
        try (Peer peer = new Peer(b)) {
            // The image button starts ACTION_PICK, and the result carries the file URI of a
            // four-byte image written to the cache directory.
            click(chat, R.id.chat_image);
            Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(chat).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
            String msg = peer.next().get("msg").getAsString();
            assertTrue(msg, msg.startsWith("imgurlhttp@//sample-bucket.oss-cn-qingdao.aliyuncs.com/chat/" + a));
            // Drops the six-character imgurl prefix and turns @ back into : to get the URL. The
            // stored file's path starts at chat/ and must hold the four picked bytes.
            String url = msg.substring(6).replace("@", ":");
            assertEquals(4, server.file(url.substring(url.indexOf("/chat/") + 1)).length);
            waitFor(() -> contents(chat).contains(msg));
            peer.send(a, "-1", "收到", "辛同学");
            waitFor(() -> contents(chat).contains("收到"));
            // The user's image row shows the image view and hides the text. Tapping it opens the
            // large view with the URL as imgurl, and tapping the peer's icon opens the peer's
            // profile with b as userid.
            View mine = row(chat, contents(chat).indexOf(msg));
            assertEquals(View.VISIBLE, mine.findViewById(R.id.chatto_image).getVisibility());
            assertEquals(View.GONE, mine.findViewById(R.id.chatto_content).getVisibility());
            mine.findViewById(R.id.chatto_image).performClick();
            assertEquals(url, nextStarted(chat).getStringExtra("imgurl"));
            row(chat, contents(chat).indexOf("收到")).findViewById(R.id.chatfrom_icon).performClick();
            Intent profile = nextStarted(chat);
            assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals(b, profile.getStringExtra("userid"));
        }
    }

    @Test
    public void historyIsPagedByTenWithTimeSeparators() throws Exception {
        String c = newClass("翻页班");
        String a = newUser(c, 5, "壬同学", "", "1"), b = newUser(c, 5, "癸同学", "", "2");
        signInAs(a);
        long t0 = System.currentTimeMillis() - 3600000;
        // Fifteen alternating lines are written straight to the chat database. The last five fall
        // within one minute, so no time separator shows between them.
        for (int i = 0; i < 15; i++) {
            // i 0-9 a minute apart, then 10-14 within one minute
            long t = t0 + (i < 10 ? i * 60000 : 600000 + (i - 9) * 5000);
            int from = Integer.parseInt(i % 2 == 0 ? a : b), to = Integer.parseInt(i % 2 == 0 ? b : a);
            DBChatDao.getInstance().insert(new ChatRecord(from, to, "m" + i, TIME.format(new Date(t)), "-1"));
        }
        MainActivity chat = start(MainActivity.class, oneToOne(b, "癸同学"));
        assertEquals(10, contents(chat).size());
        // The first page is the newest ten, m5 to m14. The rows of m5 and of m9 (position 4, one
        // minute after m8) show a time. m11 at position 6 is five seconds after m10, so it shows
        // none.
        assertEquals("m5", contents(chat).get(0));
        assertEquals(View.VISIBLE, row(chat, 0).findViewById(R.id.chat_time).getVisibility());
        assertEquals(View.VISIBLE, row(chat, 4).findViewById(R.id.chat_time).getVisibility());
        assertEquals(View.GONE, row(chat, 6).findViewById(R.id.chat_time).getVisibility());

        ListView lv = chat.findViewById(R.id.chat_lv);
        scrollToTop(lv);
        // Scrolling to the top loads the remaining five with m0 first. A second scroll at the top
        // finds nothing older and leaves fifteen.
        assertEquals(15, contents(chat).size());
        assertEquals("m0", contents(chat).get(0));
        scrollToTop(lv);
        assertEquals(15, contents(chat).size());
    }
}

/*
 * Keeps a long-lived socket to the push server for each PushClient. run() connects, writes the
 * login line and turns every non-blank line it reads into an app-local broadcast until the stream
 * ends or fails. The writer of the live connection is shared through the static out field, which
 * send() reads under the class lock and writes from a short-lived thread. When run() finishes, it
 * waits and then notifies observers, unless close() has removed them first.
 */
package com.example.administrator.rjproject.chat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Observable;

/**
 * 推送长连接. 协议: 每行一个 UTF-8 JSON 对象.
 * 连上后先发登录行 {"user_id":id,"type":"3"(老师)|"4"(学生)}; 之后服务端发来的每一行
 * ({time,msg,from_id,to_id?,qun_id,name?,icon?}) 原样作为广播 com.sendValue.value 的 "value" 发出.
 * 发聊天消息用 send(json 一行): {from_id,to_id,qun_id("-1" 为单聊, 否则班级 id),msg,time,name,icon},
 * time 形如 "yyyy年MM月dd日 HH点mm分ss秒"; 服务端按 to_id(单聊) 或 qun_id(班级全体成员, 含发送者) 原样转发.
 * 连接断开或连不上时, 等待 RETRY_MS 后通知观察者(LoadService 据此重建); close() 后不再通知.
 * 服务器地址可由系统属性 push.host / push.port 覆盖.
 */
public class PushClient extends Observable implements Runnable {

    public static final String ACTION = "com.sendValue.value";
    private static final String TAG = "PushClient";
    private static final int RETRY_MS = 5000;
    /** 当前在线连接的输出, 供任一实例 send */
    private static PrintWriter out;

    private InetAddress host;
    private int port;
    private int userId;
    private String type;
    private Context context;
    /**
     * The socket is final and is closed when run() ends, so an instance connects only once;
     * reconnecting needs a new PushClient.
     */
    private final Socket socket = new Socket();

    public PushClient(InetAddress host, int port, int userId, String type, Context context) {
        this.host = host;
        this.port = port;
        this.userId = userId;
        this.type = type;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void run() {
        PrintWriter writer = null;
        try {
            String h = System.getProperty("push.host");
            InetAddress address = h != null ? InetAddress.getByName(h) : host;
            // push.host and push.port override the constructor values, and Integer.getInteger
            // falls back to port when push.port is unset or not a number. The connect attempt
            // gives up after 10000 ms.
            socket.connect(new InetSocketAddress(address, Integer.getInteger("push.port", port)), 10000);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true);
            JSONObject login = new JSONObject();
            login.put("user_id", userId);
            login.put("type", type);
            writer.println(login.toString());
            // out is published only after the login line has been written, so send() cannot get
            // ahead of the login.
            synchronized (PushClient.class) {
                out = writer;
            }
            Log.e(TAG, "connected " + address + " user " + userId);
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().length() == 0) {
                    continue;
                }
                Intent intent = new Intent(ACTION);
                intent.setPackage(context.getPackageName());
                intent.putExtra("value", line);
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            Log.e(TAG, "connection error: " + e);
        } finally {
            synchronized (PushClient.class) {
                // out is cleared only if it still holds this connection's writer, so a writer
                // already published by a newer connection survives.
                if (out == writer) {
                    out = null;
                }
            }
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
        try {
            Thread.sleep(RETRY_MS);
        } catch (InterruptedException ignored) {
        }
        // Without setChanged, notifyObservers does nothing.
        setChanged();
        notifyObservers();
    }

    /**
     * 账号变更时关闭连接, 并去掉观察者, 使它不再被重建
     */
    public void close() {
        // Observers are removed first, so the pending notify reaches nobody; closing the socket
        // then makes the blocking readLine in run() throw.
        deleteObservers();
        try {
            socket.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * 发送一行 JSON 消息(在后台线程写出); 未连接时返回 false
     */
    public static boolean send(final String json) {
        final PrintWriter writer;
        synchronized (PushClient.class) {
            writer = out;
        }
        if (writer == null) {
            return false;
        }
        // The line is written on a fresh thread, so callers on the main thread do no socket I/O.
        // PrintWriter swallows write errors, so true only means the line was handed off.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking the writer stops concurrent sends from interleaving their characters
                // within one line.
                synchronized (writer) {
                    writer.println(json);
                }
            }
        }).start();
        return true;
    }
}

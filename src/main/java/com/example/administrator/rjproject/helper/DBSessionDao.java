/*
 * saveSession deletes the matching row before each insert, so a one-to-one pair or a group gets
 * its old session replaced. Rows are read back as ChatRecord objects sorted by create_time
 * descending. Each public call opens the shared database, runs its statements and closes it.
 * One-to-one rows are matched through PAIR, which pair() fills in both directions.
 */
package com.example.administrator.rjproject.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.javabean.ChatRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat sessions: one row per one-to-one peer pair (group_id "-1") or per group, holding the last
 * message and a readed flag ("1" read; "0" or empty unread).
 */
public class DBSessionDao {
    public static final String TABLE_NAME = "sessions";
    public static final String SQL_CREATE_TABLE = "create table " + TABLE_NAME + "("
            + "id integer primary key,"
            + "sender_id integer,"
            + "accetter_id integer,"
            + "group_id varchar(50),"
            + "msg varchar(50),"
            + "avatar varchar(50),"
            + "nick_name varchar(50),"
            + "create_time varchar(50),"
            + "readed varchar(10))";
    /**
     * PAIR needs the four arguments a, b, b, a, as pair() builds them, and matches only one-to-one
     * rows; group rows are never touched through it.
     */
    private static final String PAIR = "group_id = '-1' and ((sender_id = ? and accetter_id = ?) or (sender_id = ? and accetter_id = ?))";

    private DBHelper dbHelper;

    private DBSessionDao() {
        dbHelper = new DBHelper(MyApplication.getContextObject());
    }

    /**
     * Holder class that creates the single instance on the first getInstance() call.
     */
    private static class InnerDB {
        private static DBSessionDao instance = new DBSessionDao();
    }

    public static DBSessionDao getInstance() {
        return InnerDB.instance;
    }

    /** Replaces the session of this peer pair (either direction) or of this group with record. */
    public void saveSession(int senderId, int accepterId, ChatRecord record) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null group id is stored and matched as "-1", the one-to-one marker.
        String group = record.getGroupid() == null ? "-1" : record.getGroupid();
        if (group.equals("-1")) {
            // Direction does not matter: saveSession(9, 5, r) deletes the row saved earlier by
            // saveSession(5, 9, ...).
            db.delete(TABLE_NAME, PAIR, pair(senderId, accepterId));
        } else {
            // A group row is replaced whoever sent it, since only group_id is matched.
            db.delete(TABLE_NAME, "group_id = ?", new String[]{group});
        }
        ContentValues values = new ContentValues();
        values.put("sender_id", senderId);
        values.put("accetter_id", accepterId);
        values.put("group_id", group);
        values.put("msg", record.getMsg());
        values.put("avatar", record.getIconurl());
        values.put("nick_name", record.getUsername());
        values.put("create_time", record.getCreatetime());
        // The readed flag is copied from the record, so the caller decides whether the new session
        // starts unread.
        values.put("readed", record.getReaded());
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    /** The one-to-one session of this pair, in either direction. */
    public List<ChatRecord> queryAll(int senderId, int accepterId) {
        return query(PAIR, pair(senderId, accepterId));
    }

    /** Every session the user takes part in, newest first. */
    public List<ChatRecord> queryAll(String userId) {
        // There is no group_id filter: a group row appears only when the user is the sender_id or
        // accetter_id stored with that group's last message.
        return query("sender_id = ? or accetter_id = ?", new String[]{userId, userId});
    }

    /** The user's sessions whose readed flag is not the given one (queryAll(userId, "1"): unread). */
    public List<ChatRecord> queryAll(String userId, String readed) {
        // ifnull turns a NULL flag into '' because NULL != '1' is never true in SQL and would hide
        // those rows. With readed "1", rows holding "0", '' or NULL all come back.
        return query("(sender_id = ? or accetter_id = ?) and ifnull(readed, '') != ?", new String[]{userId, userId, readed});
    }

    public void clearById(int userId, int toId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(TABLE_NAME, PAIR, pair(userId, toId));
        db.close();
    }

    /** Marks the one-to-one session with this peer read. */
    public void setReaded(String id) {
        // Matches every one-to-one row with id on either side; for example, setReaded("7") marks
        // both a 7→3 row and a 4→7 row.
        update("group_id = '-1' and (sender_id = ? or accetter_id = ?)", new String[]{id, id});
    }

    /** Marks the group's session read. */
    public void setReaded1(String groupId) {
        update("group_id = ?", new String[]{groupId});
    }

    private void update(String where, String[] args) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("readed", "1");
        db.update(TABLE_NAME, values, where, args);
        db.close();
    }

    private static String[] pair(int a, int b) {
        // The order a, b, b, a fills PAIR's first sender/accepter pair and then the reversed one.
        return new String[]{a + "", b + "", b + "", a + ""};
    }

    private List<ChatRecord> query(String where, String[] args) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> records = new ArrayList<>();
        // create_time is sorted as text, so the order follows its string form.
        Cursor c = db.query(TABLE_NAME, null, where, args, null, null, "create_time desc");
        while (c.moveToNext()) {
            // Columns are looked up by name because the null projection returns every column.
            records.add(new ChatRecord(c.getInt(c.getColumnIndex("sender_id")),
                    c.getInt(c.getColumnIndex("accetter_id")),
                    c.getString(c.getColumnIndex("msg")),
                    c.getString(c.getColumnIndex("create_time")),
                    c.getString(c.getColumnIndex("group_id")),
                    c.getString(c.getColumnIndex("avatar")),
                    c.getString(c.getColumnIndex("nick_name")),
                    c.getString(c.getColumnIndex("readed"))));
        }
        c.close();
        db.close();
        return records;
    }
}

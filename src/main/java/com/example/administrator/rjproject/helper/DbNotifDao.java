/*
 * Appends notification rows to the shared database and reads them back per user, newest first, as
 * Notifaction objects. The single instance comes from getInstance(), and each method opens and
 * closes the database around one statement.
 */
package com.example.administrator.rjproject.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.javabean.Notifaction;

import java.util.ArrayList;
import java.util.List;

/**
 * System notifications (homework, preview, review, honour, class circle) kept per user.
 */
public class DbNotifDao {
    public static final String TABLE_NAME = "notifications";
    public static final String SQL_CREATE_TABLE = "create table " + TABLE_NAME + "("
            + "id integer primary key,"
            + "time varchar(50),"
            + "content text,"
            + "type varchar(50),"
            + "user_id varchar(50))";

    private DBHelper dbHelper;

    /**
     * Each DAO builds its own DBHelper on MyApplication's context, and all of them open the same
     * database file.
     */
    private DbNotifDao() {
        dbHelper = new DBHelper(MyApplication.getContextObject());
    }

    private static class InnerDB {
        private static DbNotifDao instance = new DbNotifDao();
    }

    public static DbNotifDao getInstance() {
        return InnerDB.instance;
    }

    public void insert(Notifaction notifaction) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("time", notifaction.getTime());
        values.put("content", notifaction.getContent());
        values.put("type", notifaction.getType());
        values.put("user_id", notifaction.getUserId());
        // There is no duplicate check: inserting the same notification twice stores two rows.
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    /** The user's notifications, newest first. */
    public List<Notifaction> query(String userId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Notifaction> list = new ArrayList<>();
        // user_id is a text column and is compared with the given string as is.
        Cursor c = db.query(TABLE_NAME, new String[]{"time", "content", "type", "user_id"}, "user_id = ?",
                new String[]{userId}, null, null, "id desc");
        while (c.moveToNext()) {
            list.add(new Notifaction(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
        }
        c.close();
        db.close();
        return list;
    }

    public void clearAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // There is no user filter: this removes every user's notifications.
        db.delete(TABLE_NAME, null, null);
        db.close();
    }

    /** Deletes the stored rows equal to this notification. */
    public void clear(Notifaction n) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes all rows equal in these four columns, so duplicates go together; a row with NULL
        // in any of them never matches "= ?".
        db.delete(TABLE_NAME, "time = ? and content = ? and type = ? and user_id = ?",
                new String[]{n.getTime(), n.getContent(), n.getType(), n.getUserId()});
        db.close();
    }
}

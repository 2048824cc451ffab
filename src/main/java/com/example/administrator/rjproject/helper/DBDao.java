/*
 * Stores one row per course visit in the shared SQLite database through a single lazily created
 * DBDao. Each method opens the database, runs one statement and closes it again. Rows come back as
 * History objects holding the visit day, course id and course name.
 */
package com.example.administrator.rjproject.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.javabean.History;

import java.util.ArrayList;
import java.util.List;

/**
 * Course browsing history; time is "yyyy年MM月dd日".
 */
public class DBDao {
    public static final String TABLE_NAME = "history";
    public static final String SQL_CREATE_TABLE = "create table " + TABLE_NAME + "("
            + "id integer primary key,"
            + "time varchar(50),"
            + "course_id integer,"
            + "name varchar(100))";

    private DBHelper dbHelper;

    private DBDao() {
        dbHelper = new DBHelper(MyApplication.getContextObject());
    }

    /**
     * The holder class builds the instance on the first getInstance() call, and class loading
     * makes that creation thread-safe.
     */
    private static class InnerDB {
        private static DBDao instance = new DBDao();
    }

    public static DBDao getInstance() {
        return InnerDB.instance;
    }

    public void insert(History history) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("time", history.getTime());
        values.put("course_id", history.getId());
        values.put("name", history.getName());
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    /** Every visit, newest first (rows are History). */
    public List query() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<History> list = new ArrayList<>();
        // id is the rowid, which grows with each insert, so "id desc" lists the latest visit
        // first.
        Cursor c = db.query(TABLE_NAME, new String[]{"time", "course_id", "name"}, null, null, null, null, "id desc");
        while (c.moveToNext()) {
            list.add(new History(c.getString(0), c.getInt(1), c.getString(2)));
        }
        c.close();
        db.close();
        return list;
    }

    /**
     * Deletes the visits of one day, given in XKItemActivity's digit form of the time: the year,
     * month and day digits ("2019年10月15日" gives "20191015").
     */
    public void clear(String time) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // SQLite substr counts characters from 1. In "2019年10月15日", positions 1-4, 6-7 and 9-10
        // give 2019, 10 and 15, so only rows stored with a two-digit month and day can match.
        db.delete(TABLE_NAME, "substr(time, 1, 4) || substr(time, 6, 2) || substr(time, 9, 2) = ?", new String[]{time});
        db.close();
    }
}

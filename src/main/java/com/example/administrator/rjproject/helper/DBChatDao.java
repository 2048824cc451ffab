/*
 * Stores chat messages in the SQLite table chatrecords through one shared instance. Each row
 * records the sender, receiver, group id, message, avatar, nickname and creation time. Every
 * method opens the database through DBHelper, runs a single insert, delete or select, and closes
 * it again, so no connection outlives a call. The delete methods catch and print SQL errors, while
 * insert and the queries let them propagate. Time filters compare create_time as text, so before,
 * after and range checks follow time order only when the stored strings sort the same way as the
 * times they encode.
 */
package com.example.administrator.rjproject.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.javabean.ChatRecord;

import java.util.ArrayList;
import java.util.List;

public class DBChatDao {
    // 业务表名
    public static final String TABLE_NAME = "chatrecords";
    // 数据库字段
    private static final String ID = "id";
    private static final String SENDERID = "sender_id";
    /**
     * The SQL strings below spell this column literally as accetter_id, so renaming it means
     * editing them too.
     */
    private static final String ACCEPTERID = "accetter_id";
    private static final String GROUPID = "group_id";
    private static final String MSG = "msg";
    private static final String AVATAR = "avatar";
    private static final String NICKNAME = "nick_name";
    private static final String CREATETIME = "create_time";
    /**
     * id is an integer primary key, so SQLite assigns it when insert leaves it out; deleteLastone
     * relies on the newest row having the largest id. SQLite does not enforce the varchar lengths.
     */
    public static final String SQL_CREATE_TABLE = "create table " + TABLE_NAME + "("
            + ID + " integer primary key,"
            + SENDERID + " integer,"
            + ACCEPTERID + " integer,"
            + GROUPID + " varchar(50),"
            + MSG + " varchar(50),"
            + AVATAR + " varchar(50),"
            + NICKNAME + " varchar(50),"
            + CREATETIME + " varchar(50))";

    private DBHelper dbHelper;

    private DBChatDao() {
        dbHelper = new DBHelper(MyApplication.getContextObject());
    }

    /**
     * The holder creates the single instance the first time getInstance runs; class initialization
     * makes that one-time and thread-safe.
     */
    private static class InnerDB {
        private static DBChatDao instance = new DBChatDao();
    }

    public static DBChatDao getInstance() {
        return InnerDB.instance;
    }

    // 增
    public void insert(ChatRecord chatRecord) {
        // id is not put, so SQLite assigns it. Errors are not caught here.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SENDERID, chatRecord.getSenderid());
        values.put(ACCEPTERID, chatRecord.getAccepterid());
        values.put(GROUPID, chatRecord.getGroupid());
        values.put(MSG, chatRecord.getMsg());
        values.put(CREATETIME, chatRecord.getCreatetime());
        values.put(AVATAR, chatRecord.getIconurl());
        values.put(NICKNAME, chatRecord.getUsername());
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    // 删除全部
    public void clearAll() {
        // Removes every row, private and group alike.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME;
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    // 删除某人
    public void clearById(String id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Matches rows where the id is either sender or receiver, which includes that person's
        // group messages. The same value is bound to both placeholders.
        String sql = "delete from " + TABLE_NAME + " where sender_id = ? or accetter_id = ?";
        try {
            db.execSQL(sql, new Object[]{id, id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
    public void clearByIdAndTime1(String id, String id2,String time) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deletes one direction only, from id to id2, and only at exactly that time; messages sent
        // the other way stay.
        String sql = "delete from " + TABLE_NAME + " where sender_id = ? and accetter_id = ? and create_time = ?";

        try {
            db.execSQL(sql, new Object[]{id, id2, time});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
    // 删除某人
    public void clearById1(int senderid, int accepterid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The ints are written into the SQL text and the statement is logged. Only messages from
        // senderid to accepterid are removed.
        String sql = "delete from " + TABLE_NAME + " where sender_id = " + senderid + " and accetter_id = " + accepterid;
        Log.e("sqlstr",sql);
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }



    // 删除某群
    public void clearByQunId(String qunID) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where group_id = ?";
        try {
            db.execSQL(sql, new Object[]{qunID});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    // 删除某群某时间的数据
    public void clearByQunIdAndTime(String qunID, String time) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where group_id = ? and create_time = ?";
        try {
            db.execSQL(sql, new Object[]{qunID, time});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    // 删除某时间以前的数据
    public void clearBefore(String time) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A strict comparison, so rows at exactly time survive; clearEarlyTime runs the same
        // delete and also logs it.
        String sql = "delete from " + TABLE_NAME + " where create_time < ?";
        try {
            db.execSQL(sql, new Object[]{time});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    // 删除某时间以后的数据
    public void clearAfter(String time) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A strict comparison, so rows at exactly time survive.
        String sql = "delete from " + TABLE_NAME + " where create_time > ?";
        try {
            db.execSQL(sql, new Object[]{time});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
    // 删除一批数据
    public void clearByTime(String time) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes only rows whose create_time string equals time exactly.
        String sql = "delete from " + TABLE_NAME + " where create_time = ?";
        try {
            db.execSQL(sql, new Object[]{time});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
    // 删除一批数据
    public void clearEarlyTime(String time) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where create_time < ?";
        Log.e("sql",sql);
        try {
            db.execSQL(sql, new Object[]{time});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
    // 删除一批数据
    public void clearByTime(String timeStart, String timeEnd) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Both ends are inclusive; for example, the start "a" and end "c" remove the text values
        // "a", "b" and "c".
        String sql = "delete from " + TABLE_NAME + " where create_time >= ? and create_time<= ?";
        try {
            db.execSQL(sql, new Object[]{timeStart, timeEnd});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


    // 查全部(按条件查询)
    public List<ChatRecord> queryAll(int senderid, int accepterid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> records = new ArrayList<ChatRecord>();
        // Matches only messages from senderid to accepterid. With no order clause, the row order
        // is whatever SQLite returns.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where sender_id = " +
                senderid + " and accetter_id = " + accepterid, null);
        // On an empty result moveToFirst fails and isAfterLast is true, so the loop is skipped and
        // an empty list is returned.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // Uses the five-value constructor, so avatar and nickname are not read.
            ChatRecord record = new ChatRecord(
                    cursor.getInt(cursor.getColumnIndex(SENDERID)),
                    cursor.getInt(cursor.getColumnIndex(ACCEPTERID)),
                    cursor.getString(cursor.getColumnIndex(MSG)),
                    cursor.getString(cursor.getColumnIndex(CREATETIME)),
                    cursor.getString(cursor.getColumnIndex(GROUPID)));
            records.add(record);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return records;
    }

    // 查全部(按条件查询)
    public List<ChatRecord> queryAll0(int senderid, int accepterid, int index) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> records = new ArrayList<ChatRecord>();
        // Takes both directions of one-to-one messages (group_id -1), newest first, ten per page.
        // "limit a , b" skips a rows and returns up to b, so index 0 gives rows 1–10 and index 3
        // skips 30.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where ((sender_id = " +
                senderid + " and accetter_id = " + accepterid + ") " + " or " + " ( sender_id = " +
                accepterid + " and accetter_id = " + senderid + ")) and group_id = -1 " + "  order by create_time desc " + "  limit " + index * 10 + " , 10", null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            ChatRecord record = new ChatRecord(
                    cursor.getInt(cursor.getColumnIndex(SENDERID)),
                    cursor.getInt(cursor.getColumnIndex(ACCEPTERID)),
                    cursor.getString(cursor.getColumnIndex(MSG)),
                    cursor.getString(cursor.getColumnIndex(CREATETIME)),
                    cursor.getString(cursor.getColumnIndex(GROUPID)));
            records.add(record);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return records;
    }

    // 查全部(按条件查询)
    public List<ChatRecord> queryAll1(int groupid, int index) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> records = new ArrayList<ChatRecord>();
        // Gets one group's messages, newest first, ten per page, with the same index-times-ten
        // offset as queryAll0.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where group_id = " +
                groupid + "   order by create_time desc " + "  limit " + index * 10 + " , 10", null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            int senderid = cursor.getInt(cursor.getColumnIndex(SENDERID));
            int accepterid = cursor.getInt(cursor.getColumnIndex(ACCEPTERID));
            String msg = cursor.getString(cursor.getColumnIndex(MSG));
            String createtime = cursor.getString(cursor.getColumnIndex(CREATETIME));
            String group_id = cursor.getString(cursor.getColumnIndex(GROUPID));
            String avatar = cursor.getString(cursor.getColumnIndex(AVATAR));
            String nickName = cursor.getString(cursor.getColumnIndex(NICKNAME));
            // Unlike the other queries, this one also fills in avatar and nickname, which are
            // logged just below.
            ChatRecord record = new ChatRecord(
                    senderid,
                    accepterid,
                    msg,
                    createtime,
                    group_id,
                    avatar,
                    nickName
            );
            Log.e("sql",avatar+nickName);
            records.add(record);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return records;
    }

    // 查全部
    public List<ChatRecord> queryAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> records = new ArrayList<ChatRecord>();
        // Returns every row in the table, with no filter or ordering.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            ChatRecord record = new ChatRecord(
                    cursor.getInt(cursor.getColumnIndex(SENDERID)),
                    cursor.getInt(cursor.getColumnIndex(ACCEPTERID)),
                    cursor.getString(cursor.getColumnIndex(MSG)),
                    cursor.getString(cursor.getColumnIndex(CREATETIME)),
                    cursor.getString(cursor.getColumnIndex(GROUPID)));
            records.add(record);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return records;
    }

    // 查部分
    public List<ChatRecord> queryPart(int senderid, int accepterid, int offset, int num) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> records = new ArrayList<ChatRecord>();
        // Matches one direction only and has no order clause; for example, offset 20 and num 10
        // return at most ten rows after skipping twenty.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where sender_id = " +
                senderid + " and accetter_id = " + accepterid
                + " limit " + num + " offset " + offset, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            ChatRecord record = new ChatRecord(
                    cursor.getInt(cursor.getColumnIndex(SENDERID)),
                    cursor.getInt(cursor.getColumnIndex(ACCEPTERID)),
                    cursor.getString(cursor.getColumnIndex(MSG)),
                    cursor.getString(cursor.getColumnIndex(CREATETIME)),
                    cursor.getString(cursor.getColumnIndex(GROUPID)));
            records.add(record);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return records;
    }

    // 查部分
    public List<ChatRecord> queryPart0(int senderid, int accepterid, int offset, int num) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> records = new ArrayList<ChatRecord>();
        // Matches both directions and has no group filter, so group rows between these two ids
        // also count toward the limit.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where (sender_id = " +
                senderid + " and accetter_id = " + accepterid + ") " + " or " +
                " ( sender_id = " + accepterid + " and accetter_id = " + senderid + ") " +
                "limit " + num + " offset " + offset, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            ChatRecord record = new ChatRecord(
                    cursor.getInt(cursor.getColumnIndex(SENDERID)),
                    cursor.getInt(cursor.getColumnIndex(ACCEPTERID)),
                    cursor.getString(cursor.getColumnIndex(MSG)),
                    cursor.getString(cursor.getColumnIndex(CREATETIME)),
                    cursor.getString(cursor.getColumnIndex(GROUPID)));
            records.add(record);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return records;
    }

    // 查部分
    public List<ChatRecord> queryPart1(int group_id, int offset, int num) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatRecord> records = new ArrayList<ChatRecord>();
        // Pages through one group's rows in unspecified order, using num as the page size and
        // offset as the number of rows to skip.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where group_id = " +
                group_id + " limit " + num + " offset " + offset, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            ChatRecord record = new ChatRecord(
                    cursor.getInt(cursor.getColumnIndex(SENDERID)),
                    cursor.getInt(cursor.getColumnIndex(ACCEPTERID)),
                    cursor.getString(cursor.getColumnIndex(MSG)),
                    cursor.getString(cursor.getColumnIndex(CREATETIME)),
                    cursor.getString(cursor.getColumnIndex(GROUPID)));
            records.add(record);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return records;
    }

    /**
     * 删除最后插入的一条记录
     */
    public void deleteLastone() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The subquery picks the largest id. On an empty table it yields null, so nothing is
        // deleted.
        String sql = "delete from " + TABLE_NAME +
                " where id = (select id from " + TABLE_NAME + " order by id desc limit 1)";
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
}

/*
 * Opens the app's single database file and creates all four DAO tables when the file is first
 * made.
 */
package com.example.administrator.rjproject.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: chat records, chat sessions, notifications and course history.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "rjw.db";
    private static final int VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table definition comes from its DAO's SQL_CREATE_TABLE, so schema changes belong
        // there.
        db.execSQL(DBChatDao.SQL_CREATE_TABLE);
        db.execSQL(DBSessionDao.SQL_CREATE_TABLE);
        db.execSQL(DbNotifDao.SQL_CREATE_TABLE);
        db.execSQL(DBDao.SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising VERSION drops all four tables with their data and recreates them empty.
        for (String table : new String[]{DBChatDao.TABLE_NAME, DBSessionDao.TABLE_NAME, DbNotifDao.TABLE_NAME, DBDao.TABLE_NAME}) {
            db.execSQL("drop table if exists " + table);
        }
        onCreate(db);
    }
}

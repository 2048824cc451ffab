package com.example.administrator.rjproject.utils;

import android.app.IntentService;
import android.content.Intent;

import com.example.administrator.rjproject.helper.DBChatDao;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Prunes the chat records older than KEEP_DAYS, off the main thread.
 */
public class ClearDBService extends IntentService {

    private static final long KEEP_DAYS = 30;

    public ClearDBService() {
        super("ClearDBService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Same fixed-width format as the records' create_time, so the text comparison follows time.
        String before = new SimpleDateFormat("yyyy年MM月dd日 HH点mm分ss秒")
                .format(new Date(System.currentTimeMillis() - KEEP_DAYS * 24 * 3600 * 1000));
        DBChatDao.getInstance().clearEarlyTime(before);
    }
}

/*
 * Puts two chat records in the database through DBChatDao: one dated in 2020 and one stamped with
 * the current time. It then runs ClearDBService's intent handler and lists the message texts that
 * are left. The old record must be gone and the new one kept.
 */
package com.example.administrator.rjproject.utils;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.administrator.rjproject.AppTest;
import com.example.administrator.rjproject.helper.DBChatDao;
import com.example.administrator.rjproject.javabean.ChatRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Pruning the chat database keeps recent records only. */
public class ClearDBServiceTest extends AppTest {

    @Test
    public void dropsChatRecordsOlderThanAMonth() {
        // This uses the same pattern as the fixed 2020 date below, so the two records differ only
        // in age.
        String now = new SimpleDateFormat("yyyy年MM月dd日 HH点mm分ss秒").format(new Date());
        DBChatDao.getInstance().insert(new ChatRecord(901, 902, "i6旧消息", "2020年01月01日 08点00分00秒", "-1", "", "甲"));
        DBChatDao.getInstance().insert(new ChatRecord(901, 902, "i6新消息", now, "-1", "", "甲"));
        Intent intent = new Intent(app(), ClearDBService.class);
        // Robolectric's create() only runs the service's onCreate, so onHandleIntent is called
        // directly and the pruning finishes before the query.
        Robolectric.buildIntentService(ClearDBService.class, intent).create().get().onHandleIntent(intent);
        List<String> left = new ArrayList<>();
        for (ChatRecord r : DBChatDao.getInstance().queryAll()) {
            left.add(r.getMsg());
        }
        assertEquals(false, left.contains("i6旧消息"));
        assertEquals(true, left.contains("i6新消息"));
    }
}

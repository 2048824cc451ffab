/*
 * Formats the current moment in the device's default time zone. A new SimpleDateFormat is created
 * on every call, so no formatter instance is shared between calls.
 */
package com.example.administrator.rjproject.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 首页时钟的时间、日期、星期
 */
public class DateTimeUtil {

    private static DateTimeUtil instance;
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static synchronized DateTimeUtil getInstance() {
        if (instance == null) {
            instance = new DateTimeUtil();
        }
        return instance;
    }

    public String getCurrentTimeHHMM() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    public String getCurrentDate() {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }

    /** offset: 相对今天的天数, 0 为今天 */
    public String getCurrentWeekDay(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes WEEK. On
        // a Monday, offset -1 gives 1 - 1 = 0, which is 星期日.
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}

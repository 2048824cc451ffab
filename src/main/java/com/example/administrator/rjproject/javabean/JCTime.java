package com.example.administrator.rjproject.javabean;

/**
 * One lap of the lesson stopwatch: lap number and the time shown.
 */
public class JCTime {

    private String jcNum;
    private String jcTime;

    public JCTime(String jcNum, String jcTime) {
        this.jcNum = jcNum;
        this.jcTime = jcTime;
    }

    public String getJcNum() {
        return jcNum;
    }

    public String getJcTime() {
        return jcTime;
    }
}

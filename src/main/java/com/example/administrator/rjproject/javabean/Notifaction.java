package com.example.administrator.rjproject.javabean;

/**
 * A pushed notice kept for the notice list; type is its heading ("作业", "班级圈", "系统消息"...).
 */
public class Notifaction {

    private String time;
    private String content;
    private String type;
    private String userId;

    public Notifaction(String time, String content, String type, String userId) {
        this.time = time;
        this.content = content;
        this.type = type;
        this.userId = userId;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    /** The user the notice belongs to, for the notice store. */
    public String getUserId() {
        return userId;
    }
}

/*
 * Holds one chat message between a sender id and an accepter id, plus the group id, the time text
 * and the sender's display data, as a plain mutable bean. Three constructors fill progressively
 * more fields, and anything not passed stays null, or 0 for the two ids. The iconurl and readed
 * getters turn null into an empty string, while the other String getters return null as is.
 */
package com.example.administrator.rjproject.javabean;

/**
 * describe:辅导聊天记录
 */

public class ChatRecord {
    /**
     * Both ids are int, so a record built with the no-argument constructor reads 0 for each until
     * the setters run.
     */
    private int senderid;
    private int accepterid;
    private String msg;
    private String createtime;
    private String groupid;
    private String iconurl;
    private String username;
    /**
     * readed is set only by the eight-argument constructor or by setReaded, so with the shorter
     * constructors getReaded returns "".
     */
    private String readed;

    public ChatRecord(){}

    public ChatRecord(int senderid, int accepterid, String msg, String createtime, String groupid) {
        this.senderid = senderid;
        this.accepterid = accepterid;
        this.msg = msg;
        this.createtime = createtime;
        this.groupid = groupid;
    }

    public ChatRecord(int senderid, int accepterid, String msg, String createtime, String groupid, String iconurl, String username) {
        this.senderid = senderid;
        this.accepterid = accepterid;
        this.msg = msg;
        this.createtime = createtime;
        this.groupid = groupid;
        this.iconurl = iconurl;
        this.username = username;
    }

    public ChatRecord(int senderid, int accepterid, String msg, String createtime, String groupid, String iconurl, String username, String readed) {
        this.senderid = senderid;
        this.accepterid = accepterid;
        this.msg = msg;
        this.createtime = createtime;
        this.groupid = groupid;
        this.iconurl = iconurl;
        this.username = username;
        this.readed = readed;
    }




    public int getSenderid() {
        return senderid;
    }

    public void setSenderid(int senderid) {
        this.senderid = senderid;
    }

    public int getAccepterid() {
        return accepterid;
    }

    public void setAccepterid(int accepterid) {
        this.accepterid = accepterid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * toString reads the fields directly, so a null iconurl prints as null rather than the empty
     * string that getIconurl gives; readed is not part of the string.
     */
    @Override
    public String toString() {
        return "ChatRecord{" +
                "senderid='" + senderid + '\'' +
                ", accepterid=" + accepterid +
                ", groupid='" + groupid + '\'' +
                ", msg='" + msg + '\'' +
                ", createtime='" + createtime + '\'' +
                ", username='" + username + '\'' +
                ", iconurl='" + iconurl + '\'' +
                '}';
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getIconurl() {
        // Null is mapped to "" so callers can use the result without a null check; for example, a
        // record from the five-argument constructor returns "" here.
        if(iconurl == null){
            return "";
        }
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getReaded() {
        if(readed == null){
            return "";
        }
        return readed;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }
}

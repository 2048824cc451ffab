package com.example.administrator.rjproject.chat.bean;

/**
 * One chat message as the chat list shows it.
 */
public class ChatInfo {

    /** 0: from the other side; otherwise sent by this user. */
    public int fromOrTo;
    /** Text, or "imgurl" followed by the image URL with ':' written as '@'. */
    public String content;
    /** "yyyy年MM月dd日 HH点mm分ss秒". */
    public String time;
    public String iconFromUrl;
    public String name;
    /** "2" for a group message. */
    public String type;
    public String userid;
}

/*
 * Carries a message string and a flag through EventBus. Only the message has a getter, so
 * subscribers cannot read the flag.
 */
package com.example.administrator.rjproject.utils;

/**
 * EventBus 事件: 收到某人(fromId)的新消息, 会话列表据此刷新
 */
public class Event {

    private String message;
    private String flag;

    public Event(String message, String flag) {
        this.message = message;
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }
}

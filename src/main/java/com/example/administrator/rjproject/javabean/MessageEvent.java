package com.example.administrator.rjproject.javabean;

/**
 * EventBus message between screens ("提交成功", "xc").
 */
public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

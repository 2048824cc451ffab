package com.example.administrator.rjproject.javabean;

/**
 * Reply of add_refill: result is the new order id.
 */
public class PayOrder {

    private int state;
    private String msg;
    private String result;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}

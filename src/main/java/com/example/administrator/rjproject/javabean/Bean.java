package com.example.administrator.rjproject.javabean;

/**
 * Reply envelope whose result is a plain string (an update URL, or nothing after a write).
 */
public class Bean {

    private String msg;
    private String result;

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}

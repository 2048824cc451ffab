package com.example.administrator.rjproject.javabean;

/**
 * Students who have not handed in; only the row type is referenced.
 */
public class WTJList {

    public static class ResultBean {
    }
}

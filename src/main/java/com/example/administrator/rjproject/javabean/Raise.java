package com.example.administrator.rjproject.javabean;

/**
 * Classroom box reply to a student action (grab, raise hand...): error is "" on success.
 */
public class Raise {

    private String error;
    private Object result;

    public String getError() {
        return error;
    }

    public Object getResult() {
        return result;
    }
}

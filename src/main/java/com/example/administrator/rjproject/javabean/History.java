package com.example.administrator.rjproject.javabean;

/**
 * A viewed course, kept in the browsing history.
 */
public class History {

    private String time;
    private int id;
    private String name;

    public History(String time, int id, String name) {
        this.time = time;
        this.id = id;
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    /** The course id, for the history store. */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

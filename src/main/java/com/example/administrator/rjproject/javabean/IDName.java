package com.example.administrator.rjproject.javabean;

/**
 * An id and its label, for pickers, answer sheets and album tiles.
 */
public class IDName {

    private String id;
    private String name;

    public IDName(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

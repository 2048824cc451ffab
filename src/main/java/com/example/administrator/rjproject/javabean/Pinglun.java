/*
 * Immutable comment row that is built by hand rather than by Gson, holding who wrote it, whom it
 * answers, the text and a flag.
 */
package com.example.administrator.rjproject.javabean;

/**
 * One comment row of a post; flag "true" marks a reply.
 */
public class Pinglun {

    private String fromId;
    private String fromName;
    private String toId;
    private String toName;
    private String content;
    private String flag;

    /**
     * The five-argument form delegates with an empty flag, so a reply row comes only from callers
     * who pass "true" explicitly.
     */
    public Pinglun(String fromId, String fromName, String toId, String toName, String content) {
        this(fromId, fromName, toId, toName, content, "");
    }

    /**
     * Stores every argument as given, nulls included; nothing is validated.
     */
    public Pinglun(String fromId, String fromName, String toId, String toName, String content, String flag) {
        this.fromId = fromId;
        this.fromName = fromName;
        this.toId = toId;
        this.toName = toName;
        this.content = content;
        this.flag = flag;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getToId() {
        return toId;
    }

    public String getToName() {
        return toName;
    }

    public String getContent() {
        return content;
    }

    public String getFlag() {
        return flag;
    }
}

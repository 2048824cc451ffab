package com.example.administrator.rjproject.javabean;

/**
 * A file of a file-share post; type is PICTURE, AUDIO, VIDEO, TXT, WORD, PPT, PDF, EXCEL or DEFAULT.
 */
public class Files {

    private String name;
    private String size;
    private String type;
    private String url;

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Holds the parsed album reply: a state code and a message sit beside the result, whose list holds
 * the album's image URLs.
 */
package com.example.administrator.rjproject.javabean;

import java.util.List;

/**
 * Reply of album with an album id: its images.
 */
public class XcXq {

    /**
     * Raw status code. Nothing here checks it, so callers have to compare it themselves.
     */
    private int state;
    private String msg;
    private ResultBean result;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<String> image;

        public List<String> getImage() {
            return image;
        }
    }
}

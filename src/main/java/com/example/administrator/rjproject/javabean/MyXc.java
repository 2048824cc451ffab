/*
 * Gson model of an album list reply: a state code, a message, and one entry per album with its id,
 * cover image URL and title.
 */
package com.example.administrator.rjproject.javabean;

import java.util.List;

/**
 * Album list; list_img is null for an album without a cover.
 */
public class MyXc {

    private int state;
    private String msg;
    private List<ResultBean> result;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * al_id and list_img keep their JSON spelling because no SerializedName is used.
         */
        private int al_id;
        private String list_img;
        private String title;

        public int getAl_id() {
            return al_id;
        }

        public String getList_img() {
            return list_img;
        }

        public String getTitle() {
            return title;
        }
    }
}

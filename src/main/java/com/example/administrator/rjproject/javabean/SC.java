/*
 * Holds a parsed favourite-post reply. Gson fills the private fields from JSON, mapping snake_case
 * keys through @SerializedName and the other fields by their own names, and callers read them only
 * through the getters, since there are no setters.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Favourite posts (record).
 */
public class SC {

    /**
     * Stays null when the reply has no "result" key, so callers should check it before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        @SerializedName("dy_id")
        private int dyId;
        @SerializedName("person_id")
        private int personId;
        @SerializedName("list_img")
        private String listImg;
        private String content;
        /**
         * Kept as the raw text from the reply; nothing here parses it into a date.
         */
        private String createtime;
        @SerializedName("user_nicename")
        private String userNicename;

        public int getDyId() {
            return dyId;
        }

        public int getPersonId() {
            return personId;
        }

        public String getListImg() {
            return listImg;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getUserNicename() {
            return userNicename;
        }
    }
}

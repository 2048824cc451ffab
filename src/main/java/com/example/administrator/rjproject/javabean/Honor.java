/*
 * Gson model of a class ranking: result holds one entry per user with the user id, the count of
 * praise received, the nickname and the avatar, in whatever order the reply gives.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class ranking by praise count (get_class_nice_ranking).
 */
public class Honor {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        /**
         * nice_count maps onto niceCount, which stays 0 when the key is absent.
         */
        @SerializedName("nice_count")
        private int niceCount;
        @SerializedName("user_nicename")
        private String userNicename;
        private String avatar;

        public int getId() {
            return id;
        }

        public int getNiceCount() {
            return niceCount;
        }

        public String getUserNicename() {
            return userNicename;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}

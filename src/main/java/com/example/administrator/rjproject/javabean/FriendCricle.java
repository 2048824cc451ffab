/*
 * Gson model of circle posts carrying only the post id, the author id and two per-viewer state
 * strings, prastate and colstate, which are kept as text rather than numbers.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Circle posts with the viewer's like and favourite states (circle_index, mydynamic).
 */
public class FriendCricle {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The keys dy_id and user_id are mapped onto camelCase fields; the two state fields keep
         * their JSON names.
         */
        @SerializedName("dy_id")
        private int dyId;
        @SerializedName("user_id")
        private int userId;
        private String prastate;
        private String colstate;

        public int getDyId() {
            return dyId;
        }

        public int getUserId() {
            return userId;
        }

        public String getPrastate() {
            return prastate;
        }

        public String getColstate() {
            return colstate;
        }
    }
}

/*
 * Gson model of a child's parents: each entry gives the relation code, mobile number, nickname and
 * service end time.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A child's parents (get_child_parent); service_endtime is "yyyy-MM-dd HH:mm:ss" or empty.
 */
public class ParentInfo {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * relation is an int code, so a missing key reads as 0.
         */
        private int relation;
        private String mobile;
        @SerializedName("user_nicename")
        private String userNicename;
        /**
         * Kept as raw text, so the date pattern is not checked at parse time and an empty value
         * passes through unchanged.
         */
        @SerializedName("service_endtime")
        private String serviceEndtime;

        public int getRelation() {
            return relation;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserNicename() {
            return userNicename;
        }

        public String getServiceEndtime() {
            return serviceEndtime;
        }
    }
}

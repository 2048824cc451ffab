/*
 * Gson model of one course: result holds the course's id, name, cover picture, price and purchase
 * flag, plus its ordered list of sections, each with a title, a video URL and a free flag.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Course detail with its sections (getXx).
 */
public class CourseXX {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        /**
         * SerializedName maps the snake_case JSON keys onto camelCase fields; unannotated fields
         * such as id, youxiaoqi and isbuy must match their JSON keys exactly.
         */
        @SerializedName("cs_name")
        private String csName;
        @SerializedName("cs_picture")
        private String csPicture;
        @SerializedName("cs_price")
        private int csPrice;
        private int youxiaoqi;
        /** 0 means not bought. */
        private int isbuy;
        /**
         * Null when the reply has no section key; Gson does not substitute an empty list.
         */
        private List<SectionBean> section;

        public int getId() {
            return id;
        }

        public String getCsName() {
            return csName;
        }

        public String getCsPicture() {
            return csPicture;
        }

        public int getCsPrice() {
            return csPrice;
        }

        public int getYouxiaoqi() {
            return youxiaoqi;
        }

        public int getIsbuy() {
            return isbuy;
        }

        public List<SectionBean> getSection() {
            return section;
        }

        /**
         * Fields are set only by Gson, so a section whose keys are missing keeps null strings and
         * an isFree of 0.
         */
        public static class SectionBean {

            @SerializedName("sc_name")
            private String scName;
            @SerializedName("yun_url")
            private String yunUrl;
            /** 1 means free to watch. */
            @SerializedName("is_free")
            private int isFree;

            public String getScName() {
                return scName;
            }

            public String getYunUrl() {
                return yunUrl;
            }

            public int getIsFree() {
                return isFree;
            }
        }
    }
}

/*
 * Gson model of praise records: each entry gives the time added, the student's name and avatar,
 * and a type string, with snake_case keys mapped to camelCase fields.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Praise records (get_nice_list).
 */
public class HonorMx {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * addtime and type carry no annotation, so they are read under those exact keys.
         */
        private String addtime;
        @SerializedName("stu_name")
        private String stuName;
        private String type;
        @SerializedName("stu_avatar")
        private String stuAvatar;

        public String getAddtime() {
            return addtime;
        }

        public String getStuName() {
            return stuName;
        }

        public String getType() {
            return type;
        }

        public String getStuAvatar() {
            return stuAvatar;
        }
    }
}

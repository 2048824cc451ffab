/*
 * Gson model of a roster reply: the top-level result list holds one ResultBean per student, each
 * carrying a display name, an avatar and a status string.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Classroom box roster (teacher/dianming).
 */
public class ALLStudent {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Read-only after parsing: there are no setters, so Gson fills these fields by reflection.
     */
    public static class ResultBean {

        private String name;
        private String avatar;
        /** "下线" when the student is offline. */
        @SerializedName("zhuangtai")
        private String zhuangTai;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getZhuangTai() {
            return zhuangTai;
        }
    }
}

/*
 * Holds the parsed list of a teacher's classes, where each row gives the numeric class id together
 * with the class and grade names.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A teacher's classes (getBj).
 */
public class Teacher_BJ {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Mapped from "class_id" and left at 0 if the key is absent.
         */
        @SerializedName("class_id")
        private int classId;
        @SerializedName("class_name")
        private String className;
        @SerializedName("grade_name")
        private String gradeName;

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getGradeName() {
            return gradeName;
        }
    }
}

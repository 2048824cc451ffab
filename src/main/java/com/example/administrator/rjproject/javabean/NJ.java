/*
 * Gson model of a grade list: each entry pairs a numeric grade id with its display name, both
 * mapped from snake_case JSON keys.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Grade list (get_grade_list).
 */
public class NJ {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * gradeId stays 0 when grade_id is missing.
         */
        @SerializedName("grade_id")
        private int gradeId;
        @SerializedName("grade_name")
        private String gradeName;

        public int getGradeId() {
            return gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }
    }
}

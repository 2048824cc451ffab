/*
 * Holds the parsed list of pushed papers, where each row ties a row id to a target class and a
 * paper. Gson fills every field, and there are no setters.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Papers a teacher pushed to classes (get_push_papers).
 */
public class TeacherZy {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String title;
        /**
         * Both ids stay 0 when their keys are missing, so a 0 cannot be told apart from an absent
         * value.
         */
        @SerializedName("class_id")
        private int classId;
        @SerializedName("papers_id")
        private int papersId;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getClassId() {
            return classId;
        }

        public int getPapersId() {
            return papersId;
        }
    }
}

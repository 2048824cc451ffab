/*
 * Gson model of handed-in papers: each entry gives a record id, the id of the paper it answers,
 * its score and the student's nickname.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Papers handed in by students for one pushed paper (get_student_post_papers).
 */
public class PGZY {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private int papersid;
        /**
         * The score is kept as a string, so it is shown exactly as sent and must be parsed before
         * any arithmetic.
         */
        private String score;
        @SerializedName("user_nicename")
        private String userNicename;

        public int getId() {
            return id;
        }

        public int getPapersid() {
            return papersid;
        }

        public String getScore() {
            return score;
        }

        public String getUserNicename() {
            return userNicename;
        }
    }
}

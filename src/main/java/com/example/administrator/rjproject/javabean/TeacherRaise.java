/*
 * Holds the parsed list of raised hands, each with an avatar URL and the student's name mapped
 * from "student_name".
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Classroom box list of raised hands (tiwen/list).
 */
public class TeacherRaise {

    /**
     * Null when the reply has no "result" key; an empty JSON array gives an empty list instead.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String avatar;
        @SerializedName("student_name")
        private String studentName;

        public String getAvatar() {
            return avatar;
        }

        public String getStudentName() {
            return studentName;
        }
    }
}

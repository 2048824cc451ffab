/*
 * Holds the parsed homework papers of a class. Each row carries its own id, the paper id, a finish
 * record id and a finish flag, all filled by Gson with no setters.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Homework papers of a class (get_class_papers_lists, lists).
 */
public class ZYList {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String title;
        @SerializedName("papers_id")
        private int papersId;
        @SerializedName("finish_id")
        private int finishId;
        /**
         * The finish flag is an int, not a boolean. Its values are not interpreted here, and a
         * missing key also gives 0.
         */
        @SerializedName("is_finish")
        private int isFinish;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getPapersId() {
            return papersId;
        }

        public int getFinishId() {
            return finishId;
        }

        public int getIsFinish() {
            return isFinish;
        }
    }
}

/*
 * Gson model of a publisher list: result holds one entry per publisher, pairing its numeric id
 * with its display name.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Publisher list (get_press_list).
 */
public class CBS {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The JSON key pre_id is mapped onto preId, which stays 0 when the key is absent.
         */
        @SerializedName("pre_id")
        private int preId;
        private String press;

        public int getPreId() {
            return preId;
        }

        public String getPress() {
            return press;
        }
    }
}

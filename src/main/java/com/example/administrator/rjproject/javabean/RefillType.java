/*
 * Gson model of refill choices: a reply state and message, then one entry per option with its id,
 * amount and bonus, where amount and bonus are both strings.
 */
package com.example.administrator.rjproject.javabean;

import java.util.List;

/**
 * Refill choices (get_refill_type): amount in yuan and the bonus given.
 */
public class RefillType {

    private int state;
    private String msg;
    private List<ResultBean> result;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        /**
         * These field names match the JSON keys refill_type and free_give directly, without
         * annotations.
         */
        private String refill_type;
        private String free_give;

        public int getId() {
            return id;
        }

        public String getRefill_type() {
            return refill_type;
        }

        public String getFree_give() {
            return free_give;
        }
    }
}

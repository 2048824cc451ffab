/*
 * Gson model of a user's refill orders: a reply state and message, then one entry per order with
 * its number, creation time, payment state and refill type.
 */
package com.example.administrator.rjproject.javabean;

import java.util.List;

/**
 * Refill orders (get_user_pay_list); pay_state 0 is a failed payment.
 */
public class Orders {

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

        private String order_num;
        private String add_time;
        /**
         * This is an int, so a missing key reads as 0 and cannot be told apart from a failed
         * payment.
         */
        private int pay_state;
        private String refill_type;

        public String getOrder_num() {
            return order_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getPay_state() {
            return pay_state;
        }

        public String getRefill_type() {
            return refill_type;
        }
    }
}

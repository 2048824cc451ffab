package com.example.administrator.rjproject.javabean;

/**
 * Reply of checkTime: status 0 means consulting time is left, answer_time in seconds.
 */
public class CheackTime {

    private String msg;
    private ResultBean result;

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int status;
        private int answer_time;

        public int getStatus() {
            return status;
        }

        public int getAnswer_time() {
            return answer_time;
        }
    }
}

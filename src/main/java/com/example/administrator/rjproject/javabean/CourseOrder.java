package com.example.administrator.rjproject.javabean;

/**
 * Reply of get_order_info: the course about to be bought.
 */
public class CourseOrder {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String cs_name;

        public String getCs_name() {
            return cs_name;
        }
    }
}

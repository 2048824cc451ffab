package com.example.administrator.rjproject.javabean;

/**
 * Reply of laxin: the page to open.
 */
public class XrlBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}

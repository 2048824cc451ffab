package com.example.administrator.rjproject.javabean;

/**
 * Classroom box poll reply: the image the teacher pushed (url has no scheme).
 */
public class SKJS {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}

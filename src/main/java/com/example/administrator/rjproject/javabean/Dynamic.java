/*
 * Gson model of a single post: result splits into the author's avatar and nickname, and the post
 * itself with its author id, text, creation time, images, comments and likes.
 */
package com.example.administrator.rjproject.javabean;

import java.util.List;

/**
 * One post and its author (circle_info); comment and zan arrive as JSON text.
 */
public class Dynamic {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private PersonBean person;
        private DynamicBean dynamic;

        public PersonBean getPerson() {
            return person;
        }

        public DynamicBean getDynamic() {
            return dynamic;
        }

        public static class PersonBean {

            private String avatar;
            private String user_nicename;

            public String getAvatar() {
                return avatar;
            }

            public String getUser_nicename() {
                return user_nicename;
            }
        }

        public static class DynamicBean {

            private int user_id;
            private String content;
            private String createtime;
            /**
             * Element type Object, so Gson turns each JSON string into a String and each JSON
             * object into a map; callers cast each element.
             */
            private List<Object> images;
            /**
             * Typed String, unlike the Object fields of Circle, so a JSON array or object here
             * would make parsing fail instead of being kept.
             */
            private String comment;
            private String zan;

            public int getUser_id() {
                return user_id;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public List<Object> getImages() {
                return images;
            }

            public String getComment() {
                return comment;
            }

            public String getZan() {
                return zan;
            }
        }
    }
}

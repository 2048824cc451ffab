/*
 * Gson model of a list of class-circle posts: each ResultBean gives the post id, its author's id,
 * nickname and avatar, the text, creation time, post kind and the viewer's like state.
 */
package com.example.administrator.rjproject.javabean;

import java.util.List;

/**
 * Class-circle posts (circle_index, other_dynamic). comment, zan and images arrive as JSON text.
 */
public class Circle {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int dy_id;
        private int user_id;
        private String user_nicename;
        private String avatar;
        private String content;
        private String createtime;
        /** 1 is a normal post, anything else a file share. */
        private int dytype;
        private int zanstate;
        /**
         * Declared Object, so Gson yields a String for a JSON string, a list for an array or a map
         * for an object; callers must check the runtime type before casting.
         */
        private Object comment;
        private Object zan;
        private String images;

        public int getDy_id() {
            return dy_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getDytype() {
            return dytype;
        }

        public int getZanstate() {
            return zanstate;
        }

        public Object getComment() {
            return comment;
        }

        public Object getZan() {
            return zan;
        }

        /**
         * Named without the get prefix; Gson reads fields directly, so this name has no effect on
         * parsing.
         */
        public String Images() {
            return images;
        }
    }
}

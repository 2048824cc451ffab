/*
 * Holds the parsed detail of one post as a small tree: the "result" object carries the author, the
 * post body, the comment list and the list of people who liked it. PersonBean serves both for the
 * author and for each liker, so they share the same avatar and nickname fields. Gson fills
 * everything, and there are no setters.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One post with its comments and the people who liked it (circle_info).
 */
public class XQ {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The author, with the same shape as each entry in praperson.
         */
        private PersonBean person;
        private DynamicBean dynamic;
        private List<CommentsBean> comments;
        /**
         * The key "praperson" comes from the field name exactly as written. The list is null when
         * the key is absent.
         */
        private List<PersonBean> praperson;

        public PersonBean getPerson() {
            return person;
        }

        public DynamicBean getDynamic() {
            return dynamic;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public List<PersonBean> getPraperson() {
            return praperson;
        }

        public static class PersonBean {

            private String avatar;
            @SerializedName("user_nicename")
            private String userNicename;

            public String getAvatar() {
                return avatar;
            }

            public String getUserNicename() {
                return userNicename;
            }
        }

        public static class DynamicBean {

            private String content;
            /**
             * Image URLs as received; null when the key is absent.
             */
            private List<String> images;
            /**
             * Numeric user id mapped from "user_id"; 0 when missing.
             */
            @SerializedName("user_id")
            private int userId;

            public String getContent() {
                return content;
            }

            public List<String> getImages() {
                return images;
            }

            public int getUserId() {
                return userId;
            }
        }

        /**
         * to_id 0 is a top-level comment, otherwise a reply to to_name.
         */
        public static class CommentsBean {

            @SerializedName("from_id")
            private int fromId;
            @SerializedName("from_name")
            private String fromName;
            /**
             * 0 marks a top-level comment. Since a missing key also leaves 0, a comment without
             * "to_id" reads as top-level, and toName is only meaningful when this is non-zero.
             */
            @SerializedName("to_id")
            private int toId;
            @SerializedName("to_name")
            private String toName;
            private String content;

            public int getFromId() {
                return fromId;
            }

            public String getFromName() {
                return fromName;
            }

            public int getToId() {
                return toId;
            }

            public String getToName() {
                return toName;
            }

            public String getContent() {
                return content;
            }
        }
    }
}

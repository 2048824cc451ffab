/*
 * Gson model of one class's membership: result holds the class name plus three lists of students,
 * teachers and parents, all sharing the same UserBean shape of id, nickname and avatar.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Members of a class (getFriends): students, teachers and parents.
 */
public class Friend {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /** The class name. */
        @SerializedName("class")
        private String classX;
        /**
         * Each list stays null when its key is absent from the reply.
         */
        private List<UserBean> user;
        /**
         * There is no SerializedName, so the JSON key must be spelled tescher, exactly like the
         * field.
         */
        private List<UserBean> tescher;
        private List<UserBean> parents;

        public String getClassX() {
            return classX;
        }

        public List<UserBean> getUser() {
            return user;
        }

        public List<UserBean> getTescher() {
            return tescher;
        }

        public List<UserBean> getParents() {
            return parents;
        }

        public static class UserBean {

            private int id;
            private String user_nicename;
            private String avatar;

            public int getId() {
                return id;
            }

            public String getUser_nicename() {
                return user_nicename;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}

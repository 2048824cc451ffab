package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

/**
 * A user's profile (get_user).
 */
public class GR {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /** A String, so it goes into the chat Intent the same way as the other user ids. */
        private String id;
        private String avatar;
        @SerializedName("user_nicename")
        private String userNicename;
        /** "0" unset, "1" or "2". */
        private String sex;
        private String mobile;
        @SerializedName("user_login")
        private String userLogin;
        private String money;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserNicename() {
            return userNicename;
        }

        public String getSex() {
            return sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserLogin() {
            return userLogin;
        }

        public String getMoney() {
            return money;
        }
    }
}

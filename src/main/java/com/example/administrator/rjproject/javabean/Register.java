/*
 * Gson model of a login reply: a state code and message, then the user's record of id, nickname,
 * password, accid, acctoken, iscard, token, class id, avatar and user type.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

/**
 * Login reply. The ResultBean is kept in Hawk under "user".
 */
public class Register {

    private int state;
    private String msg;
    private ResultBean result;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        @SerializedName("user_nicename")
        private String userNicename;
        @SerializedName("user_pass")
        private String userPass;
        /**
         * accid, acctoken, iscard and token carry no annotation, so they are read from JSON keys
         * of exactly those names.
         */
        private String accid;
        private String acctoken;
        private int iscard;
        private String token;
        /**
         * classId is 0 when class_id is missing, as with every int field here.
         */
        @SerializedName("class_id")
        private int classId;
        private String avatar;
        /** 3 teacher, 5 student. */
        @SerializedName("user_type")
        private int userType;

        public int getId() {
            return id;
        }

        public String getUserNicename() {
            return userNicename;
        }

        public String getUserPass() {
            return userPass;
        }

        public String getAccid() {
            return accid;
        }

        public String getAcctoken() {
            return acctoken;
        }

        public int getIscard() {
            return iscard;
        }

        public String getToken() {
            return token;
        }

        public int getClassId() {
            return classId;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Returns the raw code, which is 0 when user_type was absent and so matches neither
         * documented role.
         */
        public int getUserType() {
            return userType;
        }
    }
}

/*
 * Models a response envelope of int state, String msg and a result list of ResultBean records that
 * Gson fills through @SerializedName keys. Three of the record getters, for userAvatar, dyImg and
 * dyContent, turn a null field into an empty string, while every other getter returns the field as
 * stored.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XXList {

    @SerializedName("state")
    private int state;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the "result" key is missing and empty for an empty array; only some record getters
     * guard against null, not this one.
     */
    @SerializedName("result")
    private List<ResultBean> result;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        @SerializedName("user_id")
        private int userId;
        @SerializedName("user_usernicename")
        private String userUsernicename;
        @SerializedName("user_avatar")
        private String userAvatar;
        @SerializedName("zhi")
        private String zhi;
        @SerializedName("content")
        private String content;
        /**
         * Kept as the raw string from the JSON; no time parsing happens here.
         */
        @SerializedName("createtime")
        private String createtime;
        @SerializedName("dy_content")
        private String dyContent;
        @SerializedName("dy_img")
        private String dyImg;
        @SerializedName("dy_id")
        private int dyId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserUsernicename() {
            return userUsernicename;
        }

        public void setUserUsernicename(String userUsernicename) {
            this.userUsernicename = userUsernicename;
        }

        /**
         * Returns "" instead of null, so a record whose JSON lacks "user_avatar" still yields a
         * String callers can test with isEmpty(); the field itself stays null.
         */
        public String getUserAvatar() {

            if (userAvatar == null) {
                return "";
            }
            return userAvatar;
        }

        /**
         * Stores null as given; the getter, not the setter, supplies the empty-string fallback.
         */
        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getZhi() {
            return zhi;
        }

        public void setZhi(String zhi) {
            this.zhi = zhi;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getDyId() {
            return dyId;
        }

        public void setDyId(int dyId) {
            this.dyId = dyId;
        }

        public String getDyImg() {

            if (dyImg == null) {
                return "";
            }
            return dyImg;
        }

        public void setDyImg(String dyImg) {
            this.dyImg = dyImg;
        }

        /**
         * Same fallback as getUserAvatar: a missing "dy_content" reads as "", while getContent on
         * the separate "content" field can still return null.
         */
        public String getDyContent() {
            if (dyContent == null) {
                return "";
            }
            return dyContent;
        }

        public void setDyContent(String dyContent) {
            this.dyContent = dyContent;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}

/*
 * Gson binding target for an envelope whose result is a JSON array of post records, each flattened
 * into one ResultBean with twelve keys. Absent keys leave ints at 0 and references at null, and
 * the result list itself is null when missing. Three getters fill in defaults on read and write
 * them back into the record.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentXtList {

    @SerializedName("state")
    private int state;
    @SerializedName("msg")
    private String msg;
    /**
     * A list here, where ParentXt holds one object of four lists, so the same result key parses
     * into different shapes; a result sent as an object rather than an array makes Gson fail.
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

        @SerializedName("id")
        private int id;
        @SerializedName("post_title")
        private String postTitle;
        @SerializedName("post_excerpt")
        private String postExcerpt;
        @SerializedName("yun_url")
        private String yunUrl;
        @SerializedName("listimg")
        private String listimg;
        /**
         * String here rather than Object as in ParentXt; a JSON number is read as its text, so 5
         * becomes "5".
         */
        @SerializedName("post_date")
        private String postDate;
        @SerializedName("state")
        private int state;
        @SerializedName("istop")
        private Object istop;
        @SerializedName("typeid")
        private String typeid;
        @SerializedName("team_id")
        private int teamId;
        @SerializedName("post_source")
        private String postSource;
        @SerializedName("post_hits")
        private int postHits;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public void setPostTitle(String postTitle) {
            this.postTitle = postTitle;
        }

        public String getPostExcerpt() {
            return postExcerpt;
        }

        public void setPostExcerpt(String postExcerpt) {
            this.postExcerpt = postExcerpt;
        }

        /**
         * Null becomes "" and stays that way in the field.
         */
        public String getYunUrl() {
            if (yunUrl == null) {
                yunUrl = "";
            }
            return yunUrl;
        }

        public void setYunUrl(String yunUrl) {
            this.yunUrl = yunUrl;
        }

        /**
         * Unlike VideosBean in ParentXt, this stores the "" back, so the field is no longer null
         * after the first read.
         */
        public String getListimg() {
            if (listimg == null) {
                listimg = "";
            }
            return listimg;
        }

        public void setListimg(String listimg) {
            this.listimg = listimg;
        }

        public String getPostDate() {
            return postDate;
        }

        public void setPostDate(String postDate) {
            this.postDate = postDate;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public Object getIstop() {
            return istop;
        }

        public void setIstop(Object istop) {
            this.istop = istop;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public int getTeamId() {
            return teamId;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        /**
         * Null or exactly "" becomes the fixed default label, written into the field; a source of
         * " " is kept as is.
         */
        public String getPostSource() {
            if (postSource == null) {

                postSource = "示例平台";
            } else if (postSource.equals("")) {
                postSource = "示例平台";
            }
            return postSource;
        }

        public void setPostSource(String postSource) {
            this.postSource = postSource;
        }

        public int getPostHits() {
            return postHits;
        }

        public void setPostHits(int postHits) {
            this.postHits = postHits;
        }
    }
}

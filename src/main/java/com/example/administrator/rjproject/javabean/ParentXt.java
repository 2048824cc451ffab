/*
 * Gson binding target for a response envelope with an int state, a String msg and a single result
 * object that groups four lists of post records under news, videos, docs and others. Gson fills
 * the private fields straight from the JSON keys named in each @SerializedName, so any key absent
 * from the payload leaves 0 for an int and null for a reference, including each list. Callers go
 * through getResult(), then one of its list getters, then each record's getters. Several of those
 * getters swap a null or empty value for a default and write it back into the field, so a record
 * changes on its first read.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentXt {

    /**
     * Stays 0 when the key is missing or holds JSON null, so a sent 0 cannot be told apart from an
     * absent state; a fractional or non-numeric value makes Gson fail the whole parse rather than
     * truncate.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("msg")
    private String msg;
    /**
     * A single object, not a list; null when the result key is missing or null, so getResult()
     * must be checked before any of the lists are reached.
     */
    @SerializedName("result")
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Groups four independent lists, each keeping the element order of its JSON array and each
     * null, not empty, when its key is absent. The videos, docs and others element types share the
     * same eleven keys but are separate classes, so an element of one cannot be stored in
     * another's list.
     */
    public static class ResultBean {
        @SerializedName("news")
        private List<NewsBean> news;
        @SerializedName("videos")
        private List<VideosBean> videos;
        @SerializedName("docs")
        private List<DocsBean> docs;
        @SerializedName("others")
        private List<OthersBean> others;

        /**
         * Returns the stored list itself, so adding or removing elements through it changes this
         * bean.
         */
        public List<NewsBean> getNews() {
            return news;
        }

        public void setNews(List<NewsBean> news) {
            this.news = news;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        public List<DocsBean> getDocs() {
            return docs;
        }

        public void setDocs(List<DocsBean> docs) {
            this.docs = docs;
        }

        public List<OthersBean> getOthers() {
            return others;
        }

        public void setOthers(List<OthersBean> others) {
            this.others = others;
        }

        /**
         * One record of the others list. Only yun_url and post_source get defaults in their
         * getters; every other String getter can return null.
         */
        public static class OthersBean {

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
             * Typed Object so Gson accepts whatever JSON type arrives: a string stays a String, a
             * number becomes a Double, an object becomes a map and null stays null, so callers
             * must check the runtime type before use.
             */
            @SerializedName("post_date")
            private Object postDate;
            @SerializedName("state")
            private int state;
            /**
             * Also Object, so a JSON 1 is read as the Double 1.0, and comparing it with the
             * Integer 1 through equals gives false.
             */
            @SerializedName("istop")
            private Object istop;
            @SerializedName("typeid")
            private String typeid;
            @SerializedName("team_id")
            private int teamId;
            @SerializedName("post_source")
            private String postSource;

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
             * Turns a null field into an empty string and stores it, so the first call returns ""
             * and later calls, and any Gson serialization done afterwards, see "" rather than
             * null. A value that is already set, even blank, is returned unchanged;
             * setYunUrl(null) brings the null back until the next get.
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

            public String getListimg() {
                return listimg;
            }

            public void setListimg(String listimg) {
                this.listimg = listimg;
            }

            public Object getPostDate() {
                return postDate;
            }

            public void setPostDate(Object postDate) {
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
             * Replaces null or exactly empty text with a fixed default label and writes that label
             * into the field, so after one read the original absence is lost. Only an exact ""
             * matches: a value of a single space is returned as is. Example: a record parsed
             * without post_source returns the label on every call, and setPostSource("") followed
             * by a get yields the label again.
             */
            public String getPostSource() {
                if (postSource == null) {

                    postSource = "示例平台";
                } else if (postSource.equals("")) {
                    postSource = "示例平台";
                }
                return postSource;
            }

            /**
             * Stores the value as given; no default is applied until the getter runs.
             */
            public void setPostSource(String postSource) {
                this.postSource = postSource;
            }
        }

        /**
         * Same eleven keys, field types and getter defaults as OthersBean; only getYunUrl and
         * getPostSource substitute values.
         */
        public static class DocsBean {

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
            @SerializedName("post_date")
            private Object postDate;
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
             * Same write-back of "" for a null field as the other record types.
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

            public String getListimg() {
                return listimg;
            }

            public void setListimg(String listimg) {
                this.listimg = listimg;
            }

            public Object getPostDate() {
                return postDate;
            }

            public void setPostDate(Object postDate) {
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
             * Missing or empty source falls back to the same fixed label as in OthersBean, written
             * into the field.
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
        }

        /**
         * Same eleven keys as DocsBean, but getListimg here also guards against null, so among the
         * four lists only video records never return a null listimg.
         */
        public static class VideosBean {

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
            @SerializedName("post_date")
            private Object postDate;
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
             * Returns "" for a null field without storing it, unlike getYunUrl, so the field
             * itself stays null, each call repeats the check, and Gson would still write the field
             * out as null or leave it out.
             */
            public String getListimg() {
                if (listimg == null) {
                    return "";
                }
                return listimg;
            }

            public void setListimg(String listimg) {
                this.listimg = listimg;
            }

            public Object getPostDate() {
                return postDate;
            }

            public void setPostDate(Object postDate) {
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
             * Null or exactly "" becomes the fixed label and is stored, as in the other record
             * types.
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
        }

        /**
         * Record of the news list with seven keys: it adds term_id and post_hits and has no
         * listimg, post_date, state, istop, typeid or team_id. Code that walks all four lists
         * therefore cannot handle a news item the same way as the other three.
         */
        public static class NewsBean {

            @SerializedName("id")
            private int id;
            @SerializedName("term_id")
            private int termId;
            @SerializedName("post_title")
            private String postTitle;
            @SerializedName("post_excerpt")
            private String postExcerpt;
            @SerializedName("post_source")
            private String postSource;
            /**
             * Stays 0 when missing, the same value as a real count of zero.
             */
            @SerializedName("post_hits")
            private int postHits;
            @SerializedName("yun_url")
            private String yunUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTermId() {
                return termId;
            }

            public void setTermId(int termId) {
                this.termId = termId;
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
             * Same null-or-empty fallback to the fixed label, stored into the field, as the other
             * record types.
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

            /**
             * Null becomes "" and is kept in the field, matching the other record types.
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
        }
    }
}

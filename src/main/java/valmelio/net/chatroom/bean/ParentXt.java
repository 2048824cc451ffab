/*
 * Holds a Gson-mapped response grouped into four lists (videos, docs, others and news), each bound
 * by @SerializedName to a JSON key, with one nested bean type per list. The three content beans
 * share the same eleven keys, while news uses a smaller set that adds term_id and post_hits.
 * Several getters normalise on read. A null yun_url becomes an empty string, and a null or empty
 * post_source becomes a fixed default label. Both are written back into the field, so later reads
 * and any later Gson serialization see the replaced value.
 */
package valmelio.net.chatroom.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentXt {

    /**
     * A key missing from the JSON leaves its list null, because Gson does not create an empty list
     * for it. Check for null before iterating any of the four lists.
     */
    @SerializedName("videos")
    private List<VideosBean> videos;
    @SerializedName("docs")
    private List<DocsBean> docs;
    @SerializedName("others")
    private List<OthersBean> others;
    @SerializedName("news")
    private List<NewsBean> news;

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
     * One entry of the others list. Its fields and getters match DocsBean and VideosBean, except
     * that only VideosBean defaults listimg.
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
         * post_date is an Object, so Gson fills it with its default mapping of whatever JSON value
         * arrives, for example a String for a string or a Double for a number. Check the runtime
         * type before use.
         */
        @SerializedName("post_date")
        private Object postDate;
        /**
         * state and team_id are ints, so a missing key reads as 0.
         */
        @SerializedName("state")
        private int state;
        /**
         * istop is also an Object and follows the same runtime-type rule as post_date.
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
         * Replaces a null URL with an empty string and stores it, so the field is never null after
         * the first read. A later setYunUrl(null) is undone again on the next read.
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
         * A null source and an empty source both fall back to the same fixed label, which is then
         * stored in the field. A value of only spaces is not empty and is returned unchanged. For
         * example, after setPostSource("") the next call returns the default label and leaves it
         * in the field.
         */
        public String getPostSource() {
            if (postSource == null) {
                postSource = "样例站";
            } else if (postSource.equals("")) {
                postSource = "样例站";
            }
            return postSource;
        }

        public void setPostSource(String postSource) {
            this.postSource = postSource;
        }
    }

    /**
     * One entry of the docs list, with the same keys and the same read-time defaults for yun_url
     * and post_source as OthersBean.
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
        /**
         * post_date and istop are Objects here too, and Gson picks their runtime class from the
         * JSON value.
         */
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
         * Stores an empty string in place of null on the first read, so the field is non-null
         * afterwards.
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
         * A null or empty source is replaced by the fixed default label and kept. The equals check
         * runs only when postSource is non-null, so it cannot throw.
         */
        public String getPostSource() {
            if (postSource == null) {
                postSource = "样例站";
            } else if (postSource.equals("")) {
                postSource = "样例站";
            }
            return postSource;
        }

        public void setPostSource(String postSource) {
            this.postSource = postSource;
        }
    }

    /**
     * One entry of the videos list. Beyond the shared defaults, it also guards listimg.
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
        /**
         * post_date and istop are Objects whose runtime class follows the JSON value.
         */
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
         * Null becomes an empty string and is written back, so repeated calls return the same
         * stored value.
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
         * Unlike the yun_url getter, this returns an empty string for null without storing it. The
         * field stays null, so a default Gson serialization of this object still omits listimg.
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
         * A null or empty source reads as the fixed default label, which is written back into the
         * field.
         */
        public String getPostSource() {
            if (postSource == null) {
                postSource = "样例站";
            } else if (postSource.equals("")) {
                postSource = "样例站";
            }
            return postSource;
        }

        public void setPostSource(String postSource) {
            this.postSource = postSource;
        }
    }

    /**
     * One entry of the news list. It maps a smaller key set that adds term_id and post_hits and
     * lacks listimg, post_date, state, istop, typeid and team_id.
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
         * post_hits is an int, so a missing key reads as 0.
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
         * Falls back to the same fixed label as the other beans for a null or empty source, and
         * stores it so the next read returns it directly.
         */
        public String getPostSource() {
            if (postSource == null) {
                postSource = "样例站";
            } else if (postSource.equals("")) {
                postSource = "样例站";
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
         * Null becomes an empty string and is stored, so this getter never returns null.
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

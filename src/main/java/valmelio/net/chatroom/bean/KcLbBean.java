/*
 * Model of the lesson list for Gson: the top-level result array holds one ResultBean per lesson,
 * and SerializedName maps the snake_case keys onto camelCase fields.
 */
package valmelio.net.chatroom.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Lessons of a course series (index.php/live/index/series_courseinfo).
 */
public class KcLbBean {

    /**
     * Null when the reply has no result key.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "KcLbBean{result=" + result + '}';
    }

    public static class ResultBean {

        /**
         * Filled from the JSON but read only by toString, because the class offers no getter for
         * it.
         */
        private int cid;
        private String name;
        @SerializedName("classtime_begin")
        private String classtimeBegin;
        @SerializedName("live_status")
        private String liveStatus;
        @SerializedName("course_url")
        private String courseUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getClasstimeBegin() {
            return classtimeBegin;
        }

        public void setClasstimeBegin(String classtimeBegin) {
            this.classtimeBegin = classtimeBegin;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        @Override
        public String toString() {
            // KcLbBean.toString prints the list, which uses this form for each lesson.
            return "ResultBean{cid=" + cid + ", name='" + name + "'}";
        }
    }
}

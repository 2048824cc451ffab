/*
 * Models one page of a course list plus its entries, and exposes both to a multi-item list adapter
 * through MultiItemEntity. The outer object carries the page count and the list of CourseBean
 * entries. Each entry reports view type 2 while the outer object reports 0, so an adapter mixing
 * both in one list can give them distinct layouts. Data comes in only through setters or a
 * reflective mapper, and nothing is derived.
 */
package valmelio.net.chatroom.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LbKcBean implements MultiItemEntity {

    /**
     * page_total is an int, so an absent value reads as 0, not null.
     */
    private int page_total;
    /**
     * course is null until set. No empty list is created here, so callers must check for null
     * before iterating.
     */
    private List<CourseBean> course;

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public List<CourseBean> getCourse() {
        return course;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    /**
     * getItemType from MultiItemEntity lets BaseRecyclerViewAdapterHelper's multi-item adapters
     * pick a layout. The outer page object always answers 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * One course entry in the page. It implements MultiItemEntity itself, so entries can go
     * straight into the adapter's data list alongside other item types.
     */
    public static class CourseBean implements MultiItemEntity {

        private int cid;
        private String name;
        private String type;
        private int parent_cid;
        private int speaker_teacher_id;
        private int coach_teacher_id;
        private String classtime_begin;
        private String classtime_end;
        private String subject_thum;
        /**
         * price and sale_price are Strings, so parse them before any numeric comparison.
         */
        private String price;
        private String sale_price;
        private String live_status;
        /**
         * buy_astrict, buy_num and buy_status are ints whose unset value is 0.
         */
        private int buy_astrict;
        private int buy_num;
        private String speak_teacher;
        /**
         * coach_teacher is typed Object, so its runtime class depends on what was stored. Callers
         * must check the type before casting, unlike speak_teacher, which is a String.
         */
        private Object coach_teacher;
        private String speaker_avatar;
        private int buy_status;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getParent_cid() {
            return parent_cid;
        }

        public void setParent_cid(int parent_cid) {
            this.parent_cid = parent_cid;
        }

        public int getSpeaker_teacher_id() {
            return speaker_teacher_id;
        }

        public void setSpeaker_teacher_id(int speaker_teacher_id) {
            this.speaker_teacher_id = speaker_teacher_id;
        }

        public int getCoach_teacher_id() {
            return coach_teacher_id;
        }

        public void setCoach_teacher_id(int coach_teacher_id) {
            this.coach_teacher_id = coach_teacher_id;
        }

        public String getClasstime_begin() {
            return classtime_begin;
        }

        public void setClasstime_begin(String classtime_begin) {
            this.classtime_begin = classtime_begin;
        }

        public String getClasstime_end() {
            return classtime_end;
        }

        public void setClasstime_end(String classtime_end) {
            this.classtime_end = classtime_end;
        }

        public String getSubject_thum() {
            return subject_thum;
        }

        public void setSubject_thum(String subject_thum) {
            this.subject_thum = subject_thum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getLive_status() {
            return live_status;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
        }

        public int getBuy_astrict() {
            return buy_astrict;
        }

        public void setBuy_astrict(int buy_astrict) {
            this.buy_astrict = buy_astrict;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public String getSpeak_teacher() {
            return speak_teacher;
        }

        public void setSpeak_teacher(String speak_teacher) {
            this.speak_teacher = speak_teacher;
        }

        public Object getCoach_teacher() {
            return coach_teacher;
        }

        public void setCoach_teacher(Object coach_teacher) {
            this.coach_teacher = coach_teacher;
        }

        public String getSpeaker_avatar() {
            return speaker_avatar;
        }

        public void setSpeaker_avatar(String speaker_avatar) {
            this.speaker_avatar = speaker_avatar;
        }

        public int getBuy_status() {
            return buy_status;
        }

        public void setBuy_status(int buy_status) {
            this.buy_status = buy_status;
        }

        /**
         * Entries answer 2, which differs from the 0 of the outer LbKcBean and the 1 of
         * ZbTypeBean, so an adapter can register a separate layout for each value. Changing this
         * number means matching the adapter's registration.
         */
        @Override
        public int getItemType() {
            return 2;
        }
    }
}

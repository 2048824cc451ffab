/*
 * Holds the detail record of one course as plain mutable fields, each read and written through a
 * matching get/set pair with no validation or conversion. Nothing is computed here. Every getter
 * returns exactly what the last setter, or a reflective mapper, stored, so an unset String reads
 * as null and an unset int reads as 0.
 */
package valmelio.net.chatroom.bean;

public class KcDetailBean {

    /**
     * Field names are kept in snake_case exactly as written. If the object is filled by a
     * field-name-based mapper such as Gson's default, renaming a field changes the key it reads,
     * so renames need care.
     */
    private String name;
    private String level;
    private String type;
    private String classtime_begin;
    private String classtime_end;
    private String content;
    /**
     * Prices are kept as text rather than numbers. Any arithmetic or comparison of price and
     * sale_price needs parsing first, and the caller must handle a null or non-numeric value.
     */
    private String price;
    private String sale_price;
    /**
     * live_status is a String while buy_status is an int, so code must compare the two status
     * fields differently: equals for one, == for the other.
     */
    private String live_status;
    private String experience_url;
    /**
     * buy_astrict and buy_num are ints, so a missing value reads as 0 rather than null, and code
     * cannot tell an absent value from a real zero.
     */
    private int buy_astrict;
    private int buy_num;
    private String channel_id;
    private String course_url;
    private String speak_teacher;
    private String coach_teacher;
    private String speaker_avatar;
    private String subject_name;
    /**
     * buy_status is likewise an int whose unset value is 0.
     */
    private int buy_status;
    /**
     * The field is named livetype but its accessors are getLive_type and setLive_type. A
     * field-based mapper sees livetype, while code looking for a getLivetype method finds nothing.
     */
    private String livetype;
    private String android_photo;
    private String profile_photo;
    private String android_pad_photo;
    /**
     * speaker_teacher_id and cid default to 0 when never set, which cannot be told apart from an
     * id of 0.
     */
    private int speaker_teacher_id;
    private int cid;

    public String getAndroid_photo() {
        return android_photo;
    }

    public void setAndroid_photo(String android_photo) {
        this.android_photo = android_photo;
    }

    public String getProfile_photo() {
        return profile_photo;
    }

    public void setProfile_photo(String profile_photo) {
        this.profile_photo = profile_photo;
    }

    public String getAndroid_pad_photo() {
        return android_pad_photo;
    }

    public void setAndroid_pad_photo(String android_pad_photo) {
        this.android_pad_photo = android_pad_photo;
    }

    public int getSpeaker_teacher_id() {
        return speaker_teacher_id;
    }

    public void setSpeaker_teacher_id(int speaker_teacher_id) {
        this.speaker_teacher_id = speaker_teacher_id;
    }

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getExperience_url() {
        return experience_url;
    }

    public void setExperience_url(String experience_url) {
        this.experience_url = experience_url;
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

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getCourse_url() {
        return course_url;
    }

    public void setCourse_url(String course_url) {
        this.course_url = course_url;
    }

    public String getSpeak_teacher() {
        return speak_teacher;
    }

    public void setSpeak_teacher(String speak_teacher) {
        this.speak_teacher = speak_teacher;
    }

    public String getCoach_teacher() {
        return coach_teacher;
    }

    public void setCoach_teacher(String coach_teacher) {
        this.coach_teacher = coach_teacher;
    }

    public String getSpeaker_avatar() {
        return speaker_avatar;
    }

    public void setSpeaker_avatar(String speaker_avatar) {
        this.speaker_avatar = speaker_avatar;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public int getBuy_status() {
        return buy_status;
    }

    public void setBuy_status(int buy_status) {
        this.buy_status = buy_status;
    }

    /**
     * Returns the livetype field. The underscore in the method name has no counterpart in the
     * field name.
     */
    public String getLive_type() {
        return livetype;
    }

    public void setLive_type(String livetype) {
        this.livetype = livetype;
    }
}

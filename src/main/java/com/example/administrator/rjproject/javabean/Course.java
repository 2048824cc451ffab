/*
 * Gson response model for a course list: a state code, a message and a list of ResultBean entries.
 * Each @SerializedName binds a snake_case JSON key to a camelCase field, so the Java names can
 * change without affecting parsing, but the key strings must match the JSON exactly. The beans are
 * plain mutable holders; only getCsPicture alters what it returns, turning null into an empty
 * string.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Compared with CollectKc it carries the same per-course keys, except that press_id is an int,
 * stu_numbers is an Object and pre_id is added.
 */
public class Course {

    /**
     * When a key is absent from the JSON, Gson leaves the field at its Java default, so state
     * reads 0 and msg and result stay null.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("msg")
    private String msg;
    /**
     * result may be null when the response has no result key, so callers should check it before
     * iterating.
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
        @SerializedName("ty_id")
        private int tyId;
        @SerializedName("top_id")
        private int topId;
        @SerializedName("grade_id")
        private int gradeId;
        @SerializedName("subject_id")
        private int subjectId;
        /**
         * press_id is parsed as an int, so a JSON value here that is not a number makes Gson throw
         * instead of filling the field.
         */
        @SerializedName("press_id")
        private int pressId;
        @SerializedName("cs_name")
        private String csName;
        @SerializedName("cs_teacher")
        private int csTeacher;
        @SerializedName("cs_addtime")
        private String csAddtime;
        @SerializedName("cs_state")
        private int csState;
        @SerializedName("is_tuijian")
        private int isTuijian;
        @SerializedName("cs_price")
        private int csPrice;
        @SerializedName("cs_picture")
        private String csPicture;
        @SerializedName("listorder")
        private int listorder;
        @SerializedName("sec_numbers")
        private int secNumbers;
        /**
         * For Object fields such as csXuni, labelid and stuNumbers, Gson builds a generic value: a
         * JSON number becomes a Double, a string becomes a String and an object becomes a Map. For
         * example, stu_numbers 12 arrives as the Double 12.0, so casting it to Integer throws
         * ClassCastException.
         */
        @SerializedName("cs_xuni")
        private Object csXuni;
        @SerializedName("cs_brief")
        private String csBrief;
        @SerializedName("mubiao")
        private String mubiao;
        @SerializedName("shihe")
        private String shihe;
        @SerializedName("labelid")
        private Object labelid;
        @SerializedName("stu_numbers")
        private Object stuNumbers;
        @SerializedName("course_type")
        private String courseType;
        @SerializedName("isover")
        private int isover;
        @SerializedName("youxiaoqi")
        private int youxiaoqi;
        /**
         * pre_id exists only in this bean, and getPreId returns 0 if the JSON lacks it.
         */
        @SerializedName("pre_id")
        private int preId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCsName() {
            return csName;
        }

        public void setCsName(String csName) {
            this.csName = csName;
        }

        public int getTyId() {
            return tyId;
        }

        public void setTyId(int tyId) {
            this.tyId = tyId;
        }

        public int getTopId() {
            return topId;
        }

        public void setTopId(int topId) {
            this.topId = topId;
        }

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public int getPressId() {
            return pressId;
        }

        public void setPressId(int pressId) {
            this.pressId = pressId;
        }

        public int getCsTeacher() {
            return csTeacher;
        }

        public void setCsTeacher(int csTeacher) {
            this.csTeacher = csTeacher;
        }

        public String getCsAddtime() {
            return csAddtime;
        }

        public void setCsAddtime(String csAddtime) {
            this.csAddtime = csAddtime;
        }

        public int getCsState() {
            return csState;
        }

        public void setCsState(int csState) {
            this.csState = csState;
        }

        public int getIsTuijian() {
            return isTuijian;
        }

        public void setIsTuijian(int isTuijian) {
            this.isTuijian = isTuijian;
        }

        public int getCsPrice() {
            return csPrice;
        }

        public void setCsPrice(int csPrice) {
            this.csPrice = csPrice;
        }

        public String getCsPicture() {
            // A null or absent cs_picture returns "", so image or string code gets an empty value
            // instead of null; the other String getters return null as is.
            if(csPicture == null){
                return "";
            }
            return csPicture;
        }

        public void setCsPicture(String csPicture) {
            this.csPicture = csPicture;
        }

        public int getListorder() {
            return listorder;
        }

        public void setListorder(int listorder) {
            this.listorder = listorder;
        }

        public int getSecNumbers() {
            return secNumbers;
        }

        public void setSecNumbers(int secNumbers) {
            this.secNumbers = secNumbers;
        }

        public Object getCsXuni() {
            return csXuni;
        }

        public void setCsXuni(Object csXuni) {
            this.csXuni = csXuni;
        }

        public String getCsBrief() {
            return csBrief;
        }

        public void setCsBrief(String csBrief) {
            this.csBrief = csBrief;
        }

        public String getMubiao() {
            return mubiao;
        }

        public void setMubiao(String mubiao) {
            this.mubiao = mubiao;
        }

        public String getShihe() {
            return shihe;
        }

        public void setShihe(String shihe) {
            this.shihe = shihe;
        }

        public Object getLabelid() {
            return labelid;
        }

        public void setLabelid(Object labelid) {
            this.labelid = labelid;
        }

        /**
         * Returns the raw Gson value, so callers must test its type, for example with instanceof
         * Number, before reading a count.
         */
        public Object getStuNumbers() {
            return stuNumbers;
        }

        public void setStuNumbers(Object stuNumbers) {
            this.stuNumbers = stuNumbers;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public int getIsover() {
            return isover;
        }

        public void setIsover(int isover) {
            this.isover = isover;
        }

        /**
         * youxiaoqi, like the other int fields, reads 0 both when the key is missing and when the
         * JSON sends 0.
         */
        public int getYouxiaoqi() {
            return youxiaoqi;
        }

        public void setYouxiaoqi(int youxiaoqi) {
            this.youxiaoqi = youxiaoqi;
        }

        public int getPreId() {
            return preId;
        }

        public void setPreId(int preId) {
            this.preId = preId;
        }
    }
}

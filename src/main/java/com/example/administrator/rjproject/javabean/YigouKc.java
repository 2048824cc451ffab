/*
 * Models a response envelope of int state, String msg and a result list of ResultBean records,
 * each a flat set of int, String and Object fields with paired getters and setters. No
 * @SerializedName annotations appear, so a reflection mapper such as Gson would match JSON keys to
 * the field names exactly, underscores included; renaming a field would therefore change the key
 * it reads. Getters return fields unchanged, with no null fallbacks.
 */
package com.example.administrator.rjproject.javabean;

import java.util.List;

public class YigouKc {

    /**
     * Left at 0 when the input lacks a "state" value, as with any unset int field here.
     */
    private int state;
    private String msg;
    /**
     * Null unless set or supplied; callers should check it before iterating.
     */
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

    /**
     * Static, so instances can be created without an enclosing YigouKc; each holds one result
     * element.
     */
    public static class ResultBean {

        /**
         * Every int field here defaults to 0 when no value is supplied, so 0 also stands for
         * missing.
         */
        private int id;
        private String cs_name;
        private int ty_id;
        private int top_id;
        private int grade_id;
        private int subject_id;
        private int press_id;
        private int cs_teacher;
        /**
         * Stored as a plain string with no date parsing.
         */
        private String cs_addtime;
        private int cs_state;
        private int is_tuijian;
        /**
         * An int, so only whole numbers fit; with Gson a fractional value such as 9.9 would fail
         * to parse instead of being rounded.
         */
        private int cs_price;
        private String cs_picture;
        /**
         * Declared as Object, like cs_xuni and labelid, so a Gson mapping keeps whatever JSON type
         * arrives; a number such as 3 becomes the Double 3.0.
         */
        private Object listorder;
        private int sec_numbers;
        private Object cs_xuni;
        private String cs_brief;
        private String mubiao;
        private String shihe;
        private Object labelid;
        private int stu_numbers;
        /**
         * A String, unlike the int id fields, so a numeric JSON value here would be read as text
         * by Gson.
         */
        private String course_type;
        /**
         * Plain int with no range check; any value supplied is stored as is.
         */
        private int isover;
        private int youxiaoqi;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCs_name() {
            return cs_name;
        }

        public void setCs_name(String cs_name) {
            this.cs_name = cs_name;
        }

        public int getTy_id() {
            return ty_id;
        }

        public void setTy_id(int ty_id) {
            this.ty_id = ty_id;
        }

        public int getTop_id() {
            return top_id;
        }

        public void setTop_id(int top_id) {
            this.top_id = top_id;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public int getPress_id() {
            return press_id;
        }

        public void setPress_id(int press_id) {
            this.press_id = press_id;
        }

        public int getCs_teacher() {
            return cs_teacher;
        }

        public void setCs_teacher(int cs_teacher) {
            this.cs_teacher = cs_teacher;
        }

        public String getCs_addtime() {
            return cs_addtime;
        }

        public void setCs_addtime(String cs_addtime) {
            this.cs_addtime = cs_addtime;
        }

        public int getCs_state() {
            return cs_state;
        }

        public void setCs_state(int cs_state) {
            this.cs_state = cs_state;
        }

        public int getIs_tuijian() {
            return is_tuijian;
        }

        public void setIs_tuijian(int is_tuijian) {
            this.is_tuijian = is_tuijian;
        }

        public int getCs_price() {
            return cs_price;
        }

        public void setCs_price(int cs_price) {
            this.cs_price = cs_price;
        }

        public String getCs_picture() {
            return cs_picture;
        }

        public void setCs_picture(String cs_picture) {
            this.cs_picture = cs_picture;
        }

        /**
         * Returns the raw Object; check its runtime type, for example instanceof Number then
         * intValue(), before casting, since a direct Integer cast fails on a Double.
         */
        public Object getListorder() {
            return listorder;
        }

        public void setListorder(Object listorder) {
            this.listorder = listorder;
        }

        public int getSec_numbers() {
            return sec_numbers;
        }

        public void setSec_numbers(int sec_numbers) {
            this.sec_numbers = sec_numbers;
        }

        public Object getCs_xuni() {
            return cs_xuni;
        }

        public void setCs_xuni(Object cs_xuni) {
            this.cs_xuni = cs_xuni;
        }

        public String getCs_brief() {
            return cs_brief;
        }

        public void setCs_brief(String cs_brief) {
            this.cs_brief = cs_brief;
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

        public int getStu_numbers() {
            return stu_numbers;
        }

        public void setStu_numbers(int stu_numbers) {
            this.stu_numbers = stu_numbers;
        }

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public int getIsover() {
            return isover;
        }

        public void setIsover(int isover) {
            this.isover = isover;
        }

        public int getYouxiaoqi() {
            return youxiaoqi;
        }

        public void setYouxiaoqi(int youxiaoqi) {
            this.youxiaoqi = youxiaoqi;
        }
    }
}

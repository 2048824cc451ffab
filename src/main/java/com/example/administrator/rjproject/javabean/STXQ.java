/*
 * Gson binding target for an envelope of int state, String msg and one result object. ResultBean
 * has the same sixteen keys and Java types as STCS.TiInfoBean but no shared type, so code handling
 * both must be written twice or copy field by field. Every getter returns its field as parsed,
 * with no defaults.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

public class STXQ {

    /**
     * 0 when absent or null in the JSON, which cannot be told apart from a sent 0.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("msg")
    private String msg;
    /**
     * A single object; null when the key is missing, so check it before reading its fields.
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

    public static class ResultBean {

        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        @SerializedName("cs_id")
        private int csId;
        /**
         * An int here, while the post records in ParentXt keep their typeid as a String, so the
         * same key parses to different types across these beans.
         */
        @SerializedName("typeid")
        private int typeid;
        @SerializedName("teacherid")
        private int teacherid;
        /**
         * Plain int, left at 0 when absent.
         */
        @SerializedName("uncertain")
        private int uncertain;
        @SerializedName("stem")
        private String stem;
        @SerializedName("xa")
        private String xa;
        @SerializedName("xb")
        private String xb;
        @SerializedName("xc")
        private String xc;
        @SerializedName("xd")
        private String xd;
        @SerializedName("daan")
        private String daan;
        @SerializedName("analysis")
        private String analysis;
        /**
         * Object-typed: Gson gives a Double for a number, a String for text and a map for an
         * object, so 2 arrives as 2.0 and callers must check the runtime type.
         */
        @SerializedName("grade_id")
        private Object gradeId;
        @SerializedName("subject_id")
        private Object subjectId;
        /**
         * Kept as text; a numeric value is read as its digits rather than as a date.
         */
        @SerializedName("addtime")
        private String addtime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCsId() {
            return csId;
        }

        public void setCsId(int csId) {
            this.csId = csId;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }

        public int getUncertain() {
            return uncertain;
        }

        public void setUncertain(int uncertain) {
            this.uncertain = uncertain;
        }

        public String getStem() {
            return stem;
        }

        public void setStem(String stem) {
            this.stem = stem;
        }

        public String getXa() {
            return xa;
        }

        public void setXa(String xa) {
            this.xa = xa;
        }

        public String getXb() {
            return xb;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public String getXc() {
            return xc;
        }

        public void setXc(String xc) {
            this.xc = xc;
        }

        public String getXd() {
            return xd;
        }

        public void setXd(String xd) {
            this.xd = xd;
        }

        public String getDaan() {
            return daan;
        }

        public void setDaan(String daan) {
            this.daan = daan;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public Object getGradeId() {
            return gradeId;
        }

        public void setGradeId(Object gradeId) {
            this.gradeId = gradeId;
        }

        public Object getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(Object subjectId) {
            this.subjectId = subjectId;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}

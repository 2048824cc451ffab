/*
 * Models a response envelope whose int state and String msg sit beside a result list of ResultBean
 * records, each record holding ids, text fields and two loosely typed Object fields. Gson fills
 * the fields by reflection through the @SerializedName keys, so the annotation strings, not the
 * Java names, decide which JSON key lands where. The setters exist for building or editing
 * instances by hand.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WQ {

    /**
     * An absent "state" key leaves 0, the int default, so 0 cannot be told apart from a missing
     * value.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("msg")
    private String msg;
    /**
     * Stays null when the JSON has no "result" key and becomes an empty list for an empty array,
     * so callers should check for null before iterating.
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

    /**
     * Static, so it can be instantiated without an enclosing WQ; each element of the result array
     * becomes one ResultBean.
     */
    public static class ResultBean {

        @SerializedName("id")
        private int id;

        @SerializedName("title")
        private String title;
        /**
         * The Java name differs from the "cs_id" key, so renaming the field is harmless but
         * editing the annotation string changes which key is read; the same holds for gradeId and
         * subjectId.
         */
        @SerializedName("cs_id")
        private int csId;
        @SerializedName("uncertain")
        private int uncertain;
        @SerializedName("typeid")
        private int typeid;
        @SerializedName("teacherid")
        private int teacherid;
        /**
         * Kept as the raw string from the JSON; no date parsing happens here.
         */
        @SerializedName("addtime")
        private String addtime;
        @SerializedName("stem")
        private String stem;
        /**
         * Declared as Object, so Gson stores whatever JSON type arrives: a number such as 5
         * becomes the Double 5.0, a string stays a String, and null stays null, so casting
         * straight to Integer throws ClassCastException.
         */
        @SerializedName("grade_id")
        private Object gradeId;
        @SerializedName("subject_id")
        private Object subjectId;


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

/*
 * Gson binding target for one item that pairs a text id and an int score with a nested info
 * object. TiInfoBean carries the same sixteen keys, with the same Java types, as STXQ.ResultBean,
 * but the two are separate classes, so moving data between them means copying each field. No
 * getter substitutes defaults: missing strings come back null, missing ints 0, and a missing
 * ti_info leaves getTiInfo() null.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

public class STCS {

    /**
     * Text, while TiInfoBean.id is an int; a numeric JSON value is still accepted here and read as
     * its text, so 12 becomes "12" and must be parsed before comparing with getTiInfo().getId().
     */
    @SerializedName("ti_id")
    private String tiId;
    /**
     * Missing or JSON null leaves 0, the same as a real score of zero.
     */
    @SerializedName("ti_score")
    private int tiScore;
    /**
     * Null when the key is absent, so getTiInfo() needs a check before its fields are read.
     */
    @SerializedName("ti_info")
    private TiInfoBean tiInfo;

    public String getTiId() {
        return tiId;
    }

    public void setTiId(String tiId) {
        this.tiId = tiId;
    }

    public int getTiScore() {
        return tiScore;
    }

    public void setTiScore(int tiScore) {
        this.tiScore = tiScore;
    }

    public TiInfoBean getTiInfo() {
        return tiInfo;
    }

    public void setTiInfo(TiInfoBean tiInfo) {
        this.tiInfo = tiInfo;
    }

    public static class TiInfoBean {

        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        @SerializedName("cs_id")
        private int csId;
        @SerializedName("typeid")
        private int typeid;
        @SerializedName("teacherid")
        private int teacherid;
        @SerializedName("uncertain")
        private int uncertain;
        @SerializedName("stem")
        private String stem;
        /**
         * xa, xb, xc and xd are four separate nullable strings; no getter joins them or fills
         * blanks.
         */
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
         * Object-typed like subjectId: a JSON number arrives as a Double, so 3 is read as 3.0, and
         * text arrives as a String.
         */
        @SerializedName("grade_id")
        private Object gradeId;
        @SerializedName("subject_id")
        private Object subjectId;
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

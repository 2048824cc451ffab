/*
 * Gson binding target for one flat record of six fields, three int ids, an answer string, an int
 * submit_time and a name string, read straight from the JSON keys with no defaults in any getter.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

public class QiangDa {

    @SerializedName("id")
    private int id;
    @SerializedName("student_id")
    private int studentId;
    @SerializedName("qiang_da_id")
    private int qiangDaId;
    @SerializedName("answer")
    private String answer;
    /**
     * An int, so a missing key leaves 0, and a JSON number with a fraction or beyond the int range
     * makes Gson fail the parse instead of truncating.
     */
    @SerializedName("submit_time")
    private int submitTime;
    @SerializedName("student_naame")
    private String studentNaame;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getQiangDaId() {
        return qiangDaId;
    }

    public void setQiangDaId(int qiangDaId) {
        this.qiangDaId = qiangDaId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(int submitTime) {
        this.submitTime = submitTime;
    }

    public String getStudentNaame() {
        return studentNaame;
    }

    public void setStudentNaame(String studentNaame) {
        this.studentNaame = studentNaame;
    }
}

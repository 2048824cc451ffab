/*
 * Collects request values as Strings through setters and turns them into key-value maps for three
 * different requests. createCommitParams sends a student id and qdId, getKc sends course filters
 * and paging, and getClassS sends a token and ClassId. Each builder makes a new HashMap on every
 * call, so editing a returned map does not change the bean. Fields that were never set go into the
 * map as null values, which HashMap accepts.
 */
package com.example.administrator.rjproject.javabean;

import java.util.HashMap;
import java.util.Map;

/**
 * describe:提交参数
 */

public class CommitParam {
    private String studentId;
    private String qdId;
    private String gradeId;
    private String topId;
    private String subjectId;
    private String pressId;
    private String page;
    private String pageNum;
    private String type;
    private String edStr;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEdStr() {
        return edStr;
    }

    public void setEdStr(String edStr) {
        this.edStr = edStr;
    }

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getPressId() {
        return pressId;
    }

    public void setPressId(String pressId) {
        this.pressId = pressId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getQdId() {
        return qdId;
    }

    public void setQdId(String qdId) {
        this.qdId = qdId;
    }

    public CommitParam() {
    }

    /**
     * Only studentId and qdId are read, so the other fields have no effect on this map.
     */
    public Map<String, String> createCommitParams() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", studentId);
        map.put("qiang_da_id", qdId);
        return map;
    }

    /**
     * edStr and type must be set before this runs, because equals is called on each and a null
     * throws NullPointerException. For example, with edStr "abc" and type "", the map holds seven
     * keys plus keywords=abc, and course_type is "".
     */
    public Map<String,String> getKc(){
        Map<String,String>map = new HashMap<>();
        map.put("top_id",topId);
        map.put("grade_id",gradeId);
        map.put("subject_id",subjectId);
        map.put("press_id",pressId);
        map.put("page",page);
        map.put("page_num",pageNum);
        map.put("course_type",type);
        // keywords is added only for a non-empty search string, so an empty edStr leaves the key
        // out instead of sending "".
        if(!edStr.equals("")){
            map.put("keywords",edStr);
        }
        if(!type.equals("")){
            map.put("course_type",type);
        }
        return map;
    }

    public Map<String,String> getClassS(){
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("class_id",ClassId);
        return map;
    }

    /**
     * ClassId and token are read only by getClassS; Java allows them to be declared after the
     * method that uses them.
     */
    private String ClassId;
    private String token;

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

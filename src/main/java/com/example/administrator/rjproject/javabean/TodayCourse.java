/*
 * Holds a num and course string pair set by the constructor; the fields are public, so they can
 * also be reassigned directly.
 */
package com.example.administrator.rjproject.javabean;

public class TodayCourse {


    public String num;
    public String course;


    public TodayCourse(String num,String course) {
        this.num = num;
        this.course = course;
    }


    public String getNum() {
        return num;
    }

    public String getCourse() {
        return course;
    }
}

/*
 * Holds the parsed teacher list, which is nested one level deeper than the other list replies: the
 * "result" object wraps a "teachers" array. The field names match the JSON keys directly, so none
 * of them needs @SerializedName.
 */
package com.example.administrator.rjproject.javabean;

import java.util.List;

/**
 * Q&A teachers (getTeacherList); an empty accid means the teacher is offline.
 */
public class TeacherListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<TeachersBean> teachers;

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public static class TeachersBean {

            /**
             * Because an empty value marks an offline teacher, check this for empty as well as for
             * null.
             */
            private String accid;
            private String name;
            private String avatar;
            /**
             * The score and the answer count are both held as strings, so parse them before doing
             * any arithmetic.
             */
            private String score;
            private String answer_num;

            public String getAccid() {
                return accid;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getScore() {
                return score;
            }

            public String getAnswer_num() {
                return answer_num;
            }
        }
    }
}

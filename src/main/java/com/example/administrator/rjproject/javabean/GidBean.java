package com.example.administrator.rjproject.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Grades grouped by school type (api/all/get_type_grade_list); the payload is a list of ResultBean.
 */
public class GidBean {

    public static class ResultBean {

        public String type;
        public List<GradeBean> grade;

        /**
         * A selectable grade, level 0 of the grade grid. select is client-side only.
         */
        public static class GradeBean implements MultiItemEntity {

            public int gid;
            public String grade_name;
            public boolean select;

            @Override
            public int getItemType() {
                return 0;
            }
        }
    }
}

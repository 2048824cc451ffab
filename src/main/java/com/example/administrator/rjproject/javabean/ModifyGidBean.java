package com.example.administrator.rjproject.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Section header of the grade grid (level 1): the school type name.
 */
public class ModifyGidBean implements MultiItemEntity {

    public String gradeName;

    public ModifyGidBean(String gradeName) {
        this.gradeName = gradeName;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}

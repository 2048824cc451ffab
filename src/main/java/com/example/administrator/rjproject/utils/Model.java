package com.example.administrator.rjproject.utils;

/**
 * 答题卡的一道题: title 为题目 id, check 为已选的单选项(1-4 为 A-D, 5/6 为对/错, 0 未选),
 * type 为题型(1 选择, 2 填空, 3 判断, 4 问答)
 */
public class Model {

    public int title;
    public int check;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

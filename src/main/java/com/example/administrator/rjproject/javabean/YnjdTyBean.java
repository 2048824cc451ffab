/*
 * Holds one Q&A time package, with its type and sale price kept as strings.
 */
package com.example.administrator.rjproject.javabean;

/**
 * A Q&A time package (answer/index/get_answer_type); select is client-side only.
 */
public class YnjdTyBean {

    private String answer_type;
    private String sale_price;
    /**
     * Absent from the JSON, so Gson leaves it false; only setSelect changes it.
     */
    private boolean select;

    public String getAnswer_type() {
        return answer_type;
    }

    public String getSale_price() {
        return sale_price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

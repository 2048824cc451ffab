/*
 * Gson binding target for one flat row of eight String fields keyed keci and seven xingqi* keys,
 * with plain getters and setters and no defaults, so any absent key comes back null.
 */
package com.example.administrator.rjproject.javabean;

import com.google.gson.annotations.SerializedName;

public class Table {

    /**
     * Every field is a String, so a JSON number under any of these keys is read as its text, for
     * example 2 as "2", while a JSON object or array makes Gson fail.
     */
    @SerializedName("keci")
    private String keci;
    @SerializedName("xingqiyi")
    private String xingqiyi;
    @SerializedName("xingqier")
    private String xingqier;
    @SerializedName("xingqisan")
    private String xingqisan;
    @SerializedName("xingqisi")
    private String xingqisi;
    @SerializedName("xingqiwu")
    private String xingqiwu;
    @SerializedName("xingqiliu")
    private String xingqiliu;
    @SerializedName("xingqiri")
    private String xingqiri;

    public String getKeci() {
        return keci;
    }

    public void setKeci(String keci) {
        this.keci = keci;
    }

    public String getXingqiyi() {
        return xingqiyi;
    }

    public void setXingqiyi(String xingqiyi) {
        this.xingqiyi = xingqiyi;
    }

    public String getXingqier() {
        return xingqier;
    }

    public void setXingqier(String xingqier) {
        this.xingqier = xingqier;
    }

    public String getXingqisan() {
        return xingqisan;
    }

    public void setXingqisan(String xingqisan) {
        this.xingqisan = xingqisan;
    }

    public String getXingqisi() {
        return xingqisi;
    }

    public void setXingqisi(String xingqisi) {
        this.xingqisi = xingqisi;
    }

    public String getXingqiwu() {
        return xingqiwu;
    }

    public void setXingqiwu(String xingqiwu) {
        this.xingqiwu = xingqiwu;
    }

    public String getXingqiliu() {
        return xingqiliu;
    }

    public void setXingqiliu(String xingqiliu) {
        this.xingqiliu = xingqiliu;
    }

    public String getXingqiri() {
        return xingqiri;
    }

    public void setXingqiri(String xingqiri) {
        this.xingqiri = xingqiri;
    }
}

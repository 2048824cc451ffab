/*
 * Plain data holder for one entry shown by ProductsAdapter. object selects how the row is drawn
 * and what a tap opens ("news", "videos", "docs" or "others"), and fileUrl is the target that is
 * opened or downloaded.
 */
package com.example.administrator.rjproject.adapter;

/**
 * Product 实体
 */

public class Product {
    public String imageUrl;
    public String title;
    public String fileUrl;
    public String content;
    public String from;
    public String id;
    public String object;//类型：视频，等
    public String hint;//阅读人数

    /**
     * The arguments run id, title, content, from, imageUrl, object, hint, fileUrl, which is not
     * the order of the fields.
     */
    public Product( String id,String title, String content,String from, String imageUrl,String object,String hint, String fileUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.from = from;
        this.id = id;
        this.object = object;
        this.hint = hint;
        this.fileUrl = fileUrl;
        this.content = content;
    }
}

/*
 * List item that carries a title and an object string and reports its view type through a
 * TypeFactory.
 */
package com.example.administrator.rjproject.adapter;

public class Category implements com.example.administrator.rjproject.adapter.Visitable {
    public String title;
    public String object;

    public Category(String title, String object) {
        this.title = title;
        this.object = object;
    }

    /**
     * Passes itself to the factory, so the factory's Category overload picks the view type.
     */
    @Override
    public int type(com.example.administrator.rjproject.adapter.TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}

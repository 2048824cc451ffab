package com.example.administrator.rjproject.adapter;

import java.util.List;

/**
 * The products shown in one grid row under a Category.
 */
public class ProductList implements Visitable {
    public List<Product> products;

    public ProductList(List<Product> products) {
        this.products = products;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}

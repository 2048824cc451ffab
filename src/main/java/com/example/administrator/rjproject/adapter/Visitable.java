package com.example.administrator.rjproject.adapter;

/**
 * An item of MainAdapter; it asks the factory for its own view type.
 */
public interface Visitable {
    int type(TypeFactory typeFactory);
}

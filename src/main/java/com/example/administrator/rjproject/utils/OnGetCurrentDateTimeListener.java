/*
 * Single-method listener; the callback takes no arguments and returns nothing.
 */
package com.example.administrator.rjproject.utils;

/**
 * TimeThreadUtil 每秒在主线程回调一次
 */
public interface OnGetCurrentDateTimeListener {
    void onGetDateTime();
}

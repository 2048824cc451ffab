/*
 * Groups shared int constants: one count limit of 8 and four distinct codes, numbered 0 through 3.
 */
package com.example.administrator.rjproject.utils;

public interface ForResult {
    int MAX_SELECT_COUNT = 8;
    int CHOOSE_PICTURE = 0;
    int TAKE_PICTURE = 1;
    int CROP_SMALL_PICTURE = 2;
    int REQUEST_CODE_SELECT_IMG = 3;//图片选择器标识
}

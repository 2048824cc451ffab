/*
 * Validates registration input by whole-string regex matching; a null value fails instead of
 * throwing, and only the user name allows underscores.
 */
package com.example.administrator.rjproject.utils;

/**
 * 注册时的用户名、密码校验
 */
public class StringUtils {

    /** 用户名: 4-16位字母、数字或下划线 */
    public static boolean regexUserName(String userName) {
        return userName != null && userName.matches("^[a-zA-Z0-9_]{4,16}$");
    }

    /** 密码: 6-16位字母或数字 */
    public static boolean regexPwd(String pwd) {
        return pwd != null && pwd.matches("^[a-zA-Z0-9]{6,16}$");
    }
}

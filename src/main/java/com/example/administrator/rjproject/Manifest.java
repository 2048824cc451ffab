/*
 * Holds custom permission names as string constants, so code can request or check them without
 * retyping the literals.
 */
package com.example.administrator.rjproject;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.example.administrator.rjproject.permission.JPUSH_MESSAGE";
    public static final String RECEIVE_MSG = "com.netease.nim.education.test.permission.RECEIVE_MSG";
  }
}

/*
 * Holds a user id and name in two public fields.
 */
package com.example.administrator.rjproject.javabean;

public class Zan {
	public int userId;
	public String userName;
}

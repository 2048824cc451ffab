/*
 * Holds four strings, title, myAnswer, rightKey and readOver, all set at once by the only
 * constructor and replaceable one by one through setters.
 */
package com.example.administrator.rjproject.javabean;

public class WorkBean {

	private String title;
	private String myAnswer;
	private String rightKey;
	private String readOver;



	/**
	 * Arguments follow field order; all are String, so swapped arguments still compile.
	 */
	public WorkBean(String title, String myAnswer, String rightKey, String readOver) {
		this.title = title;
		this.myAnswer = myAnswer;
		this.rightKey = rightKey;
		this.readOver = readOver;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMyAnswer() {
		return myAnswer;
	}

	public void setMyAnswer(String myAnswer) {
		this.myAnswer = myAnswer;
	}

	public String getRightKey() {
		return rightKey;
	}

	public void setRightKey(String rightKey) {
		this.rightKey = rightKey;
	}

	public String getReadOver() {
		return readOver;
	}

	public void setReadOver(String readOver) {
		this.readOver = readOver;
	}
}

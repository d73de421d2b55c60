/*
 * Wraps one Message string, which is null until setMessage is called.
 */
package com.talvolor.goodreadingstudent.entity;

public class StudentLoadNotifyEntity {

	private String Message;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}
}

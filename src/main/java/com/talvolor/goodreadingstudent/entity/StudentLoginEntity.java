/*
 * Holds the result of a student login: avatar, member id, name, token, mobile and a boolean
 * IsAlreadySuccess, each behind a plain getter and setter with no checks.
 */
package com.talvolor.goodreadingstudent.entity;

public class StudentLoginEntity {

	private String Avatar;
	private String MemberId;
	private boolean IsAlreadySuccess;
	private String Name;
	private String Token;
	private String Mobile;

	public String getToken() {
		return Token;
	}

	/**
	 * The lower-case parameter lets the plain assignment reach the field. Token stays null until
	 * this method runs.
	 */
	public void setToken(String token) {
		Token = token;
	}

	public String getAvatar() {
		return Avatar;
	}

	public void setAvatar(String Avatar) {
		this.Avatar = Avatar;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String MemberId) {
		this.MemberId = MemberId;
	}

	/**
	 * JavaBeans introspection strips the is prefix from a boolean getter, so this getter exposes a
	 * property named isAlreadySuccess. The field defaults to false.
	 */
	public boolean isIsAlreadySuccess() {
		return IsAlreadySuccess;
	}

	public void setIsAlreadySuccess(boolean IsAlreadySuccess) {
		this.IsAlreadySuccess = IsAlreadySuccess;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}
}

/*
 * Holds a student's profile: MemberId, name, avatar, school, LibraryName, ActiveCode, GradeClass,
 * and the three int counters SunNum, MoonNum and StarNum. Every member is a plain getter or setter
 * with no checks. Strings stay null and counters stay 0 until they are set, so callers that show
 * these values must allow for null.
 */
package com.talvolor.goodreadingstudent.entity;

public class StudentInfoEntity {

	private String MemberId;
	private String Name;
	private String Avatar;
	private int SunNum;
	private int MoonNum;
	private int StarNum;
	private String School;
	private String LibraryName;
	private String ActiveCode;
	private String GradeClass;

	public String getGradeClass() {
		return GradeClass;
	}

	/**
	 * Each setter's parameter has the same name as its field, so this. is what makes the
	 * assignment reach the field instead of the parameter.
	 */
	public void setGradeClass(String GradeClass) {
		this.GradeClass = GradeClass;
	}

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String MemberId) {
		this.MemberId = MemberId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getAvatar() {
		return Avatar;
	}

	public void setAvatar(String Avatar) {
		this.Avatar = Avatar;
	}

	public int getSunNum() {
		return SunNum;
	}

	public void setSunNum(int SunNum) {
		this.SunNum = SunNum;
	}

	public int getMoonNum() {
		return MoonNum;
	}

	public void setMoonNum(int MoonNum) {
		this.MoonNum = MoonNum;
	}

	public int getStarNum() {
		return StarNum;
	}

	public void setStarNum(int StarNum) {
		this.StarNum = StarNum;
	}

	public String getSchool() {
		return School;
	}

	public void setSchool(String School) {
		this.School = School;
	}

	public String getLibraryName() {
		return LibraryName;
	}

	public void setLibraryName(String LibraryName) {
		this.LibraryName = LibraryName;
	}

	public String getActiveCode() {
		return ActiveCode;
	}

	public void setActiveCode(String ActiveCode) {
		this.ActiveCode = ActiveCode;
	}
}

/*
 * Holds one class record as plain values: a string id, province, city and school names as text,
 * and Grade and ClassNo as ints, each read and written through a getter and setter pair.
 */
package com.talvolor.goodreadingstudent.entity;

public class MemberLoadClassEntity {

    private String ClassId;
    private String Province;
    private String City;
    private String School;
    /**
     * Grade and ClassNo have no range check and both read 0 until set.
     */
    private int Grade;
    private int ClassNo;

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getSchool() {
        return School;
    }

    public void setSchool(String school) {
        School = school;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public int getClassNo() {
        return ClassNo;
    }

    public void setClassNo(int classNo) {
        ClassNo = classNo;
    }
}

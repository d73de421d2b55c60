/*
 * Holds a single int StarNum with a getter and setter; it reads 0 until set.
 */
package com.talvolor.goodreadingstudent.entity;

public class HomeworkAddEntity {

    private int StarNum;

    public int getStarNum() {
        return StarNum;
    }

    public void setStarNum(int StarNum) {
        this.StarNum = StarNum;
    }
}

/*
 * Holds an integer star count, 0 when never set, and a display message string, each with a plain
 * getter and setter.
 */
package com.talvolor.goodreadingstudent.entity;

public class BookSetBookNumEntity {

    private int StarNum;
    private String DisplayMessage;

    public int getStarNum() {
        return StarNum;
    }

    public void setStarNum(int starNum) {
        StarNum = starNum;
    }

    public String getDisplayMessage() {
        return DisplayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        DisplayMessage = displayMessage;
    }
}

/*
 * Holds an int star count and a text message, each set and read through one getter and setter
 * pair; StarNum reads 0 until set.
 */
package com.talvolor.goodreadingstudent.entity;

public class ReadingFinishReadingEntity {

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

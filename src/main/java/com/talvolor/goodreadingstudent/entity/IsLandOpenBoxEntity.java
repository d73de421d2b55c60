/*
 * Holds two ints, ContinueDays and StarNum, as a plain mutable pair; both read 0 until set, so an
 * unset value looks like a real zero.
 */
package com.talvolor.goodreadingstudent.entity;

public class IsLandOpenBoxEntity {

    private int ContinueDays;
    private int StarNum;

    public int getContinueDays() {
        return ContinueDays;
    }

    public void setContinueDays(int ContinueDays) {
        this.ContinueDays = ContinueDays;
    }

    public int getStarNum() {
        return StarNum;
    }

    public void setStarNum(int StarNum) {
        this.StarNum = StarNum;
    }
}

/*
 * Pairs an int iconId with a String iconStr as a plain mutable holder; accessors read and write
 * the fields directly with no checks.
 */
package com.talvolor.goodreadingstudent.entity;

public class HomepageHeadviewMenuEntity {
    private int iconId;
    private String iconStr;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getIconStr() {
        return iconStr;
    }

    public void setIconStr(String iconStr) {
        this.iconStr = iconStr;
    }
}

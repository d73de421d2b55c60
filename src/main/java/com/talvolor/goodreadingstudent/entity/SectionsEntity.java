/*
 * Stores one page range given to its constructor, with no check that StartPage is at most EndPage.
 */
package com.talvolor.goodreadingstudent.entity;

public class SectionsEntity {

    /**
     * StartPage : 1
     * EndPage : 33
     */

    public SectionsEntity(int StartPage, int EndPage) {
        this.StartPage = StartPage;
        this.EndPage = EndPage;
    }

    private int StartPage;
    private int EndPage;
}

package com.talvolor.goodreadingstudent.entity;

/**
 * One tab of the ranking screen: the ranking type (1 suns, 2 books, 3 reading time) and the tab
 * title.
 */
public class RankingTitleEntity {

    private int Type;

    private String TitleName;

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String TitleName) {
        this.TitleName = TitleName;
    }
}

/*
 * Holds the values of one reading record: a string id, two int counts, two booleans and a text
 * message, each with a plain getter and setter.
 */
package com.talvolor.goodreadingstudent.entity;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives one from the
 * fields and methods. Changing them breaks reading of instances serialized before.
 */
public class ReadingAddRecordEntity implements Serializable {

    private String ReadingRecordId;
    private int ReadPages;
    private int PlanSunNum;
    /**
     * The boolean getters are isIsHaveQuestion and isNeedFinishAction, following the is-prefix
     * bean pattern.
     */
    private boolean IsHaveQuestion;
    private boolean NeedFinishAction;
    private String DisplayMessage;

    public String getReadingRecordId() {
        return ReadingRecordId;
    }

    public void setReadingRecordId(String readingRecordId) {
        ReadingRecordId = readingRecordId;
    }

    public boolean isNeedFinishAction() {
        return NeedFinishAction;
    }

    public void setNeedFinishAction(boolean needFinishAction) {
        NeedFinishAction = needFinishAction;
    }

    public int getReadPages() {
        return ReadPages;
    }

    public void setReadPages(int readPages) {
        ReadPages = readPages;
    }

    public int getPlanSunNum() {
        return PlanSunNum;
    }

    public void setPlanSunNum(int planSunNum) {
        PlanSunNum = planSunNum;
    }

    public boolean isIsHaveQuestion() {
        return IsHaveQuestion;
    }

    public void setIsHaveQuestion(boolean isHaveQuestion) {
        IsHaveQuestion = isHaveQuestion;
    }

    public String getDisplayMessage() {
        return DisplayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        DisplayMessage = displayMessage;
    }
}

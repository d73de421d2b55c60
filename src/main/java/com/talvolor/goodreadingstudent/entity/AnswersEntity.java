/*
 * Holds one answer choice as a question id, the chosen option id and an order number, set by the
 * constructor and changeable through plain getters and setters.
 */
package com.talvolor.goodreadingstudent.entity;

public class AnswersEntity {
    private String QuestionId;
    private String QuestionOptionId;
    /**
     * Stored as given to the constructor or setter; no range is checked.
     */
    private int OrderNo;

    public AnswersEntity(String questionId, String questionOptionId, int orderNo) {
        QuestionId = questionId;
        QuestionOptionId = questionOptionId;
        OrderNo = orderNo;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getQuestionOptionId() {
        return QuestionOptionId;
    }

    public void setQuestionOptionId(String questionOptionId) {
        QuestionOptionId = questionOptionId;
    }

    public int getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(int orderNo) {
        OrderNo = orderNo;
    }
}

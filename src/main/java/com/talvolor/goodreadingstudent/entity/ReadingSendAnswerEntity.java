/*
 * Holds the two values returned after answers are submitted: an int TestSunNum and a message text
 * for display.
 */
package com.talvolor.goodreadingstudent.entity;

/**
 * 阅读 提交答案 后获得的对象
 */
public class ReadingSendAnswerEntity {

    /**
     * TestSunNum : 0
     * DisplayMessage : 做对题目也是一种依赖，你要相信所有的题目都难不到你！加油！
     */

    private int TestSunNum;
    /**
     * The message is kept as given and reads null if never set.
     */
    private String DisplayMessage;

    public int getTestSunNum() {
        return TestSunNum;
    }

    public void setTestSunNum(int TestSunNum) {
        this.TestSunNum = TestSunNum;
    }

    public String getDisplayMessage() {
        return DisplayMessage;
    }

    public void setDisplayMessage(String DisplayMessage) {
        this.DisplayMessage = DisplayMessage;
    }
}

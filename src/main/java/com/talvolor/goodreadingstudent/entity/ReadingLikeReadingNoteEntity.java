/*
 * Holds a like flag and a like count side by side. Setting one does not update the other, so
 * callers keep them consistent.
 */
package com.talvolor.goodreadingstudent.entity;

public class ReadingLikeReadingNoteEntity {

    private boolean IsLike;
    private int LikeNum;

    public boolean isIsLike() {
        return IsLike;
    }

    public void setIsLike(boolean isLike) {
        IsLike = isLike;
    }

    public int getLikeNum() {
        return LikeNum;
    }

    public void setLikeNum(int likeNum) {
        LikeNum = likeNum;
    }
}

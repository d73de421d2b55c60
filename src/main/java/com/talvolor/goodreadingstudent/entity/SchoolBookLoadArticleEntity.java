/*
 * Describes one loaded article: its id, title, book name, two default values and a list of
 * StudentVoicesBean entries. Each entry gives a student's id, name, avatar, check-in text and
 * three counts. All values are stored as set, and none is derived from another.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class SchoolBookLoadArticleEntity {

    /**
     * ArticleId : c4001063-f6fe-4315-bd71-17769d481e8a
     * Title : 《燕子》
     * BookName : 稻草人
     * DefaultMinutes : 6
     * DefaultVoiceUrl : 0
     */

    private String ArticleId;
    private String Title;
    private String BookName;
    /**
     * DefaultMinutes is an int that reads 0 when unset, the same as an explicit zero.
     */
    private int DefaultMinutes;
    /**
     * Declared int, matching the number in the sample, so a missing value reads 0 and text cannot
     * be stored without changing both the field and its accessors.
     */
    private int DefaultVoiceUrl;
    /**
     * Null until set, and returned by reference rather than copied.
     */
    private List<StudentVoicesBean> StudentVoices;

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String ArticleId) {
        this.ArticleId = ArticleId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String BookName) {
        this.BookName = BookName;
    }

    public int getDefaultMinutes() {
        return DefaultMinutes;
    }

    public void setDefaultMinutes(int DefaultMinutes) {
        this.DefaultMinutes = DefaultMinutes;
    }

    public int getDefaultVoiceUrl() {
        return DefaultVoiceUrl;
    }

    public void setDefaultVoiceUrl(int DefaultVoiceUrl) {
        this.DefaultVoiceUrl = DefaultVoiceUrl;
    }

    public List<StudentVoicesBean> getStudentVoices() {
        return StudentVoices;
    }

    public void setStudentVoices(List<StudentVoicesBean> StudentVoices) {
        this.StudentVoices = StudentVoices;
    }

    /**
     * Name and Avatar do not appear in the sample, so entries may carry null for both while
     * StudentId is set.
     */
    public static class StudentVoicesBean {
        /**
         * StudentId : 092be3c0-0be0-4b24-a06f-968d3b156cb9
         * Minutes : 6
         * Checkintime :
         * LikeNum : 0
         * MoonNum : 0
         */

        private String StudentId;
        private String Name;
        private String Avatar;
        /**
         * Check-in time is raw text and is never parsed as a date here.
         */
        private String Checkintime;
        /**
         * Minutes, LikeNum and MoonNum are independent ints that default to 0, and none is derived
         * from another.
         */
        private int Minutes;
        private int LikeNum;
        private int MoonNum;

        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String StudentId) {
            this.StudentId = StudentId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getCheckintime() {
            return Checkintime;
        }

        public void setCheckintime(String Checkintime) {
            this.Checkintime = Checkintime;
        }

        public int getMinutes() {
            return Minutes;
        }

        public void setMinutes(int Minutes) {
            this.Minutes = Minutes;
        }

        public int getLikeNum() {
            return LikeNum;
        }

        public void setLikeNum(int LikeNum) {
            this.LikeNum = LikeNum;
        }

        public int getMoonNum() {
            return MoonNum;
        }

        public void setMoonNum(int MoonNum) {
            this.MoonNum = MoonNum;
        }
    }
}

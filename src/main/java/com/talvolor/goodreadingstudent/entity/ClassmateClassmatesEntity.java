/*
 * Wraps a list of classmates, each with a member id, avatar and name, a student number, sun, moon
 * and star counts, counts of books being read and already read, and a homework ratio. All values
 * are plain fields with getters and setters, with ints defaulting to 0 and strings to null when
 * never set.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class ClassmateClassmatesEntity {

    /**
     * Null until setClassmates is called; the getter hands back the stored list, not a copy.
     */
    private List<ClassmatesBean> Classmates;

    public List<ClassmatesBean> getClassmates() {
        return Classmates;
    }

    public void setClassmates(List<ClassmatesBean> Classmates) {
        this.Classmates = Classmates;
    }

    public static class ClassmatesBean {

        private String MemberId;
        private String Avatar;
        private String Name;
        /**
         * Held as an int, so it compares numerically and cannot keep leading zeros.
         */
        private int StudentNo;
        private int SunNum;
        private int MoonNum;
        private int StarNum;
        /**
         * ReadingNum and ReadNum are separate counts, and neither is derived from the other here.
         */
        private int ReadingNum;
        private int ReadNum;
        /**
         * Stored as an int with no range check; any scaling, such as reading it as a percentage,
         * is up to the code that uses it.
         */
        private int HomeworkRatio;

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String MemberId) {
            this.MemberId = MemberId;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getStudentNo() {
            return StudentNo;
        }

        public void setStudentNo(int StudentNo) {
            this.StudentNo = StudentNo;
        }

        public int getSunNum() {
            return SunNum;
        }

        public void setSunNum(int SunNum) {
            this.SunNum = SunNum;
        }

        public int getMoonNum() {
            return MoonNum;
        }

        public void setMoonNum(int MoonNum) {
            this.MoonNum = MoonNum;
        }

        public int getStarNum() {
            return StarNum;
        }

        public void setStarNum(int StarNum) {
            this.StarNum = StarNum;
        }

        public int getReadingNum() {
            return ReadingNum;
        }

        public void setReadingNum(int ReadingNum) {
            this.ReadingNum = ReadingNum;
        }

        public int getReadNum() {
            return ReadNum;
        }

        public void setReadNum(int ReadNum) {
            this.ReadNum = ReadNum;
        }

        public int getHomeworkRatio() {
            return HomeworkRatio;
        }

        public void setHomeworkRatio(int HomeworkRatio) {
            this.HomeworkRatio = HomeworkRatio;
        }
    }
}

/*
 * Holds a list of StudentsBean entries, each with a name, member id, avatar and book count, plus a
 * lower-case isCheck flag.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class LibraryListClassMatesEntity {

    private List<StudentsBean> Students;

    public List<StudentsBean> getStudents() {
        return Students;
    }

    public void setStudents(List<StudentsBean> Students) {
        this.Students = Students;
    }

    public static class StudentsBean {
        /**
         * isCheck is declared apart from the other fields and starts false; its accessors are
         * isCheck and setCheck, and nothing in this class ties it to the other fields.
         */
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        private String Name;
        private String MemberId;
        private String Avatar;
        /**
         * BooksNum is stored as given and not derived from any book list here.
         */
        private int BooksNum;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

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

        public int getBooksNum() {
            return BooksNum;
        }

        public void setBooksNum(int BooksNum) {
            this.BooksNum = BooksNum;
        }
    }
}

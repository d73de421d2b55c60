/*
 * Holds the list of school textbooks, and each BooksBean gives an id, an icon, a title and a
 * current-grade flag.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class SchoolBookHomeEntity {

    /**
     * Null until set; callers must treat a null list and an empty list as separate cases.
     */
    private List<BooksBean> Books;
    public List<BooksBean> getBooks() {
        return Books;
    }

    public void setBooks(List<BooksBean> Books) {
        this.Books = Books;
    }

    /**
     * SchoolBookId is a String even though the sample shows a numeric value, so ids compare with
     * equals and sort as text rather than as numbers.
     */
    public static class BooksBean {
        /**
         * SchoolBookId : 17
         * Title : 阅读
         * IsCurrentGrade : true
         */

        private String SchoolBookId;
        private String IconUrl;
        private String Title;
        /**
         * Defaults to false, so an entry whose flag was never set is treated as not current.
         */
        private boolean IsCurrentGrade;

        public String getSchoolBookId() {
            return SchoolBookId;
        }

        public void setSchoolBookId(String SchoolBookId) {
            this.SchoolBookId = SchoolBookId;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public boolean isIsCurrentGrade() {
            return IsCurrentGrade;
        }

        public void setIsCurrentGrade(boolean IsCurrentGrade) {
            this.IsCurrentGrade = IsCurrentGrade;
        }
    }
}

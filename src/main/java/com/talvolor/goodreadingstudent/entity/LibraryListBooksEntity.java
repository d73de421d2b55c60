/*
 * Holds a list of BooksBean entries, each a book's id, title, icon, two boolean flags and an int
 * ReadStatus. BooksBean is also the element type of ClassmateHomeEntity's ReadBooks list, so a
 * change to its fields changes both.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class LibraryListBooksEntity {

    private List<BooksBean> Books;

    public List<BooksBean> getBooks() {
        return Books;
    }

    public void setBooks(List<BooksBean> Books) {
        this.Books = Books;
    }

    public static class BooksBean {
        private String BookId;
        private String Title;
        private String IconUrl;
        /**
         * The Is-prefixed booleans get accessors isIsClassic and isIsRecommend, and both read
         * false until set.
         */
        private boolean IsClassic;
        private boolean IsRecommend;
        /**
         * ReadStatus is a bare int code with no constants here; it reads 0 until set, so an unset
         * value is indistinguishable from a status of 0.
         */
        private int ReadStatus;

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String BookId) {
            this.BookId = BookId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public boolean isIsClassic() {
            return IsClassic;
        }

        public void setIsClassic(boolean IsClassic) {
            this.IsClassic = IsClassic;
        }

        public boolean isIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(boolean IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public int getReadStatus() {
            return ReadStatus;
        }

        public void setReadStatus(int ReadStatus) {
            this.ReadStatus = ReadStatus;
        }
    }
}

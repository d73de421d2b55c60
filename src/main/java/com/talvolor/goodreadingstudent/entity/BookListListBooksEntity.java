/*
 * Carries a list of books, each with id, title, icon URL, publisher and author, flags for
 * must-read, reading, read and owned, ownership and reader counts, and a progress number. The
 * outer object only wraps the list, and every value is a plain field with a getter and setter and
 * no checks.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class BookListListBooksEntity {

    /**
     * Null until setBooks is called; the getter returns the stored list itself, so changes made
     * through it are seen here.
     */
    private List<BooksBean> Books;

    public List<BooksBean> getBooks() {
        return Books;
    }

    public void setBooks(List<BooksBean> Books) {
        this.Books = Books;
    }

    /**
     * Flags and counts default to false or 0 when never set, so an unset value cannot be told
     * apart from a real false or zero.
     */
    public static class BooksBean {
        private String BookId;
        private String Title;
        private String IconUrl;
        /**
         * Separate from ClassOwnNum below; the two counts have their own getters and setters and
         * are never derived from each other.
         */
        private int ClassmatesOwnNum;
        private String Publisher;
        private String Author;
        private boolean IsMust;
        private boolean IsReading;
        private boolean IsRead;
        private boolean IsOwn;
        private int ClassOwnNum;
        /**
         * Stored as given; nothing limits it to a range.
         */
        private int Progress;
        private int ReadClassmatesNum;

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

        public String getPublisher() {
            return Publisher;
        }

        public void setPublisher(String Publisher) {
            this.Publisher = Publisher;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        /**
         * Boolean getters are named isIs plus the field name, such as isIsMust for IsMust, and
         * callers must use these exact names.
         */
        public boolean isIsMust() {
            return IsMust;
        }

        public void setIsMust(boolean IsMust) {
            this.IsMust = IsMust;
        }

        public boolean isIsReading() {
            return IsReading;
        }

        public void setIsReading(boolean IsReading) {
            this.IsReading = IsReading;
        }

        public boolean isIsRead() {
            return IsRead;
        }

        public void setIsRead(boolean IsRead) {
            this.IsRead = IsRead;
        }

        public boolean isIsOwn() {
            return IsOwn;
        }

        public void setIsOwn(boolean IsOwn) {
            this.IsOwn = IsOwn;
        }

        public int getClassOwnNum() {
            return ClassOwnNum;
        }

        public void setClassOwnNum(int ClassOwnNum) {
            this.ClassOwnNum = ClassOwnNum;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
        }

        public int getClassmatesOwnNum() {
            return ClassmatesOwnNum;
        }

        public void setClassmatesOwnNum(int classmatesOwnNum) {
            ClassmatesOwnNum = classmatesOwnNum;
        }

        public int getReadClassmatesNum() {
            return ReadClassmatesNum;
        }

        public void setReadClassmatesNum(int readClassmatesNum) {
            ReadClassmatesNum = readClassmatesNum;
        }
    }
}

/*
 * Holds a list of ranked books plus an int TotalCount; each BooksBean carries a Rank, a
 * ReadStudentsNum and an int ReadRatio alongside id, title and icon. TotalCount is a separate
 * field, not computed from Books, so it matches Books.size() only if the producer makes it so.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class LibraryListRankEntity {

    private int TotalCount;
    private List<BooksBean> Books;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<BooksBean> getBooks() {
        return Books;
    }

    public void setBooks(List<BooksBean> Books) {
        this.Books = Books;
    }

    /**
     * This BooksBean is a different type from LibraryListBooksEntity.BooksBean despite the same
     * simple name; imports or qualifiers decide which one a caller gets.
     */
    public static class BooksBean {

        private String BookId;
        private String Title;
        private String IconUrl;
        private boolean IsHaveReadingNote;
        /**
         * Rank is stored, not computed from list position, and the list is never reordered or
         * checked against it.
         */
        private int Rank;
        private int ReadStudentsNum;
        /**
         * ReadRatio is an int, so any fraction must be scaled before it is set.
         */
        private int ReadRatio;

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

        public boolean isIsHaveReadingNote() {
            return IsHaveReadingNote;
        }

        public void setIsHaveReadingNote(boolean IsHaveReadingNote) {
            this.IsHaveReadingNote = IsHaveReadingNote;
        }

        public int getRank() {
            return Rank;
        }

        public void setRank(int Rank) {
            this.Rank = Rank;
        }

        public int getReadStudentsNum() {
            return ReadStudentsNum;
        }

        public void setReadStudentsNum(int ReadStudentsNum) {
            this.ReadStudentsNum = ReadStudentsNum;
        }

        public int getReadRatio() {
            return ReadRatio;
        }

        public void setReadRatio(int ReadRatio) {
            this.ReadRatio = ReadRatio;
        }
    }
}

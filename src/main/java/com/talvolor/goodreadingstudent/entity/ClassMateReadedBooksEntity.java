/*
 * Holds a name with a list of read books whose elements are LibraryListBooksEntity.BooksBean, plus
 * a nested ReadBooksBean carrying id, title, icon URL and progress.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class ClassMateReadedBooksEntity {

    private String Name;
    /**
     * The element type is LibraryListBooksEntity.BooksBean, not the nested ReadBooksBean below, so
     * code filling this list must supply that type.
     */
    private List<LibraryListBooksEntity.BooksBean> ReadBooks;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public List<LibraryListBooksEntity.BooksBean> getReadBooks() {
        return ReadBooks;
    }

    public void setReadBooks(List<LibraryListBooksEntity.BooksBean> ReadBooks) {
        this.ReadBooks = ReadBooks;
    }

    /**
     * Book summary of id, title, icon URL and progress, each stored as given.
     */
    public static class ReadBooksBean {

        private String BookId;
        private String Title;
        private String IconUrl;
        /**
         * Stored as given with no range check; 0 when never set.
         */
        private int Progress;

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

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
        }
    }
}

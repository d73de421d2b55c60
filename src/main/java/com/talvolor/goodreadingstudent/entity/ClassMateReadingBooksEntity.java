/*
 * Holds a name with a list of books being read whose elements are
 * ClassmateHomeEntity.ReadingBooksBean, plus a nested ReadingBooksBean carrying id, title, icon
 * URL and progress.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class ClassMateReadingBooksEntity {

    private String Name;
    /**
     * Qualified as ClassmateHomeEntity.ReadingBooksBean, so despite the same simple name it is not
     * the nested ReadingBooksBean declared below, and the two types are not interchangeable.
     */
    private List<ClassmateHomeEntity.ReadingBooksBean> ReadingBooks;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public List<ClassmateHomeEntity.ReadingBooksBean> getReadingBooks() {
        return ReadingBooks;
    }

    public void setReadingBooks(List<ClassmateHomeEntity.ReadingBooksBean> ReadingBooks) {
        this.ReadingBooks = ReadingBooks;
    }

    /**
     * Summary of one book: id, title, icon URL and a progress int, each stored as given with no
     * range check.
     */
    public static class ReadingBooksBean {

        private String BookId;
        private String Title;
        private String IconUrl;
        private int Progress;

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String bookId) {
            BookId = bookId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String iconUrl) {
            IconUrl = iconUrl;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int progress) {
            Progress = progress;
        }
    }
}

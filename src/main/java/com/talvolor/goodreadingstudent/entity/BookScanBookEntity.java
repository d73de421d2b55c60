/*
 * Holds one book's details together with a list of tags. Each tag has an id, a name and a local
 * checked flag that can be toggled through setChecked.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class BookScanBookEntity {

    /**
     * The field is named BookInformation but its accessors are getBook and setBook, so mapping by
     * field name sees BookInformation while property-based access sees book.
     */
    private BookBean BookInformation;
    private List<TagsBean> Tags;

    public BookBean getBook() {
        return BookInformation;
    }

    public void setBook(BookBean book) {
        this.BookInformation = book;
    }

    public List<TagsBean> getTags() {
        return Tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.Tags = tags;
    }

    /**
     * Each tag keeps its own checked state, so toggling one tag leaves the others in the list
     * unchanged.
     */
    public static class TagsBean {

        private String BookTagId;
        private String TagName;
        /**
         * Starts false for each new tag and changes only through setChecked; its getter is
         * isChecked, spelled like the field.
         */
        private boolean isChecked;

        public String getBookTagId() {
            return BookTagId;
        }

        public void setBookTagId(String BookTagId) {
            this.BookTagId = BookTagId;
        }

        public String getTagName() {
            return TagName;
        }

        public void setTagName(String TagName) {
            this.TagName = TagName;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }

    /**
     * Book details: id, icon URL, title, author, publisher and a student count, each stored as
     * given with no checks.
     */
    public static class BookBean {

        private String BookId;
        private String IconUrl;
        private String Title;
        private String Author;
        private String Publisher;
        /**
         * Plain count stored as given; 0 when never set.
         */
        private int HaveStudentNum;

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String BookId) {
            this.BookId = BookId;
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

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public String getPublisher() {
            return Publisher;
        }

        public void setPublisher(String Publisher) {
            this.Publisher = Publisher;
        }

        public int getHaveStudentNum() {
            return HaveStudentNum;
        }

        public void setHaveStudentNum(int HaveStudentNum) {
            this.HaveStudentNum = HaveStudentNum;
        }
    }
}

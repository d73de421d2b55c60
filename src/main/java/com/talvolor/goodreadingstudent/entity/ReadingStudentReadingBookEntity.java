/*
 * Wraps one list of book entries whose element type is LibraryListBooksEntity.BooksBean, so each
 * entry's fields come from that class. The nested ReadingBookInfosBean is a separate type with an
 * icon, title, id and two flags, and the list's entries are not instances of it.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

/**
 * 经典书目  个人书目 获取的对象
 */
public class ReadingStudentReadingBookEntity {

    /**
     * Stored and returned by reference, not copied, and null until set.
     */
    private List<LibraryListBooksEntity.BooksBean> ReadingBookInfos;


    public List<LibraryListBooksEntity.BooksBean> getReadingBookInfos() {
        return ReadingBookInfos;
    }

    public void setReadingBookInfos(List<LibraryListBooksEntity.BooksBean> ReadingBookInfos) {
        this.ReadingBookInfos = ReadingBookInfos;
    }

    public static class ReadingBookInfosBean {
        /**
         * Title : 《论语》
         * BookId : 2d38df90-0e4c-469a-88e6-bcd344dce82d
         */

        private String IconUrl;
        private String Title;
        private String BookId;
        /**
         * IsClassic and IsCommand default to false, so an unset flag reads the same as an explicit
         * false.
         */
        private boolean IsClassic;
        private boolean IsCommand;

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

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String BookId) {
            this.BookId = BookId;
        }

        public boolean isIsClassic() {
            return IsClassic;
        }

        public void setIsClassic(boolean IsClassic) {
            this.IsClassic = IsClassic;
        }

        public boolean isIsCommand() {
            return IsCommand;
        }

        public void setIsCommand(boolean IsCommand) {
            this.IsCommand = IsCommand;
        }
    }
}

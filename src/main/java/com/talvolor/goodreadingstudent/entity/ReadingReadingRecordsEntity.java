/*
 * Holds a named set of reading records with a separate total count, and each ReadingBooksBean
 * describes one record's book and progress. TotalNum is set apart from the list, so it need not
 * equal ReadingBooks.size(). The same ReadingBooksBean is the element type of
 * ReadingOutSideReadingEntity's ReadingBooks list, so a change to its fields affects both
 * responses.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class ReadingReadingRecordsEntity {

    private String Name;
    /**
     * Set independently of ReadingBooks; nothing here keeps this count in step with the list
     * length.
     */
    private int TotalNum;
    private List<ReadingBooksBean> ReadingBooks;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(int TotalNum) {
        this.TotalNum = TotalNum;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until set.
     */
    public List<ReadingBooksBean> getReadingBooks() {
        return ReadingBooks;
    }

    public void setReadingBooks(List<ReadingBooksBean> ReadingBooks) {
        this.ReadingBooks = ReadingBooks;
    }

    /**
     * One record's book entry. In the sample, ReadPages 98 of TotalPages 98 appears with Progress
     * 100, but Progress is stored as received and is never computed from the page fields here.
     */
    public static class ReadingBooksBean {
        /**
         * ReadingRecordId : 79ed38e0-e36a-4888-9c46-26f41c3ea4ca
         * BookId : b80d1c3a-1246-4fbd-b7df-5149ee8f2b6e
         * Title : 一四八五和一四九二
         * TotalPages : 98
         * ReadPages : 98
         * Pages : 98
         * Progress : 100
         * Minutes : 14
         * IsHaveReadingNote : false
         * Times : 1
         * IsSelf : true
         */

        private String ReadingRecordId;
        private String BookId;
        private String IconUrl;
        private String Title;
        private int TotalPages;
        private int ReadPages;
        private int Pages;
        /**
         * Minutes and Times are separate stored ints, and neither is derived from the other.
         */
        private int Progress;
        private int Minutes;
        private boolean IsHaveReadingNote;
        private int Times;
        private boolean IsSelf;
        /**
         * IsConfirm and ConfirmAvatars do not appear in the sample; when unset they read false and
         * null.
         */
        private boolean IsConfirm;
        private List<String> ConfirmAvatars;

        public String getReadingRecordId() {
            return ReadingRecordId;
        }

        public void setReadingRecordId(String ReadingRecordId) {
            this.ReadingRecordId = ReadingRecordId;
        }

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

        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int TotalPages) {
            this.TotalPages = TotalPages;
        }

        public int getReadPages() {
            return ReadPages;
        }

        public void setReadPages(int ReadPages) {
            this.ReadPages = ReadPages;
        }

        public int getPages() {
            return Pages;
        }

        public void setPages(int Pages) {
            this.Pages = Pages;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
        }

        public int getMinutes() {
            return Minutes;
        }

        public void setMinutes(int Minutes) {
            this.Minutes = Minutes;
        }

        /**
         * Named isIsHaveReadingNote because the is-prefix is placed before the field name
         * IsHaveReadingNote.
         */
        public boolean isIsHaveReadingNote() {
            return IsHaveReadingNote;
        }

        public void setIsHaveReadingNote(boolean IsHaveReadingNote) {
            this.IsHaveReadingNote = IsHaveReadingNote;
        }

        public boolean isIsConfirm() {
            return IsConfirm;
        }

        public void setIsConfirm(boolean IsConfirm) {
            this.IsConfirm = IsConfirm;
        }

        public int getTimes() {
            return Times;
        }

        public void setTimes(int Times) {
            this.Times = Times;
        }

        public boolean isIsSelf() {
            return IsSelf;
        }

        public void setIsSelf(boolean IsSelf) {
            this.IsSelf = IsSelf;
        }

        /**
         * Returns the stored reference, so a caller adding avatars changes this record.
         */
        public List<String> getConfirmAvatars() {
            return ConfirmAvatars;
        }

        public void setConfirmAvatars(List<String> ConfirmAvatars) {
            this.ConfirmAvatars = ConfirmAvatars;
        }
    }
}

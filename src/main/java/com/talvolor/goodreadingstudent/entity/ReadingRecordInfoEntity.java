/*
 * Pairs a book's description (BookInformationBean) with one reading state for it
 * (ReadingInformationBean), which holds totals, note text, an edit flag and a list of page ranges.
 * The two parts are separate objects set independently, so either can be null when only one was
 * supplied. No value is validated or derived: Progress, Pages and the page ranges are kept exactly
 * as set.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class ReadingRecordInfoEntity {

    /**
     * Null until setBookInformation is called; callers must check it before reading book fields.
     */
    private BookInformationBean BookInformation;
    private ReadingInformationBean ReadingInformation;

    public BookInformationBean getBookInformation() {
        return BookInformation;
    }

    public void setBookInformation(BookInformationBean BookInformation) {
        this.BookInformation = BookInformation;
    }

    public ReadingInformationBean getReadingInformation() {
        return ReadingInformation;
    }

    public void setReadingInformation(ReadingInformationBean ReadingInformation) {
        this.ReadingInformation = ReadingInformation;
    }

    /**
     * Book metadata; Author and Publisher are plain strings that stay null when unset.
     */
    public static class BookInformationBean {
        /**
         * BookId : b80d1c3a-1246-4fbd-b7df-5149ee8f2b6e
         * Title : 一四八五和一四九二
         * Author :
         * Publisher :
         * TotalPages : 98
         */

        private String BookId;
        private String IconUrl;
        private String Title;
        private String Author;
        private String Publisher;
        /**
         * TotalPages is an int that reads 0 when unset, so a caller dividing by it, for example to
         * get a share of pages read, must guard against zero.
         */
        private int TotalPages;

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

        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int TotalPages) {
            this.TotalPages = TotalPages;
        }
    }

    /**
     * Reading totals and per-visit values for one book, with note text, an edit flag and page
     * ranges.
     */
    public static class ReadingInformationBean {
        /**
         * Progress : 50
         * ReadPages : 12
         * Pages : 51
         * ReadDays : 3
         * TotalMinutes : 135
         * Times : 1
         * Minutes : 15
         * NoteContent :
         * CanModify : false
         * PageSections : [{"StartPage":1,"EndPage":33},{"StartPage":41,"EndPage":60}]
         */

        private int Progress;
        private int ReadPages;
        private int Pages;
        private int ReadDays;
        /**
         * TotalMinutes and Minutes are separate stored ints (135 and 15 in the sample), and
         * neither is computed from the other here.
         */
        private int TotalMinutes;
        /**
         * StartTime is a String that does not appear in the sample; it is null unless set and is
         * never parsed here.
         */
        private String StartTime;
        private int Times;
        private int Minutes;
        private String NoteContent;
        /**
         * CanModify is only a stored flag: the setters in this class work whether it is true or
         * false, so any edit restriction must be applied by the caller.
         */
        private boolean CanModify;
        /**
         * In the sample the sections are 1 to 33 and 41 to 60, leaving pages 34 to 40 outside any
         * range, so the list can have gaps; nothing here checks order, overlap or that StartPage
         * is at most EndPage.
         */
        private List<PageSectionsBean> PageSections;

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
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

        public int getReadDays() {
            return ReadDays;
        }

        public void setReadDays(int ReadDays) {
            this.ReadDays = ReadDays;
        }

        public int getTotalMinutes() {
            return TotalMinutes;
        }

        public void setTotalMinutes(int TotalMinutes) {
            this.TotalMinutes = TotalMinutes;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public int getTimes() {
            return Times;
        }

        public void setTimes(int Times) {
            this.Times = Times;
        }

        public int getMinutes() {
            return Minutes;
        }

        public void setMinutes(int Minutes) {
            this.Minutes = Minutes;
        }

        public String getNoteContent() {
            return NoteContent;
        }

        public void setNoteContent(String NoteContent) {
            this.NoteContent = NoteContent;
        }

        public boolean isCanModify() {
            return CanModify;
        }

        public void setCanModify(boolean CanModify) {
            this.CanModify = CanModify;
        }

        /**
         * Returns the stored list itself; it is null until set.
         */
        public List<PageSectionsBean> getPageSections() {
            return PageSections;
        }

        public void setPageSections(List<PageSectionsBean> PageSections) {
            this.PageSections = PageSections;
        }

        /**
         * One range given by its start and end page numbers. It has the same two fields as
         * SectionsEntity, but as a separate type with accessors.
         */
        public static class PageSectionsBean {
            /**
             * StartPage : 1
             * EndPage : 33
             */

            private int StartPage;
            private int EndPage;

            public int getStartPage() {
                return StartPage;
            }

            public void setStartPage(int StartPage) {
                this.StartPage = StartPage;
            }

            public int getEndPage() {
                return EndPage;
            }

            public void setEndPage(int EndPage) {
                this.EndPage = EndPage;
            }
        }
    }
}

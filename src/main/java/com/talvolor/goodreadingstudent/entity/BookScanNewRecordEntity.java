/*
 * Combines a reading record with the book it belongs to. ReadingInformationBean holds counts of
 * pages, days, minutes and times, date strings, a last page, progress figures, a used-time string,
 * a finish flag and a list of per-day progress entries. BookInformationBean holds the book's
 * identity and page data. TotalPages and ClassmatesReadPercent appear in both nested types as
 * separate fields, so the two copies can differ.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class BookScanNewRecordEntity {

    /**
     * Null until set, so a chained call such as getReadingInformation().getProgress() throws
     * NullPointerException on an object where it was never set.
     */
    private ReadingInformationBean ReadingInformation;
    /**
     * Also null until set; read it with the same care as the reading information.
     */
    private BookInformationBean BookInformation;

    public ReadingInformationBean getReadingInformation() {
        return ReadingInformation;
    }

    public void setReadingInformation(ReadingInformationBean ReadingInformation) {
        this.ReadingInformation = ReadingInformation;
    }

    public BookInformationBean getBookInformation() {
        return BookInformation;
    }

    public void setBookInformation(BookInformationBean BookInformation) {
        this.BookInformation = BookInformation;
    }

    public static class ReadingInformationBean {

        private int ReadPages;
        private int ReadDays;
        /**
         * Dates are kept as raw strings; no format is parsed or checked here, and comparing or
         * ordering them is left to the caller.
         */
        private String StartDate;
        private String EndDate;
        /**
         * Page numbers and counts are ints with no bounds, and nothing ties LastReadPage to
         * TotalPages or ReadPages.
         */
        private int LastReadPage;
        private int TotalMinutes;
        private int Times;
        private int SunNum;
        /**
         * Progress and ClassmatesReadPercent are stored as given and are not computed from
         * ReadPages and TotalPages here, so they stay as the setter left them even if page counts
         * change.
         */
        private int Progress;
        private int ClassmatesReadPercent;
        private int TotalPages;
        /**
         * The used time is a string, not a number, so it cannot be combined with TotalMinutes
         * without parsing.
         */
        private String ReadUsedTime;
        /**
         * Defaults to false when never set; isNeedFinishAction only reports the stored value.
         */
        private boolean NeedFinishAction;
        /**
         * Null until set; the getter returns the stored list itself rather than a copy.
         */
        private List<DayPagesBean> DayPages;

        public int getReadPages() {
            return ReadPages;
        }

        public void setReadPages(int ReadPages) {
            this.ReadPages = ReadPages;
        }

        public int getReadDays() {
            return ReadDays;
        }

        public void setReadDays(int ReadDays) {
            this.ReadDays = ReadDays;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public int getLastReadPage() {
            return LastReadPage;
        }

        public void setLastReadPage(int LastReadPage) {
            this.LastReadPage = LastReadPage;
        }

        public int getTotalMinutes() {
            return TotalMinutes;
        }

        public void setTotalMinutes(int TotalMinutes) {
            this.TotalMinutes = TotalMinutes;
        }

        public int getTimes() {
            return Times;
        }

        public void setTimes(int Times) {
            this.Times = Times;
        }

        public int getSunNum() {
            return SunNum;
        }

        public void setSunNum(int SunNum) {
            this.SunNum = SunNum;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
        }

        public int getClassmatesReadPercent() {
            return ClassmatesReadPercent;
        }

        public void setClassmatesReadPercent(int ClassmatesReadPercent) {
            this.ClassmatesReadPercent = ClassmatesReadPercent;
        }

        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int TotalPages) {
            this.TotalPages = TotalPages;
        }

        public String getReadUsedTime() {
            return ReadUsedTime;
        }

        public void setReadUsedTime(String ReadUsedTime) {
            this.ReadUsedTime = ReadUsedTime;
        }

        public boolean isNeedFinishAction() {
            return NeedFinishAction;
        }

        public void setNeedFinishAction(boolean NeedFinishAction) {
            this.NeedFinishAction = NeedFinishAction;
        }

        public List<DayPagesBean> getDayPages() {
            return DayPages;
        }

        public void setDayPages(List<DayPagesBean> DayPages) {
            this.DayPages = DayPages;
        }

        /**
         * Pairs a date string with a progress number; list order is whatever the setter received,
         * and nothing here sorts or removes duplicate dates.
         */
        public static class DayPagesBean {

            private String RecordDate;
            private int Progress;

            public String getRecordDate() {
                return RecordDate;
            }

            public void setRecordDate(String RecordDate) {
                this.RecordDate = RecordDate;
            }

            public int getProgress() {
                return Progress;
            }

            public void setProgress(int Progress) {
                this.Progress = Progress;
            }
        }
    }

    /**
     * Book identity and page data kept apart from the reading data; its TotalPages and
     * ClassmatesReadPercent are independent of the same-named fields in ReadingInformationBean.
     */
    public static class BookInformationBean {

        private String BookId;
        private String IconUrl;
        private String Title;
        private String Author;
        private String Publisher;
        /**
         * Stored as given; 0 when never set, and no check ties it to the page values in the
         * reading record.
         */
        private int TotalPages;
        private int ClassmatesReadPercent;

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

        public int getClassmatesReadPercent() {
            return ClassmatesReadPercent;
        }

        public void setClassmatesReadPercent(int ClassmatesReadPercent) {
            this.ClassmatesReadPercent = ClassmatesReadPercent;
        }
    }
}

/*
 * Holds a book summary and the reader's figures for it, the figures including a list of per-day
 * entries. ReadingLoadReadingEntity owns one BookInformationBean and one ReadingInformationBean,
 * and ReadingInformationBean owns the Days list of DaysBean values. Data for a single day is
 * therefore reached through three getters in turn. Every setter stores what it is given and every
 * getter returns it, with no checks or derived values.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class ReadingLoadReadingEntity {

    /**
     * Both fields are null until set, so a chain like getReadingInformation().getDays() throws
     * NullPointerException if either step was never filled.
     */
    private BookInformationBean BookInformation;
    private ReadingInformationBean ReadingInformation;


    public BookInformationBean getBookInformation() {
        return BookInformation;
    }

    public void setBookInformation(BookInformationBean bookInformation) {
        BookInformation = bookInformation;
    }

    public ReadingInformationBean getReadingInformation() {
        return ReadingInformation;
    }

    public void setReadingInformation(ReadingInformationBean readingInformation) {
        ReadingInformation = readingInformation;
    }

    /**
     * A separate type from LibraryLoadBookInfoEntity.BookInformationBean even though its fields
     * are a subset of that class's, so an instance of one cannot be assigned to the other.
     */
    public static class BookInformationBean {

        private String BookId;
        private String IconUrl;
        private String Title;
        private String Author;
        private String Publisher;
        private int TotalPages;
        private int ClassmatesReadPercent;

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String bookId) {
            BookId = bookId;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String iconUrl) {
            IconUrl = iconUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String author) {
            Author = author;
        }

        public String getPublisher() {
            return Publisher;
        }

        public void setPublisher(String publisher) {
            Publisher = publisher;
        }

        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int totalPages) {
            TotalPages = totalPages;
        }

        public int getClassmatesReadPercent() {
            return ClassmatesReadPercent;
        }

        public void setClassmatesReadPercent(int classmatesReadPercent) {
            ClassmatesReadPercent = classmatesReadPercent;
        }
    }

    public static class ReadingInformationBean {

        private int ReadDays;
        /**
         * StartDate and EndDate are kept as text. Nothing parses them or checks that StartDate
         * comes before EndDate.
         */
        private String StartDate;
        private String EndDate;
        /**
         * Minutes, Times, SunNum and DayMaxMinutes are independent ints, and no total is computed
         * from Days. For example, Minutes is not checked against the sum of each DaysBean's
         * Minutes.
         */
        private int Minutes;
        private int Times;
        private int SunNum;
        private int DayMaxMinutes;
        /**
         * A text value stored alongside the int Minutes; this class does not keep the two in step.
         */
        private String ReadUsedTime;
        /**
         * Stored and returned by reference. It may be null or empty, and only null fails when
         * callers iterate it.
         */
        private List<DaysBean> Days;

        public int getReadDays() {
            return ReadDays;
        }

        public void setReadDays(int readDays) {
            ReadDays = readDays;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public int getMinutes() {
            return Minutes;
        }

        public void setMinutes(int minutes) {
            Minutes = minutes;
        }

        public int getTimes() {
            return Times;
        }

        public void setTimes(int times) {
            Times = times;
        }

        public int getSunNum() {
            return SunNum;
        }

        public void setSunNum(int sunNum) {
            SunNum = sunNum;
        }

        public int getDayMaxMinutes() {
            return DayMaxMinutes;
        }

        public void setDayMaxMinutes(int dayMaxMinutes) {
            DayMaxMinutes = dayMaxMinutes;
        }

        public String getReadUsedTime() {
            return ReadUsedTime;
        }

        public void setReadUsedTime(String readUsedTime) {
            ReadUsedTime = readUsedTime;
        }

        public List<DaysBean> getDays() {
            return Days;
        }

        public void setDays(List<DaysBean> days) {
            Days = days;
        }

        /**
         * One day's entry with a text RecordDate, a Percent and a Minutes count. No ordering by
         * date or uniqueness of dates is enforced across the list.
         */
        public static class DaysBean {

            private String RecordDate;
            /**
             * Percent is not computed here from Minutes or DayMaxMinutes. Any int, including
             * values above 100 or below 0, is kept as set.
             */
            private int Percent;
            private int Minutes;

            public String getRecordDate() {
                return RecordDate;
            }

            public void setRecordDate(String recordDate) {
                RecordDate = recordDate;
            }

            public int getPercent() {
                return Percent;
            }

            public void setPercent(int percent) {
                Percent = percent;
            }

            public int getMinutes() {
                return Minutes;
            }

            public void setMinutes(int minutes) {
                Minutes = minutes;
            }
        }
    }
}

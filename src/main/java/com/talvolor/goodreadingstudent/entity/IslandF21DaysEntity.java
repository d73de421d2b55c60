/*
 * Holds a list of DaysBean entries, each a dated record with int status codes, counters and a
 * today flag. Values are stored exactly as set. Nothing here works out which day is today or
 * checks that only one entry has IsToday true.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class IslandF21DaysEntity {

    private List<DaysBean> Days;

    public List<DaysBean> getDays() {
        return Days;
    }

    public void setDays(List<DaysBean> Days) {
        this.Days = Days;
    }

    public static class DaysBean {

        private String SpecDate;
        /**
         * CheckStatus and BoxStatus are bare int codes with no constants in this class; their
         * meanings live with the code that sets and reads them.
         */
        private int CheckStatus;
        private int StarNum;
        private int BoxStatus;
        private int DayNum;
        private int ErrorDayNum;
        /**
         * Unlike the Is-prefixed booleans in the other entities, this one's accessors are isToday
         * and setToday, without the doubled prefix.
         */
        private boolean IsToday;

        public boolean isToday() {
            return IsToday;
        }

        public void setToday(boolean today) {
            IsToday = today;
        }

        public int getDayNum() {
            return DayNum;
        }

        public void setDayNum(int dayNum) {
            DayNum = dayNum;
        }

        public int getErrorDayNum() {
            return ErrorDayNum;
        }

        public void setErrorDayNum(int errorDayNum) {
            ErrorDayNum = errorDayNum;
        }

        public String getSpecDate() {
            return SpecDate;
        }

        public void setSpecDate(String SpecDate) {
            this.SpecDate = SpecDate;
        }

        public int getCheckStatus() {
            return CheckStatus;
        }

        public void setCheckStatus(int CheckStatus) {
            this.CheckStatus = CheckStatus;
        }

        public int getStarNum() {
            return StarNum;
        }

        public void setStarNum(int StarNum) {
            this.StarNum = StarNum;
        }

        public int getBoxStatus() {
            return BoxStatus;
        }

        public void setBoxStatus(int BoxStatus) {
            this.BoxStatus = BoxStatus;
        }
    }
}

/*
 * Holds one month's homework view as two lists: plain integers in PrevMonthDays and dated DaysBean
 * entries that each carry an int Status. Both lists are stored by reference and stay null until
 * set.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class HomeworkMonthEntity {

    private List<Integer> PrevMonthDays;
    private List<DaysBean> Days;

    public List<Integer> getPrevMonthDays() {
        return PrevMonthDays;
    }

    public void setPrevMonthDays(List<Integer> PrevMonthDays) {
        this.PrevMonthDays = PrevMonthDays;
    }

    public List<DaysBean> getDays() {
        return Days;
    }

    public void setDays(List<DaysBean> Days) {
        this.Days = Days;
    }

    public static class DaysBean {

        private String SpecDate;
        /**
         * Status is a bare int with no named constants here, so its codes are defined by whoever
         * produces and reads it.
         */
        private int Status;

        public String getSpecDate() {
            return SpecDate;
        }

        public void setSpecDate(String SpecDate) {
            this.SpecDate = SpecDate;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }
}

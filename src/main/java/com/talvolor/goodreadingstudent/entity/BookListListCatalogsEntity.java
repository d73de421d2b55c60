/*
 * Wraps a list of catalogs, each holding an integer grade, a name and a flag marking whether it is
 * the current one.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class BookListListCatalogsEntity {


    private List<CatalogsBean> Catalogs;

    public List<CatalogsBean> getCatalogs() {
        return Catalogs;
    }

    public void setCatalogs(List<CatalogsBean> Catalogs) {
        this.Catalogs = Catalogs;
    }

    public static class CatalogsBean {

        private int Grade;
        private String Name;
        /**
         * Nothing here keeps IsCurrent unique, so several entries in a list may be true, or none.
         */
        private boolean IsCurrent;

        public int getGrade() {
            return Grade;
        }

        public void setGrade(int Grade) {
            this.Grade = Grade;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public boolean isIsCurrent() {
            return IsCurrent;
        }

        public void setIsCurrent(boolean IsCurrent) {
            this.IsCurrent = IsCurrent;
        }
    }
}

/*
 * Holds a library's name and a list of CatalogsBean entries, each a tag id, a name and a book
 * count. All values are stored as set with no checks.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class LibraryListTagsEntity {

    private String LibraryName;
    private List<CatalogsBean> Catalogs;

    public String getLibraryName() {
        return LibraryName;
    }

    public void setLibraryName(String LibraryName) {
        this.LibraryName = LibraryName;
    }

    public List<CatalogsBean> getCatalogs() {
        return Catalogs;
    }

    public void setCatalogs(List<CatalogsBean> Catalogs) {
        this.Catalogs = Catalogs;
    }

    public static class CatalogsBean {

        private String TagId;
        private String Name;
        /**
         * BooksNum is held per catalog entry and is not summed or checked against any book list in
         * this class.
         */
        private int BooksNum;

        public String getTagId() {
            return TagId;
        }

        public void setTagId(String TagId) {
            this.TagId = TagId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getBooksNum() {
            return BooksNum;
        }

        public void setBooksNum(int BooksNum) {
            this.BooksNum = BooksNum;
        }
    }
}

/*
 * Holds a textbook's list of articles, and each SchoolBookArticlesBean gives an id, a title, a
 * read flag, a minutes value and an ordering number.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

/**
 * 获取课本所有文章
 */
public class SchoolBookListArticlesEntity {


    /**
     * Returned by reference and null until set; it is not sorted here.
     */
    private List<SchoolBookArticlesBean> SchoolBookArticles;


    public List<SchoolBookArticlesBean> getSchoolBookArticles() {
        return SchoolBookArticles;
    }

    public void setSchoolBookArticles(List<SchoolBookArticlesBean> SchoolBookArticles) {
        this.SchoolBookArticles = SchoolBookArticles;
    }

    public static class SchoolBookArticlesBean {
        /**
         * ArticleId : c4001063-f6fe-4315-bd71-17769d481e8a
         * Title : 《燕子》
         * IsRead : true
         * Minutes : 6
         * OrderNo : 11
         */

        private String ArticleId;
        private String Title;
        private boolean IsRead;
        /**
         * Minutes is a String here, while Minutes in the other beans is an int, so arithmetic
         * needs parsing first, for example "6" to 6 via Integer.parseInt, which throws
         * NumberFormatException on null or non-digit text.
         */
        private String Minutes;
        /**
         * OrderNo is carried as given; the list is never sorted by it here, so a caller that needs
         * that order must sort the list.
         */
        private int OrderNo;

        public String getArticleId() {
            return ArticleId;
        }

        public void setArticleId(String ArticleId) {
            this.ArticleId = ArticleId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public boolean isIsRead() {
            return IsRead;
        }

        public void setIsRead(boolean IsRead) {
            this.IsRead = IsRead;
        }

        public String getMinutes() {
            return Minutes;
        }

        public void setMinutes(String Minutes) {
            this.Minutes = Minutes;
        }

        public int getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(int OrderNo) {
            this.OrderNo = OrderNo;
        }
    }
}

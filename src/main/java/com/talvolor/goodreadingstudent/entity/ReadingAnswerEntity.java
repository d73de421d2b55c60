/*
 * Groups a book summary, a reading record id and a list of questions, each question holding its
 * own list of answer options. Data nests three levels deep: ReadingAnswerEntity owns one
 * BookInfoBean and many QuestionsBean, and each QuestionsBean owns many QuestionOptionsBean. Every
 * setter stores the given object or list reference and every getter returns it unchanged, so edits
 * to a returned list change the entity.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class ReadingAnswerEntity {

    /**
     * Null until set, so readers need a null check before calling its getters.
     */
    private BookInfoBean BookInfo;
    private String ReadingRecordId;
    /**
     * Questions keep the order of the list passed to setQuestions. Nothing here sorts them or
     * removes duplicate QuestionId values.
     */
    private List<QuestionsBean> Questions;

    public BookInfoBean getBookInfo() {
        return BookInfo;
    }

    public void setBookInfo(BookInfoBean bookInfo) {
        BookInfo = bookInfo;
    }

    public String getReadingRecordId() {
        return ReadingRecordId;
    }

    public void setReadingRecordId(String readingRecordId) {
        ReadingRecordId = readingRecordId;
    }

    public List<QuestionsBean> getQuestions() {
        return Questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        Questions = questions;
    }

    public static class BookInfoBean {

        private String IconUrl;
        private String Title;
        private String Author;
        private String Publisher;
        /**
         * Any int is accepted. Nothing limits it to a percent range or relates it to TotalPages.
         */
        private int ClassmatesReadingPercent;
        private int TotalPages;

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

        public int getClassmatesReadingPercent() {
            return ClassmatesReadingPercent;
        }

        public void setClassmatesReadingPercent(int classmatesReadingPercent) {
            ClassmatesReadingPercent = classmatesReadingPercent;
        }

        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int totalPages) {
            TotalPages = totalPages;
        }
    }

    public static class QuestionsBean {

        private String QuestionId;
        private String Title;
        private String TeacherName;
        private String SchoolName;
        /**
         * Each question's options list can be null, empty or any size. No count of options, or of
         * options with IsTrue set, is enforced.
         */
        private List<QuestionOptionsBean> QuestionOptions;

        public String getQuestionId() {
            return QuestionId;
        }

        public void setQuestionId(String questionId) {
            QuestionId = questionId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String teacherName) {
            TeacherName = teacherName;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public void setSchoolName(String schoolName) {
            SchoolName = schoolName;
        }

        public List<QuestionOptionsBean> getQuestionOptions() {
            return QuestionOptions;
        }

        public void setQuestionOptions(List<QuestionOptionsBean> questionOptions) {
            QuestionOptions = questionOptions;
        }

        /**
         * One option of a question: its id, its text, an IsTrue flag and a separate isChecked
         * flag, with no link between the two flags in this class.
         */
        public static class QuestionOptionsBean {

            private String QuestionOptionId;
            private String Content;
            /**
             * Setting IsTrue never changes isChecked, and the reverse also holds. For example,
             * IsTrue true with isChecked false stays exactly as set, so any comparison between
             * them is up to the caller.
             */
            private boolean IsTrue;
            /**
             * Unlike the other fields, this one starts lowercase and shares its name with the
             * getter isChecked, which Java allows because fields and methods have separate
             * namespaces. Its setter is setChecked.
             */
            private boolean isChecked;

            public String getQuestionOptionId() {
                return QuestionOptionId;
            }

            public void setQuestionOptionId(String questionOptionId) {
                QuestionOptionId = questionOptionId;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String content) {
                Content = content;
            }

            public boolean isIsTrue() {
                return IsTrue;
            }

            public void setIsTrue(boolean isTrue) {
                IsTrue = isTrue;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }
        }
    }
}

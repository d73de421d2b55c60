/*
 * Holds one day's homework data: publisher and id strings, content text, a list of subjects that
 * each hold ordered items, and the students who finished. Only the nested HomeworksBean and
 * ItemsBean implement Serializable, and because they are static nested classes they carry no
 * reference to an outer instance. That lets them be serialized without this outer class, which
 * HomeworkPreviewEntity relies on. Every accessor reads or writes one field directly, and lists
 * stay null until set.
 */
package com.talvolor.goodreadingstudent.entity;

import java.io.Serializable;
import java.util.List;

public class HomeworkTodayEntity {

    /**
     * Check-in time is kept as a String and never parsed here, so its format is set by the
     * producer.
     */
    private String Checkintime;
    private String Publisher;
    private String HomeworkId;
    private String DemoContent;
    private String LastContent;
    private List<HomeworksBean> Homeworks;
    private List<FinishedStudentsBean> FinishedStudents;

    public String getCheckintime() {
        return Checkintime;
    }

    public void setCheckintime(String Checkintime) {
        this.Checkintime = Checkintime;
    }

    public String getPublisher() {
        return Publisher;
    }

    public void setPublisher(String Publisher) {
        this.Publisher = Publisher;
    }

    public String getHomeworkId() {
        return HomeworkId;
    }

    public void setHomeworkId(String HomeworkId) {
        this.HomeworkId = HomeworkId;
    }

    public String getDemoContent() {
        return DemoContent;
    }

    public void setDemoContent(String DemoContent) {
        this.DemoContent = DemoContent;
    }

    public String getLastContent() {
        return LastContent;
    }

    public void setLastContent(String LastContent) {
        this.LastContent = LastContent;
    }

    public List<HomeworksBean> getHomeworks() {
        return Homeworks;
    }

    public void setHomeworks(List<HomeworksBean> Homeworks) {
        this.Homeworks = Homeworks;
    }

    public List<FinishedStudentsBean> getFinishedStudents() {
        return FinishedStudents;
    }

    public void setFinishedStudents(List<FinishedStudentsBean> FinishedStudents) {
        this.FinishedStudents = FinishedStudents;
    }

    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class's shape;
     * adding or removing fields here or in ItemsBean makes earlier serialized bytes unreadable.
     */
    public static class HomeworksBean implements Serializable {

        private String Subject;
        private List<ItemsBean> Items;

        public String getSubject() {
            return Subject;
        }

        public void setSubject(String Subject) {
            this.Subject = Subject;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        public static class ItemsBean implements Serializable {

            private String HomeworkItemId;
            private boolean IsFinished;
            private String Content;
            /**
             * OrderNo is stored but not applied: Items stay in whatever order the list was set, so
             * code that needs OrderNo order must sort by it.
             */
            private int OrderNo;

            public String getHomeworkItemId() {
                return HomeworkItemId;
            }

            public void setHomeworkItemId(String HomeworkItemId) {
                this.HomeworkItemId = HomeworkItemId;
            }

            public boolean isIsFinished() {
                return IsFinished;
            }

            public void setIsFinished(boolean IsFinished) {
                this.IsFinished = IsFinished;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public int getOrderNo() {
                return OrderNo;
            }

            public void setOrderNo(int OrderNo) {
                this.OrderNo = OrderNo;
            }
        }
    }

    /**
     * Unlike the homework beans this class is not Serializable, so writing a non-empty
     * FinishedStudents list with ObjectOutputStream would throw NotSerializableException.
     */
    public static class FinishedStudentsBean {

        private String StudentId;
        private String Avatar;

        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String StudentId) {
            this.StudentId = StudentId;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }
    }
}

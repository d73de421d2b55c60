/*
 * Holds one list of class read activity entries, exposed through a getter and setter that pass the
 * list reference through unchanged.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class ReadingClassReadActivityEntity {

    /**
     * Elements are ReadingOutSideReadingEntity.ClassReadActivitiesBean, not the nested type
     * declared below, despite the same simple name.
     */
    private List<ReadingOutSideReadingEntity.ClassReadActivitiesBean> ClassActivities;

    public List<ReadingOutSideReadingEntity.ClassReadActivitiesBean> getClassActivities() {
        return ClassActivities;
    }

    public void setClassActivities(List<ReadingOutSideReadingEntity.ClassReadActivitiesBean> classActivities) {
        ClassActivities = classActivities;
    }

    /**
     * Four text fields with plain accessors. Editing this class does not change what
     * ClassActivities holds.
     */
    public static class ClassReadActivitiesBean {

        private String Avatar;
        private String Name;
        private String Content;
        private String TimeAgo;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getTimeAgo() {
            return TimeAgo;
        }

        public void setTimeAgo(String timeAgo) {
            TimeAgo = timeAgo;
        }
    }
}

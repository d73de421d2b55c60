/*
 * Carries one response of reading statistics as plain data: a single BaseInfoBean of counters,
 * plus lists of parent confirmations, books being read, class activity items and the student's own
 * books. Nothing here computes or checks values, and each getter returns the field as last set. An
 * object never given a value reads null for references, 0 for ints and false for booleans. Lists
 * are stored and returned by reference, so a caller that edits a returned list edits this object's
 * state. The books list reuses ReadingReadingRecordsEntity.ReadingBooksBean, which ties this
 * response's book fields to that class.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

/**
 * 按班读书、课外阅读 返回的对象
 */
public class ReadingOutSideReadingEntity {

    /**
     * BaseInfo : {"SunNum":10,"DefeatRatio":10,"TodayPages":29,"TodayMinutes":29,"MonthReadNum":6,"Ranking":9}
     * ParentConfirms : [{"ParentName":"测试","ConfirmRatio":6,"Confirms":[{"Num":6,"Time":"今天"}]}]
     * ReadingBooks : [{"BookId":"医","IconUrl":"好书好书","Title":"测试第一个","TotalPages":3,"ReadPages":3,"Pages":3,"Progress":3,"Minutes":3,"IsHaveReadingNote":true,"IsConfirm":true,"Times":3}]
     * ClassReadActivities : [{"Avatar":"ahn","Name":"测试第一个","Content":"阿拉卡外国","TimeAgo":"明天"}]
     * StudentReadingBooks : [{"IconUrl":"iocUrl","Title":"nee","BookId":"kaka"}]
     */

    private BaseInfoBean BaseInfo;
    /**
     * Each parent entry carries its own nested list of counts, so there are two levels at which a
     * list can be null or empty, and callers must handle both.
     */
    private List<ParentConfirmsBean> ParentConfirms;
    /**
     * Entries are ReadingReadingRecordsEntity.ReadingBooksBean objects, so book fields here follow
     * that class, and edits to the nested ReadingBooksBean further down do not change what this
     * list holds.
     */
    private List<ReadingReadingRecordsEntity.ReadingBooksBean> ReadingBooks;
    /**
     * Activity items hold only strings, and TimeAgo is stored as text rather than a timestamp, so
     * this class gives no way to order items by time.
     */
    private List<ClassReadActivitiesBean> ClassReadActivities;
    /**
     * Holds only the icon, title and id of each book and is kept apart from ReadingBooks, so the
     * two lists need not hold the same books.
     */
    private List<StudentReadingBooksBean> StudentReadingBooks;

    public BaseInfoBean getBaseInfo() {
        return BaseInfo;
    }

    public void setBaseInfo(BaseInfoBean BaseInfo) {
        this.BaseInfo = BaseInfo;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null until setParentConfirms has
     * been called.
     */
    public List<ParentConfirmsBean> getParentConfirms() {
        return ParentConfirms;
    }

    public void setParentConfirms(List<ParentConfirmsBean> ParentConfirms) {
        this.ParentConfirms = ParentConfirms;
    }

    /**
     * The element type comes from ReadingReadingRecordsEntity, so a caller iterating this list
     * imports that class's bean, not one nested here.
     */
    public List<ReadingReadingRecordsEntity.ReadingBooksBean> getReadingBooks() {
        return ReadingBooks;
    }

    public void setReadingBooks(List<ReadingReadingRecordsEntity.ReadingBooksBean> ReadingBooks) {
        this.ReadingBooks = ReadingBooks;
    }

    public List<ClassReadActivitiesBean> getClassReadActivities() {
        return ClassReadActivities;
    }

    public void setClassReadActivities(List<ClassReadActivitiesBean> ClassReadActivities) {
        this.ClassReadActivities = ClassReadActivities;
    }

    public List<StudentReadingBooksBean> getStudentReadingBooks() {
        return StudentReadingBooks;
    }

    public void setStudentReadingBooks(List<StudentReadingBooksBean> StudentReadingBooks) {
        this.StudentReadingBooks = StudentReadingBooks;
    }

    /**
     * Six int counters for the summary block; because they are primitives, a counter that was
     * never set reads 0, the same as a real zero.
     */
    public static class BaseInfoBean {
        /**
         * SunNum : 10
         * DefeatRatio : 10
         * TodayPages : 29
         * TodayMinutes : 29
         * MonthReadNum : 6
         * Ranking : 9
         */

        private int SunNum;
        /**
         * DefeatRatio is stored as a whole number with no range check, so any bound a display
         * relies on must be enforced by the caller.
         */
        private int DefeatRatio;
        private int TodayPages;
        private int TodayMinutes;
        private int MonthReadNum;
        /**
         * Ranking is kept as received; nothing here relates it to the other counters or checks
         * that it is positive.
         */
        private int Ranking;

        public int getSunNum() {
            return SunNum;
        }

        public void setSunNum(int SunNum) {
            this.SunNum = SunNum;
        }

        public int getDefeatRatio() {
            return DefeatRatio;
        }

        public void setDefeatRatio(int DefeatRatio) {
            this.DefeatRatio = DefeatRatio;
        }

        public int getTodayPages() {
            return TodayPages;
        }

        public void setTodayPages(int TodayPages) {
            this.TodayPages = TodayPages;
        }

        public int getTodayMinutes() {
            return TodayMinutes;
        }

        public void setTodayMinutes(int TodayMinutes) {
            this.TodayMinutes = TodayMinutes;
        }

        public int getMonthReadNum() {
            return MonthReadNum;
        }

        public void setMonthReadNum(int MonthReadNum) {
            this.MonthReadNum = MonthReadNum;
        }

        public int getRanking() {
            return Ranking;
        }

        public void setRanking(int Ranking) {
            this.Ranking = Ranking;
        }
    }

    /**
     * One parent's confirmation summary: a name, one ratio and a nested list of ConfirmsBean
     * counts.
     */
    public static class ParentConfirmsBean {
        /**
         * ParentName : 测试
         * ConfirmRatio : 6
         * Confirms : [{"Num":6,"Time":"今天"}]
         */

        private String ParentName;
        /**
         * ConfirmRatio is stored as given and is not computed from the Confirms list below.
         */
        private int ConfirmRatio;
        private List<ConfirmsBean> Confirms;

        public String getParentName() {
            return ParentName;
        }

        public void setParentName(String ParentName) {
            this.ParentName = ParentName;
        }

        public int getConfirmRatio() {
            return ConfirmRatio;
        }

        public void setConfirmRatio(int ConfirmRatio) {
            this.ConfirmRatio = ConfirmRatio;
        }

        public List<ConfirmsBean> getConfirms() {
            return Confirms;
        }

        public void setConfirms(List<ConfirmsBean> Confirms) {
            this.Confirms = Confirms;
        }

        /**
         * Pairs a count with a time label held as free text, so sorting entries by time would need
         * parsing that this class does not do.
         */
        public static class ConfirmsBean {
            /**
             * Num : 6
             * Time : 今天
             */

            private int Num;
            private String Time;

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public int getNum() {
                return Num;
            }

            public void setNum(int Num) {
                this.Num = Num;
            }
        }
    }

    /**
     * Book row with the same fields as ReadingReadingRecordsEntity.ReadingBooksBean, kept as a
     * separate type, so an instance of one cannot be used where the other is expected.
     */
    public static class ReadingBooksBean {
        /**
         * ReadingRecordId : 9090
         * BookId : 医
         * IconUrl : 好书好书
         * Title : 测试第一个
         * TotalPages : 3
         * ReadPages : 3
         * Pages : 3
         * Progress : 3
         * Minutes : 3
         * IsHaveReadingNote : true
         * IsConfirm : true
         * Times : 3
         */

        private String ReadingRecordId;
        private String BookId;
        private String IconUrl;
        private String Title;
        private int TotalPages;
        private int ReadPages;
        private int Pages;
        /**
         * Progress, ReadPages, Pages and TotalPages are stored independently, and no setter keeps
         * them consistent with one another.
         */
        private int Progress;
        private int Minutes;
        private boolean IsHaveReadingNote;
        private boolean IsConfirm;
        private int Times;
        /**
         * ConfirmAvatars and IsSelf are absent from the sample above, so unless they are set they
         * read null and false.
         */
        private List<String> ConfirmAvatars;
        private boolean IsSelf;

        public String getReadingRecordId() {
            return ReadingRecordId;
        }

        public void setReadingRecordId(String ReadingRecordId) {
            this.ReadingRecordId = ReadingRecordId;
        }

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

        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int TotalPages) {
            this.TotalPages = TotalPages;
        }

        public int getReadPages() {
            return ReadPages;
        }

        public void setReadPages(int ReadPages) {
            this.ReadPages = ReadPages;
        }

        public int getPages() {
            return Pages;
        }

        public void setPages(int Pages) {
            this.Pages = Pages;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
        }

        public int getMinutes() {
            return Minutes;
        }

        public void setMinutes(int Minutes) {
            this.Minutes = Minutes;
        }

        /**
         * The is-prefix goes in front of the field name IsHaveReadingNote, giving
         * isIsHaveReadingNote, and callers must use that exact name.
         */
        public boolean isIsHaveReadingNote() {
            return IsHaveReadingNote;
        }

        public void setIsHaveReadingNote(boolean IsHaveReadingNote) {
            this.IsHaveReadingNote = IsHaveReadingNote;
        }

        /**
         * Returns false both when the value was false and when it was never set.
         */
        public boolean isIsConfirm() {
            return IsConfirm;
        }

        public void setIsConfirm(boolean IsConfirm) {
            this.IsConfirm = IsConfirm;
        }

        public int getTimes() {
            return Times;
        }

        public void setTimes(int Times) {
            this.Times = Times;
        }

        public boolean isIsSelf() {
            return IsSelf;
        }

        public void setIsSelf(boolean IsSelf) {
            this.IsSelf = IsSelf;
        }

        /**
         * Returns the stored list reference, which is null when no avatars were set.
         */
        public List<String> getConfirmAvatars() {
            return ConfirmAvatars;
        }

        public void setConfirmAvatars(List<String> ConfirmAvatars) {
            this.ConfirmAvatars = ConfirmAvatars;
        }
    }

    /**
     * One class feed item made only of strings; none is checked, so null or empty text reaches
     * callers unchanged.
     */
    public static class ClassReadActivitiesBean {
        /**
         * Avatar : ahn
         * Name : 测试第一个
         * Content : 阿拉卡外国
         * TimeAgo : 明天
         */

        private String Avatar;
        private String Name;
        private String Content;
        private String TimeAgo;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getTimeAgo() {
            return TimeAgo;
        }

        public void setTimeAgo(String TimeAgo) {
            this.TimeAgo = TimeAgo;
        }
    }

    /**
     * Minimal book reference; BookId is a String, as in the other book beans, so ids must be
     * compared with equals, not ==.
     */
    public static class StudentReadingBooksBean {
        /**
         * IconUrl : iocUrl
         * Title : nee
         * BookId : kaka
         */

        private String IconUrl;
        private String Title;
        private String BookId;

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

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String BookId) {
            this.BookId = BookId;
        }
    }
}

/*
 * Carries one classmate's home-page data as a plain mutable holder: identity strings, int counters
 * and ratios, and four lists of nested or borrowed bean types. Every accessor reads or writes one
 * field directly, with no validation, copying or derived values, so a reader gets exactly what was
 * set. Fields start at Java defaults until set: ints at 0, strings and lists at null, so code
 * reading the lists must allow for null as well as empty. Two of the lists reuse bean types
 * declared in ReadingReadingRecordsEntity and LibraryListBooksEntity, which ties this class to
 * their shapes.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class ClassmateHomeEntity {

    /**
     * Identity and placement strings are stored as given; nothing here trims them, checks for
     * empty text or rejects null.
     */
    private String Avatar;
    private String Name;
    private String MemberId;
    private String School;
    private String GradeClass;
    /**
     * Ranking and the counters after it are primitive ints, so an unset value reads as 0 and
     * cannot be told apart from a real zero.
     */
    private int Ranking;
    private int SunNum;
    private int MoonNum;
    private int StarNum;
    private int ReadNum;
    private int FinishHomeworkNum;
    private int DiaryNum;
    private int WritingNum;
    /**
     * Ratios are held as int, so any fractional part must already be dropped or scaled before it
     * is set; this class does no rounding.
     */
    private int ClassicRatio;
    private int ParentsConfirmRatio;
    /**
     * Daily averages arrive already computed; nothing here divides totals by days, so how they are
     * averaged is up to whoever sets them.
     */
    private int AverageDayMinutes;
    private int AverageDayWords;
    /**
     * Per-day list whose length is not checked, so a reader taking seven entries by index must
     * check size first.
     */
    private List<Recent7DaysInfoBean> Recent7DaysInfo;
    /**
     * The element type is the ReadingBooksBean nested in ReadingReadingRecordsEntity, not a type
     * from this file, so editing that class changes what this list holds.
     */
    private List<ReadingReadingRecordsEntity.ReadingBooksBean> ReadingRecords;
    /**
     * This refers to this file's own nested ReadingBooksBean, which shares its simple name with
     * the type on the line above; the qualifier is what tells them apart.
     */
    private List<ReadingBooksBean> ReadingBooks;
    /**
     * Elements are LibraryListBooksEntity.BooksBean, the type that class uses for its Books list,
     * so each entry has the same fields, including ReadStatus and the classic and recommend flags.
     */
    private List<LibraryListBooksEntity.BooksBean> ReadBooks;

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

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getSchool() {
        return School;
    }

    public void setSchool(String School) {
        this.School = School;
    }

    public String getGradeClass() {
        return GradeClass;
    }

    public void setGradeClass(String GradeClass) {
        this.GradeClass = GradeClass;
    }

    public int getRanking() {
        return Ranking;
    }

    public void setRanking(int Ranking) {
        this.Ranking = Ranking;
    }

    public int getSunNum() {
        return SunNum;
    }

    public void setSunNum(int SunNum) {
        this.SunNum = SunNum;
    }

    public int getMoonNum() {
        return MoonNum;
    }

    public void setMoonNum(int MoonNum) {
        this.MoonNum = MoonNum;
    }

    public int getStarNum() {
        return StarNum;
    }

    public void setStarNum(int StarNum) {
        this.StarNum = StarNum;
    }

    public int getReadNum() {
        return ReadNum;
    }

    public void setReadNum(int ReadNum) {
        this.ReadNum = ReadNum;
    }

    public int getFinishHomeworkNum() {
        return FinishHomeworkNum;
    }

    public void setFinishHomeworkNum(int FinishHomeworkNum) {
        this.FinishHomeworkNum = FinishHomeworkNum;
    }

    public int getDiaryNum() {
        return DiaryNum;
    }

    public void setDiaryNum(int DiaryNum) {
        this.DiaryNum = DiaryNum;
    }

    public int getWritingNum() {
        return WritingNum;
    }

    public void setWritingNum(int WritingNum) {
        this.WritingNum = WritingNum;
    }

    public int getClassicRatio() {
        return ClassicRatio;
    }

    public void setClassicRatio(int ClassicRatio) {
        this.ClassicRatio = ClassicRatio;
    }

    public int getParentsConfirmRatio() {
        return ParentsConfirmRatio;
    }

    public void setParentsConfirmRatio(int ParentsConfirmRatio) {
        this.ParentsConfirmRatio = ParentsConfirmRatio;
    }

    public int getAverageDayMinutes() {
        return AverageDayMinutes;
    }

    public void setAverageDayMinutes(int AverageDayMinutes) {
        this.AverageDayMinutes = AverageDayMinutes;
    }

    public int getAverageDayWords() {
        return AverageDayWords;
    }

    public void setAverageDayWords(int AverageDayWords) {
        this.AverageDayWords = AverageDayWords;
    }

    public List<Recent7DaysInfoBean> getRecent7DaysInfo() {
        return Recent7DaysInfo;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getRecent7DaysInfo.
     */
    public void setRecent7DaysInfo(List<Recent7DaysInfoBean> Recent7DaysInfo) {
        this.Recent7DaysInfo = Recent7DaysInfo;
    }

    public List<ReadingReadingRecordsEntity.ReadingBooksBean> getReadingRecords() {
        return ReadingRecords;
    }

    public void setReadingRecords(List<ReadingReadingRecordsEntity.ReadingBooksBean> ReadingRecords) {
        this.ReadingRecords = ReadingRecords;
    }

    public List<ReadingBooksBean> getReadingBooks() {
        return ReadingBooks;
    }

    public void setReadingBooks(List<ReadingBooksBean> ReadingBooks) {
        this.ReadingBooks = ReadingBooks;
    }

    public List<LibraryListBooksEntity.BooksBean> getReadBooks() {
        return ReadBooks;
    }

    public void setReadBooks(List<LibraryListBooksEntity.BooksBean> ReadBooks) {
        this.ReadBooks = ReadBooks;
    }

    /**
     * One day's entry, holding the student's Minutes next to ClassmatesAverageMinutes for the same
     * SpecDate, so the two can be compared without another lookup.
     */
    public static class Recent7DaysInfoBean {

        private int Minutes;
        /**
         * The date is kept as text and never parsed here, so its format is whatever was set and
         * any date logic must parse it first.
         */
        private String SpecDate;
        private int ClassmatesAverageMinutes;

        public int getMinutes() {
            return Minutes;
        }

        public void setMinutes(int Minutes) {
            this.Minutes = Minutes;
        }

        public String getSpecDate() {
            return SpecDate;
        }

        public void setSpecDate(String SpecDate) {
            this.SpecDate = SpecDate;
        }

        public int getClassmatesAverageMinutes() {
            return ClassmatesAverageMinutes;
        }

        public void setClassmatesAverageMinutes(int ClassmatesAverageMinutes) {
            this.ClassmatesAverageMinutes = ClassmatesAverageMinutes;
        }
    }

    /**
     * One detailed reading record with page counts, minutes, confirmation flags and an avatar
     * list; this class stores each value independently.
     */
    public static class ReadingRecordsBean {

        private String ReadingRecordId;
        private String BookId;
        private String IconUrl;
        private String Title;
        private int TotalPages;
        private int ReadPages;
        private int Pages;
        /**
         * Progress is stored as set, not computed from ReadPages and TotalPages, so the three
         * agree only if the producer keeps them in step.
         */
        private int Progress;
        private int Minutes;
        /**
         * Is-prefixed boolean fields get accessors such as isIsHaveReadingNote and
         * setIsHaveReadingNote, the bean pattern applied to the full field name, so callers must
         * use the doubled prefix.
         */
        private boolean IsHaveReadingNote;
        private boolean IsConfirm;
        private int Times;
        private boolean IsSelf;
        /**
         * Avatar strings are held as given; the list is null until setConfirmAvatars is called.
         */
        private List<String> ConfirmAvatars;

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

        public boolean isIsHaveReadingNote() {
            return IsHaveReadingNote;
        }

        public void setIsHaveReadingNote(boolean IsHaveReadingNote) {
            this.IsHaveReadingNote = IsHaveReadingNote;
        }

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

        public List<String> getConfirmAvatars() {
            return ConfirmAvatars;
        }

        /**
         * The parameter is lower-case, so the unqualified ConfirmAvatars on the next line resolves
         * to the field without needing this.
         */
        public void setConfirmAvatars(List<String> confirmAvatars) {
            ConfirmAvatars = confirmAvatars;
        }
    }

    /**
     * Short book entry with id, title, icon and an int Progress; it has the same four fields as
     * ReadBooksBean below, yet the two are separate types and neither can be assigned to the
     * other.
     */
    public static class ReadingBooksBean {

        private String BookId;
        private String Title;
        private String IconUrl;
        private int Progress;

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String BookId) {
            this.BookId = BookId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
        }
    }

    /**
     * A list typed with ReadingBooksBean will not accept instances of this class, so moving data
     * between the two means copying field by field.
     */
    public static class ReadBooksBean {

        private String BookId;
        private String Title;
        private String IconUrl;
        private int Progress;

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String BookId) {
            this.BookId = BookId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
        }
    }
}

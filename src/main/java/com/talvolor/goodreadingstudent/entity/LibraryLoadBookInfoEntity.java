/*
 * Holds one book's details, the caller's reading figures for it, three lists of classmates and a
 * list of notes, all as plain mutable values read and written through getters and setters. Nested
 * static bean classes give each part its own type. BookInformationBean and ReadingInformationBean
 * are single objects, while ReadingClassmatesBean and NotesBean are list elements. No method
 * computes or checks anything, and every setter just replaces the stored value. Until a setter is
 * called, object fields stay null, ints 0 and booleans false.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class LibraryLoadBookInfoEntity {

    /**
     * The boolean getter follows the is-prefix bean pattern on a field whose name already begins
     * with Is, which is why it is named isIsAdmin. Keep that pairing if the field is renamed.
     */
    private boolean IsAdmin;
    /**
     * BookInformation and ReadingInformation are single nested objects that stay null until their
     * setters are called, so readers must check them before dereferencing.
     */
    private BookInformationBean BookInformation;
    private ReadingInformationBean ReadingInformation;
    /**
     * ReadingClassmates, ReadClassmates and OwnClassmates all use ReadingClassmatesBean elements,
     * so the three lists share one shape: MemberId, Name and Avatar.
     */
    private List<ReadingClassmatesBean> ReadingClassmates;
    private List<ReadingClassmatesBean> ReadClassmates;
    private List<ReadingClassmatesBean> OwnClassmates;
    /**
     * Kept in whatever order the list passed to setNotes has; nothing here sorts it.
     */
    private List<NotesBean> Notes;

    public boolean isIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        IsAdmin = isAdmin;
    }

    public BookInformationBean getBookInformation() {
        return BookInformation;
    }

    public void setBookInformation(BookInformationBean bookInformation) {
        BookInformation = bookInformation;
    }

    public ReadingInformationBean getReadingInformation() {
        return ReadingInformation;
    }

    public void setReadingInformation(ReadingInformationBean readingInformation) {
        ReadingInformation = readingInformation;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this entity. The same holds for the other list getters.
     */
    public List<ReadingClassmatesBean> getReadingClassmates() {
        return ReadingClassmates;
    }

    /**
     * Keeps the caller's list by reference. A null argument leaves the field null rather than an
     * empty list.
     */
    public void setReadingClassmates(List<ReadingClassmatesBean> readingClassmates) {
        ReadingClassmates = readingClassmates;
    }

    public List<ReadingClassmatesBean> getReadClassmates() {
        return ReadClassmates;
    }

    public void setReadClassmates(List<ReadingClassmatesBean> readClassmates) {
        ReadClassmates = readClassmates;
    }

    public List<ReadingClassmatesBean> getOwnClassmates() {
        return OwnClassmates;
    }

    public void setOwnClassmates(List<ReadingClassmatesBean> ownClassmates) {
        OwnClassmates = ownClassmates;
    }

    public List<NotesBean> getNotes() {
        return Notes;
    }

    public void setNotes(List<NotesBean> notes) {
        Notes = notes;
    }

    /**
     * Book details held as text and counts. Rank, TotalPages, WordNum and ClassmatesReadPercent
     * are plain ints with no range checks, so 0 can mean either unset or a real zero.
     */
    public static class BookInformationBean {

        /**
         * BookId and Isbn are kept as strings, so leading zeros or non-digit characters survive
         * unchanged.
         */
        private String BookId;
        private String Isbn;
        private String IconUrl;
        private String Title;
        private int Rank;
        private String Author;
        private String Translator;
        private String Publisher;
        private int TotalPages;
        private int WordNum;
        private boolean IsOwn;
        /**
         * Any int is accepted here. Nothing clamps it to 0 through 100 or derives it from the
         * classmate lists.
         */
        private int ClassmatesReadPercent;
        private boolean ShowPlus;

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String bookId) {
            BookId = bookId;
        }

        public String getIsbn() {
            return Isbn;
        }

        public void setIsbn(String isbn) {
            Isbn = isbn;
        }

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

        public int getRank() {
            return Rank;
        }

        public void setRank(int rank) {
            Rank = rank;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String author) {
            Author = author;
        }

        public String getTranslator() {
            return Translator;
        }

        public void setTranslator(String translator) {
            Translator = translator;
        }

        public String getPublisher() {
            return Publisher;
        }

        public void setPublisher(String publisher) {
            Publisher = publisher;
        }

        public int getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(int totalPages) {
            TotalPages = totalPages;
        }

        public int getWordNum() {
            return WordNum;
        }

        public void setWordNum(int wordNum) {
            WordNum = wordNum;
        }

        public boolean isIsOwn() {
            return IsOwn;
        }

        public void setIsOwn(boolean isOwn) {
            IsOwn = isOwn;
        }

        public int getClassmatesReadPercent() {
            return ClassmatesReadPercent;
        }

        public void setClassmatesReadPercent(int classmatesReadPercent) {
            ClassmatesReadPercent = classmatesReadPercent;
        }

        public boolean isShowPlus() {
            return ShowPlus;
        }

        public void setShowPlus(boolean showPlus) {
            ShowPlus = showPlus;
        }
    }

    /**
     * Reading figures for the book, all ints plus one boolean. None is derived from another here;
     * for example, Progress is not computed from ReadPages and TotalPages and must be set by
     * whoever fills the object.
     */
    public static class ReadingInformationBean {

        private int ReadPages;
        private int ReadDays;
        private int TotalMinutes;
        private int Progress;
        /**
         * ReadStudentsNum and ClassStudentsNum are stored independently, and nothing keeps the
         * first at or below the second.
         */
        private int ReadStudentsNum;
        private int ClassStudentsNum;
        private boolean NeedFinishAction;
        private int LastReadPage;

        public int getReadPages() {
            return ReadPages;
        }

        public void setReadPages(int readPages) {
            ReadPages = readPages;
        }

        public int getReadDays() {
            return ReadDays;
        }

        public void setReadDays(int readDays) {
            ReadDays = readDays;
        }

        public int getTotalMinutes() {
            return TotalMinutes;
        }

        public void setTotalMinutes(int totalMinutes) {
            TotalMinutes = totalMinutes;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int progress) {
            Progress = progress;
        }

        public int getReadStudentsNum() {
            return ReadStudentsNum;
        }

        public void setReadStudentsNum(int readStudentsNum) {
            ReadStudentsNum = readStudentsNum;
        }

        public int getClassStudentsNum() {
            return ClassStudentsNum;
        }

        public void setClassStudentsNum(int classStudentsNum) {
            ClassStudentsNum = classStudentsNum;
        }

        public boolean isNeedFinishAction() {
            return NeedFinishAction;
        }

        public void setNeedFinishAction(boolean needFinishAction) {
            NeedFinishAction = needFinishAction;
        }

        public int getLastReadPage() {
            return LastReadPage;
        }

        public void setLastReadPage(int lastReadPage) {
            LastReadPage = lastReadPage;
        }
    }

    /**
     * Element type of all three classmate lists above. MemberId is a string key, and nothing
     * enforces uniqueness, so the same member may appear twice in a list.
     */
    public static class ReadingClassmatesBean {

        private String MemberId;
        private String Name;
        private String Avatar;

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String memberId) {
            MemberId = memberId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }
    }

    /**
     * Has the same three fields as ReadingClassmatesBean but is a separate type. The
     * ReadClassmates list is declared with ReadingClassmatesBean, so edits here do not change that
     * list's elements.
     */
    public static class ReadClassmatesBean {

        private String MemberId;
        private String Name;
        private String Avatar;

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String memberId) {
            MemberId = memberId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }
    }

    /**
     * Also a separate type from ReadingClassmatesBean. The OwnClassmates list holds
     * ReadingClassmatesBean values, not instances of this class.
     */
    public static class OwnClassmatesBean {

        private String MemberId;
        private String Name;
        private String Avatar;

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String memberId) {
            MemberId = memberId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }
    }

    /**
     * One note entry. The getters and setters appear in a different order from the fields, but
     * each pair still reads and writes its matching field.
     */
    public static class NotesBean {

        private String NoteId;
        /**
         * IsSelf and IsLike get isIsSelf and isIsLike getters by the same is-prefix pattern as
         * IsAdmin.
         */
        private boolean IsSelf;
        private String Name;
        private String Avatar;
        /**
         * LikeNum and MoonNum are unchecked ints, so negative values are stored as given.
         */
        private int LikeNum;
        private int MoonNum;
        private String Content;
        /**
         * Kept as text. No date parsing or format check happens in this class.
         */
        private String CheckinTime;
        private boolean IsLike;
        private String MemberId;

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String memberId) {
            MemberId = memberId;
        }

        public String getNoteId() {
            return NoteId;
        }

        public void setNoteId(String noteId) {
            NoteId = noteId;
        }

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

        public int getLikeNum() {
            return LikeNum;
        }

        public void setLikeNum(int likeNum) {
            LikeNum = likeNum;
        }

        public int getMoonNum() {
            return MoonNum;
        }

        public void setMoonNum(int moonNum) {
            MoonNum = moonNum;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public boolean isIsSelf() {
            return IsSelf;
        }

        public void setIsSelf(boolean isSelf) {
            IsSelf = isSelf;
        }

        public boolean isIsLike() {
            return IsLike;
        }

        public void setIsLike(boolean isLike) {
            IsLike = isLike;
        }

        public String getCheckinTime() {
            return CheckinTime;
        }

        public void setCheckinTime(String checkinTime) {
            CheckinTime = checkinTime;
        }
    }
}

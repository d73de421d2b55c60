/*
 * Holds the data for a student's home screen in plain fields with getters and setters: an int
 * MessageWarn, a nested student info bean, a menu list and three book lists. The nested classes
 * are static, so each can be created and filled without an outer instance. No method checks or
 * copies its input. Every list getter returns the same list object its setter stored, and any
 * field never set stays null, 0 or false.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class StudentHomeEntity {

	/**
	 * This stays 0 until setMessageWarn runs, so a 0 here cannot tell an unset value from one that
	 * was set to 0.
	 */
	private int MessageWarn;

	private InvokeResultStudentInfoBean InvokeResultStudentInfo;

	private List<MenusBean> Menus;

	/**
	 * ReadingBooks reuses the book bean of ReadingReadingRecordsEntity, while StudentReadingBooks
	 * and CommandBooks reuse the bean of ReadingOutSideReadingEntity, so a change to either of
	 * those classes changes what these lists hold.
	 */
	private List<ReadingReadingRecordsEntity.ReadingBooksBean> ReadingBooks;
	private List<ReadingOutSideReadingEntity.StudentReadingBooksBean> StudentReadingBooks;
	private List<ReadingOutSideReadingEntity.StudentReadingBooksBean> CommandBooks;

	public List<ReadingReadingRecordsEntity.ReadingBooksBean> getReadingBooks() {
		return ReadingBooks;
	}

	public void setReadingBooks(
			List<ReadingReadingRecordsEntity.ReadingBooksBean> readingBooks) {
		ReadingBooks = readingBooks;
	}

	public List<ReadingOutSideReadingEntity.StudentReadingBooksBean> getStudentReadingBooks() {
		return StudentReadingBooks;
	}

	public void setStudentReadingBooks(
			List<ReadingOutSideReadingEntity.StudentReadingBooksBean> studentReadingBooks) {
		StudentReadingBooks = studentReadingBooks;
	}

	public int getMessageWarn() {
		return MessageWarn;
	}

	public void setMessageWarn(int messageWarn) {
		MessageWarn = messageWarn;
	}

	public InvokeResultStudentInfoBean getInvokeResultStudentInfo() {
		return InvokeResultStudentInfo;
	}

	public void setInvokeResultStudentInfo(
			InvokeResultStudentInfoBean invokeResultStudentInfo) {
		InvokeResultStudentInfo = invokeResultStudentInfo;
	}

	public List<MenusBean> getMenus() {
		return Menus;
	}

	public void setMenus(List<MenusBean> menus) {
		Menus = menus;
	}

	public List<ReadingOutSideReadingEntity.StudentReadingBooksBean> getCommandBooks() {
		return CommandBooks;
	}

	public void setCommandBooks(
			List<ReadingOutSideReadingEntity.StudentReadingBooksBean> commandBooks) {
		CommandBooks = commandBooks;
	}

	/**
	 * Student summary nested in the home data. Its setters assign through this because most
	 * parameters share their field's name.
	 */
	public static class InvokeResultStudentInfoBean {
		private String Avatar;
		private String Name;
		private String School;
		private String GradeClass;
		private int SunNum;
		private int MoonNum;
		private int StarNum;
		private int Ranking;
		private int ReadNum;
		private int ReadingNum;
		private int TodayMinutes;
		private int DefeatRatio;

		public String getAvatar() {
			return Avatar;
		}

		/**
		 * Without this., the parameter Avatar would shadow the field, so the assignment would
		 * write the parameter back to itself and leave the field null.
		 */
		public void setAvatar(String Avatar) {
			this.Avatar = Avatar;
		}

		public String getName() {
			return Name;
		}

		public void setName(String Name) {
			this.Name = Name;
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

		public int getRanking() {
			return Ranking;
		}

		public void setRanking(int Ranking) {
			this.Ranking = Ranking;
		}

		public int getReadNum() {
			return ReadNum;
		}

		public void setReadNum(int ReadNum) {
			this.ReadNum = ReadNum;
		}

		public int getReadingNum() {
			return ReadingNum;
		}

		public void setReadingNum(int ReadingNum) {
			this.ReadingNum = ReadingNum;
		}

		public int getTodayMinutes() {
			return TodayMinutes;
		}

		public void setTodayMinutes(int TodayMinutes) {
			this.TodayMinutes = TodayMinutes;
		}

		public int getDefeatRatio() {
			return DefeatRatio;
		}

		/**
		 * Unlike the other setters in this bean, the parameter here is lower-case, so the plain
		 * assignment reaches the field without this.
		 */
		public void setDefeatRatio(int defeatRatio) {
			DefeatRatio = defeatRatio;
		}
	}

	/**
	 * A menu entry holding a photo URL, an int Type and a title. Type defaults to 0 when it is
	 * never set.
	 */
	public static class MenusBean {
		private String PhotoUrl;
		private int Type;
		private String Title;

		public String getPhotoUrl() {
			return PhotoUrl;
		}

		public void setPhotoUrl(String PhotoUrl) {
			this.PhotoUrl = PhotoUrl;
		}

		public int getType() {
			return Type;
		}

		public void setType(int Type) {
			this.Type = Type;
		}

		public String getTitle() {
			return Title;
		}

		public void setTitle(String Title) {
			this.Title = Title;
		}
	}

	/**
	 * Holds three String fields, each null until its setter runs. BookId is a String, so two ids
	 * must be compared with equals rather than ==.
	 */
	public static class CommandBooksBean {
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

/*
 * Holds a ranking list: a SchoolGradeClass label, an int MaxNumber, a Unit string and a list of
 * StudentsBean entries, each with an id, an avatar, an int Number, a name and an IsSelf flag.
 * Everything is a plain getter or setter. The Students list is null until it is set, and its
 * getter returns the stored list itself.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class TopListEntity {

	private String SchoolGradeClass;
	/**
	 * MaxNumber and each entry's Number are separate int fields, and nothing here ties them
	 * together or checks one against the other.
	 */
	private int MaxNumber;
	private String Unit;

	private List<StudentsBean> Students;

	public String getSchoolGradeClass() {
		return SchoolGradeClass;
	}

	public void setSchoolGradeClass(String SchoolGradeClass) {
		this.SchoolGradeClass = SchoolGradeClass;
	}

	public int getMaxNumber() {
		return MaxNumber;
	}

	public void setMaxNumber(int MaxNumber) {
		this.MaxNumber = MaxNumber;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String Unit) {
		this.Unit = Unit;
	}

	public List<StudentsBean> getStudents() {
		return Students;
	}

	public void setStudents(List<StudentsBean> Students) {
		this.Students = Students;
	}

	public static class StudentsBean {
		private String StudentId;
		private String Avatar;
		private int Number;
		private String Name;
		private boolean IsSelf;

		/**
		 * IsSelf defaults to false, so an entry is flagged only after setIsSelf(true) has been
		 * called. By JavaBeans naming, this getter exposes a property named isSelf.
		 */
		public boolean isIsSelf() {
			return IsSelf;
		}

		public void setIsSelf(boolean isSelf) {
			IsSelf = isSelf;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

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

		public int getNumber() {
			return Number;
		}

		public void setNumber(int Number) {
			this.Number = Number;
		}
	}
}

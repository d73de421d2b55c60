/*
 * Holds the data of a sun overview: an avatar, an int SunNum, a ranking and a list of SunsBean
 * records, each with Num, StartTime, Status and SunRecordId. All members are plain accessors with
 * no checks. The list is null until setSuns runs, and the getter hands back the stored list, not a
 * copy.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class SunWorldHomeEntity {

	private String Avatar;
	private int SunNum;
	private int Ranking;
	private List<SunsBean> Suns;

	public String getAvatar() {
		return Avatar;
	}

	public void setAvatar(String Avatar) {
		this.Avatar = Avatar;
	}

	public int getSunNum() {
		return SunNum;
	}

	public void setSunNum(int SunNum) {
		this.SunNum = SunNum;
	}

	public int getRanking() {
		return Ranking;
	}

	public void setRanking(int Ranking) {
		this.Ranking = Ranking;
	}

	public List<SunsBean> getSuns() {
		return Suns;
	}

	public void setSuns(List<SunsBean> Suns) {
		this.Suns = Suns;
	}

	public static class SunsBean {
		private int Num;
		/**
		 * StartTime is a String, so sorting records by it compares text rather than time unless it
		 * is parsed first.
		 */
		private String StartTime;
		/**
		 * Status is a bare int with no constants defined here, and it defaults to 0 when it is
		 * never set.
		 */
		private int Status;
		private String SunRecordId;

		public String getSunRecordId() {
			return SunRecordId;
		}

		public void setSunRecordId(String sunRecordId) {
			SunRecordId = sunRecordId;
		}

		public int getNum() {
			return Num;
		}

		public void setNum(int Num) {
			this.Num = Num;
		}

		public String getStartTime() {
			return StartTime;
		}

		public void setStartTime(String StartTime) {
			this.StartTime = StartTime;
		}

		public int getStatus() {
			return Status;
		}

		public void setStatus(int Status) {
			this.Status = Status;
		}
	}
}

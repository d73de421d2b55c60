/*
 * Holds a list of message beans, each made of six strings: title, content, photo URL, link URL,
 * Checkintime and NotifyId. getMessages returns the stored list itself and returns null until
 * setMessages runs, so callers need a null check before iterating.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class StudentMessageCenterEntity {

	private List<MessagesBean> Messages;

	public List<MessagesBean> getMessages() {
		return Messages;
	}

	public void setMessages(List<MessagesBean> Messages) {
		this.Messages = Messages;
	}

	public static class MessagesBean {
		private String Title;
		private String Content;
		private String PhotoUrl;
		private String Url;
		/**
		 * Checkintime is kept as a raw String, and nothing here parses or validates its format.
		 */
		private String Checkintime;
		private String NotifyId;

		public String getNotifyId() {
			return NotifyId;
		}

		public void setNotifyId(String notifyId) {
			NotifyId = notifyId;
		}

		public String getTitle() {
			return Title;
		}

		public void setTitle(String Title) {
			this.Title = Title;
		}

		public String getContent() {
			return Content;
		}

		public void setContent(String Content) {
			this.Content = Content;
		}

		public String getPhotoUrl() {
			return PhotoUrl;
		}

		public void setPhotoUrl(String PhotoUrl) {
			this.PhotoUrl = PhotoUrl;
		}

		public String getUrl() {
			return Url;
		}

		public void setUrl(String Url) {
			this.Url = Url;
		}

		public String getCheckintime() {
			return Checkintime;
		}

		public void setCheckintime(String Checkintime) {
			this.Checkintime = Checkintime;
		}
	}
}

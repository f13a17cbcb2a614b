/*
 * Serializable holder for one account message: an id, a linked ad id, the sender name, a title, an
 * event date kept as text, a viewed flag and a photo string, each with a plain getter and setter.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

public class AccountMessage implements Serializable {

	/**
	 * Serialization checks this value only against the same class, so sharing the number with
	 * AccountMessagesCollection has no effect across the two.
	 */
	private static final long serialVersionUID = -3388949627827963088L;
	
	private long MessageId;
	private long Ad_Id;
	private String UserName;
	private String MessageTitle;
	/**
	 * The date is kept as a String, so nothing here parses it or checks its format.
	 */
	private String EventDate;
	/**
	 * The boolean getter is isViewStatus, and the flag is false until set.
	 */
	private boolean ViewStatus;
	private String Photo;
	public long getMessageId() {
		return MessageId;
	}
	public void setMessageId(long messageId) {
		MessageId = messageId;
	}
	public long getAd_Id() {
		return Ad_Id;
	}
	public void setAd_Id(long ad_Id) {
		Ad_Id = ad_Id;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getMessageTitle() {
		return MessageTitle;
	}
	public void setMessageTitle(String messageTitle) {
		MessageTitle = messageTitle;
	}
	public String getEventDate() {
		return EventDate;
	}
	public void setEventDate(String eventDate) {
		EventDate = eventDate;
	}
	public boolean isViewStatus() {
		return ViewStatus;
	}
	public void setViewStatus(boolean viewStatus) {
		ViewStatus = viewStatus;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	
	
}

/*
 * Serializable page of account messages that holds a list of AccountMessage, an Info block, a text
 * parameter string, a photo display flag and a count of new messages, all read and written through
 * plain accessors.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class AccountMessagesCollection implements Serializable {

	private static final long serialVersionUID = -3388949627827963088L;
	
	/**
	 * Null until setMessages is called, and the getter hands back the stored list itself rather
	 * than a copy.
	 */
	private List<AccountMessage> Messages;
	/**
	 * The field has the same name as its type, Info, which compiles because Java keeps type names
	 * and variable names apart.
	 */
	private Info Info;
	private String ParametersRealMedia;
	private boolean ShowPhotos;
	/**
	 * Plain int, so it is 0 until set, and nothing here derives it from Messages.
	 */
	private int NewMessagesCount;
	public Info getInfo() {
		return Info;
	}
	public void setInfo(Info info) {
		Info = info;
	}
	public List<AccountMessage> getMessages() {
		return Messages;
	}
	public void setMessages(List<AccountMessage> messages) {
		Messages = messages;
	}
	public String getParametersRealMedia() {
		return ParametersRealMedia;
	}
	public void setParametersRealMedia(String parametersRealMedia) {
		ParametersRealMedia = parametersRealMedia;
	}
	public boolean isShowPhotos() {
		return ShowPhotos;
	}
	public void setShowPhotos(boolean showPhotos) {
		ShowPhotos = showPhotos;
	}
	public int getNewMessagesCount() {
		return NewMessagesCount;
	}
	public void setNewMessagesCount(int newMessagesCount) {
		NewMessagesCount = newMessagesCount;
	}
	
}

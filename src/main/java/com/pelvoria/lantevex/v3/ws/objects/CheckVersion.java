/*
 * Serializable result of a version check that holds two validity flags, a message, a store URL and
 * a settings string, each stored and returned unchanged.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

public class CheckVersion implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private boolean VersionValid;
	/**
	 * The field name already starts with Is, so its boolean getter comes out as isIsLastVersion.
	 */
	private boolean IsLastVersion;
	private String Message;
	private String UrlAppStore;
	/**
	 * Settings is kept as one raw string, and nothing here splits or parses it.
	 */
	private String Settings;
	
	public boolean isVersionValid() {
		return VersionValid;
	}
	public void setVersionValid(boolean versionValid) {
		VersionValid = versionValid;
	}
	public boolean isIsLastVersion() {
		return IsLastVersion;
	}
	public void setIsLastVersion(boolean isLastVersion) {
		IsLastVersion = isLastVersion;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public String getUrlAppStore() {
		return UrlAppStore;
	}
	public void setUrlAppStore(String urlAppStore) {
		UrlAppStore = urlAppStore;
	}
	public String getSettings() {
		return Settings;
	}
	public void setSettings(String settings) {
		Settings = settings;
	}

}

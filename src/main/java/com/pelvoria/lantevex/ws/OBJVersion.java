/*
 * Plain data holder for a version check reply: the MinVersion and CurrentVersion flags and an
 * Error text, starting as false, false and an empty string.
 */
package com.pelvoria.lantevex.ws;

public class OBJVersion {
	private boolean MinVersion;
	private boolean CurrentVersion;
	private String Error;

	public OBJVersion() {
		setMinVersion(false);
		setCurrentVersion(false);
		this.Error = "";
	}

	public void setError(String error) {
		Error = error;
	}

	public String getError() {
		return Error;
	}

	public void setCurrentVersion(boolean currentVersion) {
		CurrentVersion = currentVersion;
	}

	public boolean isCurrentVersion() {
		return CurrentVersion;
	}

	public void setMinVersion(boolean minVersion) {
		MinVersion = minVersion;
	}

	public boolean isMinVersion() {
		return MinVersion;
	}
}

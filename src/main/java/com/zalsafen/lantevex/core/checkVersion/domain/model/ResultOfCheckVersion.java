/*
 * Plain mutable holder for the outcome of a version check, filled by CheckVersion from the service
 * response and read through its getters. Until they are set, both flags stay false and the three
 * strings stay null.
 */
package com.zalsafen.lantevex.core.checkVersion.domain.model;

public class ResultOfCheckVersion {

    private boolean isLastVersion;
    private String message;
    private String urlAppStore;
    /**
     * Settings is carried as an opaque string, copied unchanged from the response.
     */
    private String settings;
    private boolean versionIsValid;

    public boolean isVersionIsValid() {
        return versionIsValid;
    }

    public void setVersionIsValid(boolean versionIsValid) {
        this.versionIsValid = versionIsValid;
    }

    public boolean isIsLastVersion() {
        return isLastVersion;
    }

    public void setIsLastVersion(boolean isLastVersion) {
        this.isLastVersion = isLastVersion;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrlAppStore() {
        return urlAppStore;
    }

    public void setUrlAppStore(String urlAppStore) {
        this.urlAppStore = urlAppStore;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }
}

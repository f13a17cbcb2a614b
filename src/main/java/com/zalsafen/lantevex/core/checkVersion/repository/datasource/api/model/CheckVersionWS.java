/*
 * Response model of the version-check service, filled from the POST reply and copied into
 * ResultOfCheckVersion by the domain layer. Its fields carry no SerializedName annotations. Under
 * Gson's default naming, which matches JSON keys to field names, these capitalized names must
 * match the response keys exactly, so renaming a field would stop it from being filled.
 */
package com.zalsafen.lantevex.core.checkVersion.repository.datasource.api.model;

import java.io.Serializable;

public class CheckVersionWS implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private boolean VersionValid;

    private boolean IsLastVersion;

    private String Message;

    private String UrlAppStore;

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

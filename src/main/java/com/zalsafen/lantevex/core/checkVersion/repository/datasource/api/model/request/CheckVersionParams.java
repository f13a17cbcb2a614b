/*
 * Request body for the version check. It holds the signature kept by SignatureParams plus the app
 * name and current version, each written by Gson under the key in its SerializedName annotation.
 */
package com.zalsafen.lantevex.core.checkVersion.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class CheckVersionParams extends SignatureParams{

    /**
     * The annotation fixes the JSON key, so renaming the Java field does not change what the
     * server receives.
     */
    @SerializedName("appName")
    private final String appName;

    @SerializedName("currentVersion")
    private final String currentVersion;


    public CheckVersionParams(String signature, String appName, String currentVersion) {
        super(signature);
        this.appName = appName;
        this.currentVersion = currentVersion;
    }

    public String getAppName() {
        return appName;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }
}

/*
 * Request body for log-off: the encrypted user id, the device token and the platform id, plus the
 * signature kept by SignatureApiModel, all written by Gson under the annotated keys.
 */
package com.zalsafen.lantevex.data.account.repository.datasource.api.model;

import com.google.gson.annotations.SerializedName;

public class LogoutApiModel extends SignatureApiModel {

    /**
     * Holds the already encrypted text of the numeric user id; this class does no encryption
     * itself.
     */
    @SerializedName("encryptedUserId")
    private final String encryptedUserId;
    @SerializedName("deviceToken")
    private final String deviceToken;
    @SerializedName("platformId")
    private final String platformId;

    public LogoutApiModel(String encryptedUserId, String deviceToken, String platformId, String signature) {
        super(signature);
        this.encryptedUserId = encryptedUserId;
        this.deviceToken = deviceToken;
        this.platformId = platformId;
    }

    public String getEncryptedUserId() {
        return encryptedUserId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getPlatformId() {
        return platformId;
    }
}

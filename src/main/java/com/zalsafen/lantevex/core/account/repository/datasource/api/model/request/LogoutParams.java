/*
 * Request body for logout, identifying the session by encrypted user id, device token and platform
 * id plus the signature; it carries no portal or language id.
 */
package com.zalsafen.lantevex.core.account.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class LogoutParams extends SignatureParams {
    /**
     * Holds the user id already encrypted by AccountApi, sent as a string.
     */
    @SerializedName("encryptedUserId")
    private final String encryptedUserId;
    @SerializedName("deviceToken")
    private final String deviceToken;
    @SerializedName("platformId")
    private final String platformId;

    public LogoutParams(String encryptedUserId, String deviceToken, String platformId, String signature) {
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

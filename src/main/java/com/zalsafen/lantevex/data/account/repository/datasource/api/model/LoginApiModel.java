/*
 * Request body for password login, which Gson writes under each field's SerializedName key. The
 * signature is held by the SignatureParams superclass, not by the SignatureApiModel used by the
 * other account requests. The fields are final and set only in the constructor.
 */
package com.zalsafen.lantevex.data.account.repository.datasource.api.model;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class LoginApiModel extends SignatureParams {

    @SerializedName("userName")
    private final String userName;
    @SerializedName("encryptedPassword")
    private final String encryptedPassword;
    /**
     * Kept as an int, so it is serialized as a JSON number, unlike the string languageId in the
     * sign-up body.
     */
    @SerializedName("languageId")
    private final int languageId;
    @SerializedName("portalId")
    private final String portalId;
    @SerializedName("deviceToken")
    private final String deviceToken;
    @SerializedName("platformId")
    private final String platformId;

    /**
     * Parameter order differs from field order: deviceToken comes third and languageId fourth, so
     * callers must match this signature by position.
     */
    public LoginApiModel(String userName, String encryptedPassword, String deviceToken, int languageId, String signature, String portalId, String platformId) {
        super(signature);
        this.userName = userName;
        this.encryptedPassword = encryptedPassword;
        this.languageId = languageId;
        this.portalId = portalId;
        this.deviceToken = deviceToken;
        this.platformId = platformId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEncryptedPassword() {
        return encryptedPassword;
    }

    public int getLanguageId() {
        return languageId;
    }

    public String getPortalId() {
        return portalId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getPlatformId() {
        return platformId;
    }
}

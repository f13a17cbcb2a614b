/*
 * Request body for Facebook login, carrying the access token in place of a user name and password,
 * together with device token, language id, portal id and platform id.
 */
package com.zalsafen.lantevex.core.account.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class LoginWithFacebookParams extends SignatureParams {
    /**
     * The JSON key is spelled accesToken, and that exact spelling is what gets sent.
     */
    @SerializedName("accesToken")
    private final String accessToken;
    @SerializedName("deviceToken")
    private final String deviceToken;
    @SerializedName("languageId")
    private final int languageId;
    @SerializedName("portalId")
    private final String portalId;
    @SerializedName("platformId")
    private final String platformId;

    /**
     * The signature is the first argument here, not the last as in CreateUserParams, LogoutParams
     * and RememberPasswordParams.
     */
    public LoginWithFacebookParams(String signature, String accessToken, String deviceToken, int languageId, String portalId, String platformId) {
        super(signature);
        this.accessToken = accessToken;
        this.deviceToken = deviceToken;
        this.languageId = languageId;
        this.portalId = portalId;
        this.platformId = platformId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getPortalId() {
        return portalId;
    }

    public int getLanguageId() {
        return languageId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

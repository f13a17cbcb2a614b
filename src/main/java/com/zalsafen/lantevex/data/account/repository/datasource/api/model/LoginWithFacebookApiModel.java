/*
 * Request body for login with an external access token, signed through SignatureParams and
 * serialized by Gson under the SerializedName keys. It carries no user name or password, only the
 * token, the device token, the language, and the portal and platform ids.
 */
package com.zalsafen.lantevex.data.account.repository.datasource.api.model;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class LoginWithFacebookApiModel extends SignatureParams {

    /**
     * The wire key is spelled accesToken exactly as written, so the server sees that key; changing
     * the annotation changes the JSON sent.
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
     * Signature comes first in this constructor, unlike LoginApiModel, where it follows the user
     * fields.
     */
    public LoginWithFacebookApiModel(String signature, String accessToken, String deviceToken, int languageId,
                                     String portalId, String platformId) {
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

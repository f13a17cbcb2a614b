/*
 * Request body for password login. It carries the user name, an already encrypted password,
 * language id, portal id, device token and platform id, plus the signature kept by
 * SignatureParams; the getters only read the final fields.
 */
package com.zalsafen.lantevex.core.account.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class LoginParams extends SignatureParams {
    @SerializedName("userName")
    private final String userName;
    @SerializedName("encryptedPassword")
    private final String encryptedPassword;
    /**
     * Declared as int, so Gson writes it as a JSON number, unlike the string languageId in
     * CreateUserParams.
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
     * Constructor order is not field order: deviceToken comes third and signature fifth. All but
     * languageId are Strings, so misplaced arguments still compile.
     */
    public LoginParams(String userName, String encryptedPassword, String deviceToken, int languageId, String signature, String portalId, String platformId) {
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

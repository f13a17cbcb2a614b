/*
 * Request body for creating an account, serialized by Gson under the names given in
 * @SerializedName, with the signature handed to SignatureParams.
 */
package com.zalsafen.lantevex.core.account.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class CreateUserParams extends SignatureParams {
    /**
     * The Java field is name but the JSON key is userName. Keys must match the server exactly, so
     * fields can be renamed but the annotations cannot.
     */
    @SerializedName("userName")
    private final String name;
    @SerializedName("email")
    private final String mail;
    @SerializedName("encryptedPassword")
    private final String encryptedPassword;
    /**
     * Language and client type ids are sent as strings here, whereas LoginParams sends languageId
     * as a number; AccountApi converts them with String.valueOf.
     */
    @SerializedName("languageId")
    private final String languageId;
    @SerializedName("phone")
    private final String phone;
    @SerializedName("clientTypeId")
    private final String clientTypeId;
    @SerializedName("deviceToken")
    private final String deviceToken;
    @SerializedName("portalId")
    private final String portalId;
    @SerializedName("platformId")
    private final String platformId;

    public CreateUserParams(String name, String mail, String encryptedPassword, String languageId, String phone, String clientTypeId, String deviceToken, String portalId, String platformId, String signature) {
        super(signature);
        this.name = name;
        this.mail = mail;
        this.encryptedPassword = encryptedPassword;
        this.languageId = languageId;
        this.phone = phone;
        this.clientTypeId = clientTypeId;
        this.deviceToken = deviceToken;
        this.portalId = portalId;
        this.platformId = platformId;
    }
}

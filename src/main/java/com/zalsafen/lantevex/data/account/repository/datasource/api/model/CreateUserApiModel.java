/*
 * Request body for sign-up, serialized with the keys given by Gson's SerializedName annotations;
 * the signature is carried by SignatureApiModel. Every field is a String, so numeric ids arrive
 * already converted to text.
 */
package com.zalsafen.lantevex.data.account.repository.datasource.api.model;

import com.google.gson.annotations.SerializedName;

public class CreateUserApiModel extends SignatureApiModel {

    /**
     * The display name is sent under the key userName and the mail field under email, so the Java
     * names and the wire keys differ.
     */
    @SerializedName("userName")
    private final String name;
    @SerializedName("email")
    private final String mail;
    @SerializedName("encryptedPassword")
    private final String encryptedPassword;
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

    public CreateUserApiModel(String name, String mail, String encryptedPassword, String languageId, String phone, String clientTypeId, String deviceToken, String portalId, String platformId, String signature) {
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

/*
 * Password-reminder request body: the encrypted email, sent under the key encryptedUserName, plus
 * the inherited signature.
 */
package com.zalsafen.lantevex.data.account.repository.datasource.api.model;

import com.google.gson.annotations.SerializedName;

public class RememberPasswordApiModel extends SignatureApiModel {

    @SerializedName("encryptedUserName")
    private final String encryptedMail;

    public RememberPasswordApiModel(String encryptedMail, String signature) {
        super(signature);
        this.encryptedMail = encryptedMail;
    }
}

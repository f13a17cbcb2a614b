/*
 * Request body for the password reminder: the encrypted mail and the signature.
 */
package com.zalsafen.lantevex.core.account.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class RememberPasswordParams extends SignatureParams {
    /**
     * Sent under the key encryptedUserName, although the value is the encrypted mail address.
     */
    @SerializedName("encryptedUserName")
    private final String encryptedMail;

    public RememberPasswordParams(String encryptedMail, String signature) {
        super(signature);
        this.encryptedMail = encryptedMail;
    }

}

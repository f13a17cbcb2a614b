/*
 * Base class for account request bodies that need a signature; Gson writes this inherited field
 * under the key signature alongside the subclass fields.
 */
package com.zalsafen.lantevex.data.account.repository.datasource.api.model;

import com.google.gson.annotations.SerializedName;

public class SignatureApiModel {

    @SerializedName("signature")
    private final String signature;

    public SignatureApiModel(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }
}

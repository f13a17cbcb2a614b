/*
 * Request body holding a single signature string that is fixed at construction and serialized by
 * Gson under the JSON key "signature".
 */
package com.zalsafen.lantevex.core.base.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;

public class SignatureParams {

    @SerializedName("signature")
    private final String signature;

    public SignatureParams(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }
}

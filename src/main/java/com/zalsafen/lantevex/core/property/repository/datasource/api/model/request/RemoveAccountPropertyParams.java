/*
 * Immutable Gson request body that names the property to remove from a user's account. The
 * signature is a plain field here rather than coming through SignatureParams.
 */
package com.zalsafen.lantevex.core.property.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;

public class RemoveAccountPropertyParams {

    @SerializedName("propertyId")
    private final String propertyId;
    @SerializedName("userId")
    private final String userId;
    @SerializedName("signature")
    private final String signature;

    /**
     * All three arguments are Strings, taken in the order propertyId, userId, signature.
     */
    public RemoveAccountPropertyParams(String propertyId, String userId, String signature) {
        this.propertyId = propertyId;
        this.userId = userId;
        this.signature = signature;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getUserId() {
        return userId;
    }

    public String getSignature() {
        return signature;
    }
}

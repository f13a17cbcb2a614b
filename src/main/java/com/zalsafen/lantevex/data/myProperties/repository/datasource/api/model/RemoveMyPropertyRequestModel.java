/*
 * Immutable JSON body for deleting one property, built by RemoveMyPropertyRequestModelMapper and
 * serialized by Gson under the @SerializedName keys.
 */
package com.zalsafen.lantevex.data.myProperties.repository.datasource.api.model;

import com.google.gson.annotations.SerializedName;

public class RemoveMyPropertyRequestModel {


    @SerializedName("propertyId")
    private final String propertyId;
    @SerializedName("userId")
    private final String userId;
    @SerializedName("signature")
    private final String signature;

    /**
     * All three parameters are Strings, so callers must pass propertyId, userId and signature in
     * this order. A swap would compile silently.
     */
    public RemoveMyPropertyRequestModel(String propertyId, String userId, String signature) {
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

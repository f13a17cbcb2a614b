/*
 * Immutable request body for the delete-favorite call: the signature passed to SignatureParams,
 * plus the user and favorite ids.
 */
package com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class DeleteFavoriteParams extends SignatureParams {

    @SerializedName("encryptedUserId")
    private final String encryptedUserId;

    /**
     * The Java field is named id but goes over the wire as "favoriteId", so renaming the field
     * leaves the JSON unchanged.
     */
    @SerializedName("favoriteId")
    private final String id;

    public DeleteFavoriteParams(String signature, String encryptedUserId, String id) {
        super(signature);
        this.encryptedUserId = encryptedUserId;
        this.id = id;
    }

    public String getEncryptedUserId() {
        return encryptedUserId;
    }

    public String getId() {
        return id;
    }
}

/*
 * Immutable request body for the add-favorite call. The constructor passes the signature up to
 * SignatureParams and keeps the other eight values, which Gson writes under the keys given in each
 * @SerializedName. Every value is a String, so callers must turn numeric ids into text before
 * building it.
 */
package com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class AddFavoriteParams extends SignatureParams {

    @SerializedName("encryptedUserId")
    private final String encryptedUserId;

    @SerializedName("propertyId")
    private final String propertyId;

    @SerializedName("offerTypeId")
    private final String offerTypeId;

    @SerializedName("olapOriginId")
    private final String olapOriginId;

    @SerializedName("promotionId")
    private final String promotionId;

    @SerializedName("pageOrigin")
    private final String pageOrigin;

    @SerializedName("paymentPeriodicityId")
    private final String paymentPeriodicityId;

    @SerializedName("platformId")
    private final String platformId;

    /**
     * The nine String arguments are positional: signature, user, property, offer type, olap
     * origin, promotion, page origin, payment periodicity, platform. Swapping two of them still
     * compiles and silently sends the wrong fields.
     */
    public AddFavoriteParams(String signature, String encryptedUserId, String propertyId, String offerTypeId, String olapOriginId, String promotionId, String pageOrigin, String paymentPeriodicityId, String platformId) {
        super(signature);
        this.encryptedUserId = encryptedUserId;
        this.propertyId = propertyId;
        this.offerTypeId = offerTypeId;
        this.olapOriginId = olapOriginId;
        this.promotionId = promotionId;
        this.pageOrigin = pageOrigin;
        this.paymentPeriodicityId = paymentPeriodicityId;
        this.platformId = platformId;
    }

    public String getEncryptedUserId() {
        return encryptedUserId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getOfferTypeId() {
        return offerTypeId;
    }

    public String getOlapOriginId() {
        return olapOriginId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPageOrigin() {
        return pageOrigin;
    }

    public String getPaymentPeriodicityId() {
        return paymentPeriodicityId;
    }

    public String getPlatformId() {
        return platformId;
    }
}

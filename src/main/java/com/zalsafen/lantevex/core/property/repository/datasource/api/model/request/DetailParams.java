/*
 * Immutable request for one property's detail, serialized by Gson. The signature goes to the
 * SignatureParams constructor and the remaining fields are kept here.
 */
package com.zalsafen.lantevex.core.property.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class DetailParams extends SignatureParams {

    @SerializedName("propertyId")
    private final String propertyId;
    /**
     * The field is named x but is sent under the key longitude, so x must hold the longitude
     * value.
     */
    @SerializedName("longitude")
    private final String x;
    /**
     * Likewise, y is sent under the key latitude.
     */
    @SerializedName("latitude")
    private final String y;
    @SerializedName("languageId")
    private final String languageId;
    /**
     * The JSON key is transactionTypeId, although the field and its getter say offerTypeId.
     */
    @SerializedName("transactionTypeId")
    private final String offerTypeId;
    @SerializedName("periodicityId")
    private final String periodicityId;

    /**
     * The order is signature, propertyId, x, y, languageId, offerTypeId, periodicityId. All are
     * Strings, so arguments swapped by mistake still compile.
     */
    public DetailParams(String signature, String propertyId, String x, String y, String languageId, String offerTypeId, String periodicityId) {
        super(signature);
        this.propertyId = propertyId;
        this.x = x;
        this.y = y;
        this.languageId = languageId;
        this.offerTypeId = offerTypeId;
        this.periodicityId = periodicityId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getOfferTypeId() {
        return offerTypeId;
    }

    public String getPeriodicityId() {
        return periodicityId;
    }
}

/*
 * Holds the three identifiers that a detail-page deep link resolves to, as returned by the
 * TranslateDetailSemanticUrl call, each kept as a string under the JSON key named in its
 * SerializedName.
 */
package com.pelvoria.lantevex.v5.parametersDeepLink.model.ws;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DetailUrlParametersWebServer implements Serializable  {
    private static final long serialVersionUID = 5146339830898184376L;

    @SerializedName("PropertyId")
    private String propertyId;

    @SerializedName("PropertyTransactionTypeId")
    private String propertyTransactionTypeId;

    @SerializedName("PeriodicityId")
    private String periodicityId;

    /**
     * Starts every field as an empty string, so the getters return "" rather than null for keys
     * that were never filled.
     */
    public DetailUrlParametersWebServer(){
        periodicityId = "";
        propertyTransactionTypeId = "";
        propertyId = "";
    }

    public String getPeriodicityId(){
        return periodicityId;
    }

    public String getPropertyTransactionTypeId(){
        return propertyTransactionTypeId;
    }

    public String getPropertyId(){
        return propertyId;
    }
}

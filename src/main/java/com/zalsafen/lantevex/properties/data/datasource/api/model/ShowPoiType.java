/*
 * Ways a location is shown, mapped by Gson from API strings: street number, street, zone or
 * UNDEFINED.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model;

import com.google.gson.annotations.SerializedName;

public enum ShowPoiType {
    @SerializedName("UNDEFINED")
    UNDEFINED,
    @SerializedName("STREET_NUMBER")
    STREET_NUMBER,
    @SerializedName("STREET")
    STREET,
    @SerializedName("ZONE")
    ZONE
}

/*
 * Lists the suggestion kinds a request may ask for; each serialized name matches its constant
 * name.
 */
package com.zalsafen.lantevex.suggest.data.datasource.api.model

import com.google.gson.annotations.SerializedName

enum class SuggestTypesDto {
    @SerializedName("UNDEFINED") UNDEFINED,
    @SerializedName("LOCATION") LOCATION,
    @SerializedName("POI") POI,
    @SerializedName("ZIPCODE") ZIPCODE,
    @SerializedName("GEOSEARCH") GEOSEARCH
}

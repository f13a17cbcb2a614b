/*
 * Holds one agency search result as Gson reads it from JSON by the serialized names; every field
 * defaults to null, so missing keys stay null.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only brandInfo can be read from outside, but the private fields still count in equals, hashCode,
 * toString and copy.
 */
data class SearchAgencyDto(
    @SerializedName("id")
    private var id: String? = null,
    @SerializedName("publisherId")
    private var publisherId: String? = null,
    @SerializedName("logo")
    private var logo: String? = null,
    @SerializedName("name")
    private var name: String? = null,
    @SerializedName("alias")
    private var alias: String? = null,
    @SerializedName("type")
    private var type: String? = null,
    @SerializedName("brandInfo")
    val brandInfo: AgencyBrandInfoDto? = null,
) {

    companion object
}

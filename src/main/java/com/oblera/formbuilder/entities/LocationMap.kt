package com.oblera.formbuilder.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The value of a [MapField]: the point picked on the map and the address found for it. A point
 * at 0,0 counts as no location. MapField stores it as this class's JSON.
 */
data class LocationMap @JvmOverloads constructor(
    @SerializedName("latitude") val latitude: Double = 0.0,
    @SerializedName("longitude") val longitude: Double = 0.0,
    @SerializedName("address") val address: String? = "",
    @SerializedName("city") val city: String? = null,
    @SerializedName("province") val province: String? = null,
    @SerializedName("zipCode") val zipCode: String? = null,
    @SerializedName("street") val street: Street = Street("", null),
    @SerializedName("provinceId") val provinceId: Int? = null,
    @SerializedName("localityId") val localityId: Int? = null,
) : Serializable

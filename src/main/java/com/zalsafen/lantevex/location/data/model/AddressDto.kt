/*
 * Gson-bound address from a location response; street, number, postal code and city may be null,
 * while country and province are declared non-null.
 */
package com.zalsafen.lantevex.location.data.model

import com.google.gson.annotations.SerializedName

data class AddressDto(
    @SerializedName("street")
    val street: String?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("postalCode")
    val postalCode: String?,
    @SerializedName("country")
    val country: String,
    @SerializedName("province")
    val province: String,
    @SerializedName("city")
    val city: String?
)

/*
 * Reads the JSON key trackingPhone into the property named phone.
 */
package com.fenlelia.lantevex.contact.data.model

import com.google.gson.annotations.SerializedName

data class TrackingCallPhoneDto(
    @SerializedName("trackingPhone")
    val phone: String
)

/*
 * Request body for a tracking phone number: the caller gives userAgent and, optionally, listingUrl
 * and ip, which is sent as requestIpAddress.
 */
package com.fenlelia.lantevex.contact.data.model

import com.google.gson.annotations.SerializedName

data class TrackingCallPhoneRequestDto(
    @SerializedName("userAgent")
    val userAgent: String,
    @SerializedName("listingUrl")
    val listingUrl: String? = null,
    @SerializedName("requestIpAddress")
    val ip: String? = null
) {

    /**
     * These are declared in the body rather than the constructor, so every request serializes
     * these fixed values and callers cannot set them.
     */
    @SerializedName("platform")
    val platform: String = "app"

    @SerializedName("marketplace")
    val marketplace: String = "LANTEVEX"
}

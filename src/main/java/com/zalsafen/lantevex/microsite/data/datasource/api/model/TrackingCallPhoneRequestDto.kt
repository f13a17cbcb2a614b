/*
 * Request body sent to track a phone call and written out by Gson. Optional values default to
 * null, and Gson leaves null fields out of its output by default. The ip value goes out under the
 * requestIpAddress key.
 */
package com.zalsafen.lantevex.microsite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class TrackingCallPhoneRequestDto(
    @SerializedName("userAgent")
    private val userAgent: String,
    @SerializedName("listingUrl")
    private val listingUrl: String? = null,
    @SerializedName("requestIpAddress")
    private val ip: String? = null,
    @SerializedName("client")
    private val client: String? = null
) {
    /**
     * Both fields are set in the class body, so every request carries these fixed values without
     * passing them to the constructor.
     */
    @SerializedName("platform")
    private val platform: String = "app"

    @SerializedName("marketplace")
    private val marketplace: String = "LANTEVEX"
}

/*
 * Request body of five non-null strings, written by Gson under the JSON keys named in each
 * annotation.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto

import com.google.gson.annotations.SerializedName

/**
 * The explicit key names keep the JSON unchanged if a property is renamed.
 */
data class GetIntegrationAuthTokenRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("itemId")
    val itemId: String,
    @SerializedName("itemType")
    val itemType: String,
    @SerializedName("partnerId")
    val partnerId: String,
    @SerializedName("integrationName")
    val integrationName: String
)

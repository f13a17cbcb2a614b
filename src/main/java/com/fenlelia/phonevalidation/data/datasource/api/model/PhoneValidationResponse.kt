/*
 * Holds the server's reply, which is a required state string and an optional reason.
 */
package com.fenlelia.phonevalidation.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class PhoneValidationResponse(
    @SerializedName("state")
    val state: String,
    @SerializedName("reason")
    val reason: String?
)

/*
 * Body for addAdAlert naming the user, property and transaction type; userId also appears in that
 * call's path.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.api.model

import com.google.gson.annotations.SerializedName

data class AdPropertyDto(
    @SerializedName("userId") val userId: String,
    @SerializedName("propertyId") val propertyId: String,
    @SerializedName("transactionTypeId") val transactionTypeId: String
)

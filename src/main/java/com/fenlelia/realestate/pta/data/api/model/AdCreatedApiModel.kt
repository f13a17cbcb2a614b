/*
 * Holds the Gson-parsed reply returned when an ad is created or submitted.
 */
package com.fenlelia.realestate.pta.data.api.model

import com.google.gson.annotations.SerializedName

data class AdCreatedApiModel(
    @SerializedName("id") val id: String? = "",
    @SerializedName("isPendingPayment") val isPendingPayment: String? = "",
    @SerializedName("lawRentIndexMunicipalityAffected") val lawRentIndexMunicipalityAffected: Boolean,
) {

    /**
     * Compares the string flag without case, so "TRUE" gives true, while null, "" or "false" give
     * false.
     */
    fun getIsPendingPayment(): Boolean = "true".equals(isPendingPayment, ignoreCase = true)
}

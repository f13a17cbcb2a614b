/*
 * Holds the Gson-mapped response for a created ad: its id, a pending-payment flag received as
 * text, and a rent-index municipality flag.
 */
package com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model

import com.google.gson.annotations.SerializedName

data class AdCreatedDataModel(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("isPendingPayment")
    private val isPendingPayment: String? = "",
    @SerializedName("lawRentIndexMunicipalityAffected")
    val lawRentIndexMunicipalityAffected: Boolean
) {

    /**
     * Matching ignores case, so null or any other text gives false.
     */
    fun getIsPendingPayment(): Boolean = "true".equals(isPendingPayment, true)

    companion object
}

/*
 * Request for the contacted-ads call: five fields that toMap turns into the string query
 * parameters the API client hands to Retrofit.
 */
package com.zalsafen.lantevex.suggested.data.datasource.api.model

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PurchaseDataType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.base.utils.extensions.putNotNull

data class ContactedAdRequestModel(
    @SerializedName("propertyId") val propertyId: String,
    @SerializedName("purchaseType") val purchaseType: PurchaseDataType,
    @SerializedName("transactionType") val transactionType: TransactionType,
    @SerializedName("paymentPeriodicity") val paymentPeriodicity: PaymentPeriodicity,
    @SerializedName("pageSize") val pageSize: String
){
    /**
     * Builds a fresh mutable map on each call, with keys matching the SerializedName values; every
     * field is non-nullable, so no pair carries a null value.
     */
    fun toMap(): Map<String, String> = mutableMapOf<String, String>().also { prevMap ->
        prevMap.putNotNull("propertyId" to propertyId)
        // These three values are sent as their toString() text, so changing how these types print
        // changes the query value the server receives.
        prevMap.putNotNull("purchaseType" to purchaseType.toString())
        prevMap.putNotNull("transactionType" to transactionType.toString())
        prevMap.putNotNull("paymentPeriodicity" to paymentPeriodicity.toString())
        prevMap.putNotNull("pageSize" to pageSize)
    }
}

/*
 * Holds the parameters of a suggested-properties request and turns them into an ordered map of
 * string query parameters.
 */
package com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.base.utils.extensions.putNotNull
import com.zalsafen.lantevex.properties.data.datasource.api.model.PaymentPeriodicity
import com.zalsafen.lantevex.properties.data.datasource.api.model.PurchaseDataType
import com.zalsafen.lantevex.properties.data.datasource.api.model.TransactionType

data class ContactedAdRequestModel(
    @SerializedName("propertyId")
    private val propertyId: String,

    @SerializedName("purchaseType")
    private val purchaseType: PurchaseDataType,

    @SerializedName("transactionType")
    private val transactionType: TransactionType,

    @SerializedName("paymentPeriodicity")
    private val paymentPeriodicity: PaymentPeriodicity,

    @SerializedName("pageSize")
    private val pageSize: String
) {
    /**
     * The linked map keeps insertion order, so parameters come out as propertyId, purchaseType,
     * transactionType, paymentPeriodicity, pageSize.
     */
    fun toMap(): Map<String, String> {
        val map = linkedMapOf<String, String>()
        map.putNotNull("propertyId" to propertyId)
        // Map keys are literal strings here and the SerializedName annotations are not consulted;
        // the three type values become whatever their toString() returns.
        map.putNotNull("purchaseType" to purchaseType.toString())
        map.putNotNull("transactionType" to transactionType.toString())
        map.putNotNull("paymentPeriodicity" to paymentPeriodicity.toString())
        // pageSize is already a string and goes in as given.
        map.putNotNull("pageSize" to pageSize)
        return map
    }
}

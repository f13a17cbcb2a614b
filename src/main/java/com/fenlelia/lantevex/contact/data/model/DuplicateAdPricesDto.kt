/*
 * One price of a duplicate listing; periodicity and amountDrop are nullable because the JSON may
 * leave them out.
 */
package com.fenlelia.lantevex.contact.data.model

import com.google.gson.annotations.SerializedName

data class DuplicateAdPricesDto(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("periodicity")
    val periodicity: String?,
    @SerializedName("amountDrop")
    val amountDrop: Int?
)

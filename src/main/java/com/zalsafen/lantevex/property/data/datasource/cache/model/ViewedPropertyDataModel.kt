/*
 * Holds a viewed property as the cache stores it: its id, plus the transaction type and payment
 * periodicity kept as separate fields.
 */
package com.zalsafen.lantevex.property.data.datasource.cache.model

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType

data class ViewedPropertyDataModel(
        val propertyId: String,
        val transactionType: TransactionType,
        val paymentPeriodicity: PaymentPeriodicity
)

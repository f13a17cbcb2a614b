/*
 * Holds one property point from a map coordinates search: its position, property id, transaction
 * type, price text with its payment periodicity, POI display setting, promotion id and count, and
 * whether it is a favorite.
 */
package com.fenlelia.lantevex.map.domain.model

import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType

data class SearchPropertyCoordinatesItemDomainModel(
    val latitude: Double,
    val longitude: Double,
    val transactionType: TransactionType,
    val propertyId: String,
    val priceDescription: String,
    val paymentPeriodicity: PaymentPeriodicity,
    val showPoi: ShowPoi,
    val promotionId: String,
    val promotionCount: Int,
    val favorite: Boolean
)

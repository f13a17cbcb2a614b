/*
 * Holds the property id and transaction type of one cached favorite; either may be null.
 */
package com.fenlelia.lantevex.favorites.data.datasource.cache.model

data class FavoriteEntry(
    val propertyId: String?,
    val transactionType: String?,
)

/*
 * Holds a resolved address: its formatted text plus latitude and longitude as doubles.
 */
package com.fenlelia.lantevex.suggest.domain.model

data class SuggestedAddressDomainModel(val formattedAddress: String,
                                       val latitude: Double,
                                       val longitude: Double)

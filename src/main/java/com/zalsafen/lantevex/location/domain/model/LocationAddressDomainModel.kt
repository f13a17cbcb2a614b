/*
 * Pairs a position with its formatted address text and structured address.
 */
package com.zalsafen.lantevex.location.domain.model

data class LocationAddressDomainModel(
        val position: Position,
        val formattedAddress: String,
        val address: Address
)

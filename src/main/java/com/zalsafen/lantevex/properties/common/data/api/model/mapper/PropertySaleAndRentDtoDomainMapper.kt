/*
 * Receives a placeholder search mapper through the constructor and keeps it private.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

class PropertySaleAndRentDtoDomainMapper(
    private val placeholderSearchMapper: PlaceholderSearchDtoDomainMapper
)

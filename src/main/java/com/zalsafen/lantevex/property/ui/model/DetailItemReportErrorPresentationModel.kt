package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.base.domain.enums.ClientType

/**
 * publisherId and publisherPhone are private, but they still take part in equals and hashCode.
 */
data class DetailItemReportErrorPresentationModel(
    val propertyKey: PropertyKeyPresentationModel,
    val clientType: ClientType,
    val publisherEmail: String,
    private val publisherId: String,
    private val publisherPhone: String,
    val backwebUrl: String
) : DetailItemViewModel()

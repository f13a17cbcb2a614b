package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.base.domain.enums.ClientType

/**
 * publisherPhone is private, but it still takes part in equals and hashCode.
 */
data class DetailItemReportErrorPresentationModel(
    val propertyKey: PropertyKeyPresentationModel,
    val clientType: ClientType,
    val publisherEmail: String,
    val publisherId: String,
    private val publisherPhone: String,
    val backwebUrl: String
) : DetailItemViewModel()

/*
 * Bundles the property key, client type, publisher contacts and backweb URL that a report-error
 * action needs into one detail item.
 */
package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.base.domain.enums.ClientType

data class DetailItemReportErrorViewModel(
    val propertyKey: PropertyKeyPresentationModel,
    val clientType: ClientType,
    val publisherEmail: String,
    val publisherId: String,
    val publisherPhone: String,
    val backwebUrl: String
) : DetailItemViewModel()

/*
 * Bundles the values passed in to open a property error report, with the origin carried as a plain
 * String and the date as a Long.
 */
package com.fenlelia.reporterror.presentation.view.model

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class ReportPropertyErrorArguments(
    val propertyKey: PropertyKeyPresentationModel,
    val clientType: ClientType,
    val publisherId: String,
    val origin: String,
    val date: Long,
    val backwebUrl: String,
)

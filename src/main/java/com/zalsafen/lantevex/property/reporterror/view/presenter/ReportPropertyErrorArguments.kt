/*
 * Holds the property key and client type that the presenter maps, together with the user, into the
 * report view model.
 */
package com.zalsafen.lantevex.property.reporterror.view.presenter

import com.zalsafen.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

data class ReportPropertyErrorArguments(
    val propertyKey: PropertyKeyViewModel,
    val clientType: ClientType,
) {
    companion object
}

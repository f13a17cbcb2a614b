/*
 * Routes to the report-an-error flow for a property, passing the property key, client type,
 * publisher id and backwebUrl together in one call.
 */
package com.zalsafen.lantevex.navigation.property

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface DetailReportPropertyErrorNavigator {
    fun goToReportError(
        propertyKey: PropertyKeyPresentationModel,
        clientType: ClientType,
        publisherId: String,
        backwebUrl: String,
    )
}

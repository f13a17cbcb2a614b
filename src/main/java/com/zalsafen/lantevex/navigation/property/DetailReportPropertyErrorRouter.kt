/*
 * Opens the error report flow for a property, given its key, client type, publisher id and backweb
 * URL.
 */
package com.zalsafen.lantevex.navigation.property

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface DetailReportPropertyErrorRouter {
    fun goToReportError(
        propertyKey: PropertyKeyPresentationModel,
        clientType: ClientType,
        publisherId: String,
        backwebUrl: String
    )
}

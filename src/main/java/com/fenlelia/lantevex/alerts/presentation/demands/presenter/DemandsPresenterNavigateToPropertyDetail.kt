/*
 * Opens a property's detail screen, first decreasing the demand's matched-property count and
 * refreshing the alerts badge when a demand id is given.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.presenter

import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import timber.log.Timber

internal suspend fun DemandsPresenter.navigateToPropertyDetail(
    demandId: String?,
    property: PropertyItemDomainModel
) {
    // With no demand there is no match count to decrease, so it navigates straight away.
    if (demandId == null) {
        navigateToPropertyDetail(property.propertyKey)
        return
    }
    try {
        deleteSingleMatchedPropertyUseCase.decreaseMatchedProperties(demandId, property.propertyKey.propertyId)
        refreshAlertsBadge()
        navigateToPropertyDetail(property.propertyKey)
    } catch (e: Throwable) {
        Timber.e(e, "Error navigating to property detail")
        throw e
    }
}

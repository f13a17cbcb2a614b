/*
 * Opens a property's detail, first lowering that demand's matched-property count when a demand id
 * is given. With an id, the count is decremented, then the badge is refreshed and the detail
 * opens. Errors are logged and thrown again, so a failed decrement stops the navigation. Without
 * an id, the detail opens directly.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

import timber.log.Timber

internal suspend fun DemandsPresenter.navigateToPropertyDetailCoroutine(demandId: String?, property: PropertyItemDomainModel, addToFavoriteFromPush: Boolean, addToDiscardFromPush: Boolean) {
        if (demandId != null) {
            try {
                // This runs first and alone in its try, so its failure prevents both the badge
                // refresh and the navigation.
                deleteSingleMatchedPropertyUseCase.decreaseMatchedProperties(demandId, property.propertyKey.propertyId)
            } catch (tr: Throwable) {
                Timber.e(tr, "Error navigating to property detail")
                throw tr
            }
            try {
                // refreshAlertsBadge only launches a coroutine, so the detail opens without
                // waiting for the new badge value.
                refreshAlertsBadge()
                navigateToPropertyDetail(property.propertyKey, addToFavoriteFromPush, addToDiscardFromPush)
            } catch (tr: Throwable) {
                Timber.e(tr, "Error navigating to property detail")
                throw tr
            }
        } else {
            navigateToPropertyDetail(property.propertyKey, addToFavoriteFromPush, addToDiscardFromPush)
        }
}

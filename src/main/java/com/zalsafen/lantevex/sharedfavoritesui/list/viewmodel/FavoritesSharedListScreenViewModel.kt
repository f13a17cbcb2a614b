/*
 * Turns card and promo-ad clicks on the shared favorites list into navigation side effects. A card
 * click is tracked as a detail click before the navigation to that property is emitted.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesListScreenTracker
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

/**
 * Uses the regular favorites list screen tracker; it holds no state, only the card clicks.
 */
class FavoritesSharedListScreenViewModel(
    private val tracker: FavoritesListScreenTracker
) : BaseViewModel<Nothing, FavoritesSharedListScreenSideEffect, Nothing>() {

    fun onCardClick(
        trackingModel: ClickPropertyEventTrackingModel,
        propertyKey: PropertyKeyPresentationModel
    ) {
        tracker.trackDetailClicked(trackingModel)

        emitSideEffect(FavoritesSharedListScreenSideEffect.NavigateToFavoriteDetail(propertyKey))
    }

    /**
     * This click is not tracked here; it is only turned into navigation to the property
     * assessment.
     */
    fun onAutoPromoAdClicked() {
        emitSideEffect(FavoritesSharedListScreenSideEffect.NavigateToPropertyAssessment)
    }
}

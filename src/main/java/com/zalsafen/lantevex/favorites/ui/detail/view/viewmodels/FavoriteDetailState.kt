/*
 * Favorite detail screen state: loading, or content holding one property detail model.
 */
package com.zalsafen.lantevex.favorites.ui.detail.view.viewmodels

import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel

sealed class FavoriteDetailState {
    data object Loading : FavoriteDetailState()
    data class Content(val propertyDetail: PropertyDetailViewModel) : FavoriteDetailState()
}

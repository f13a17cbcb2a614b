/*
 * Events the shared favorites map view model emits once, such as opening a property's detail.
 */
package com.zalsafen.lantevex.sharedfavoritesui.map.viewmodel

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

sealed class FavoriteSharedMapSideEffect {
    class NavigateToSingleDetail(val propertyKey: PropertyKeyPresentationModel) : FavoriteSharedMapSideEffect()
}

/*
 * One-off navigation events for the shared favorites list screen: opening one favorite's detail,
 * which needs a property key, or opening property assessment, which carries no data.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

sealed class FavoritesSharedListScreenSideEffect {

    class NavigateToFavoriteDetail(
        val propertyKey: PropertyKeyPresentationModel
    ) : FavoritesSharedListScreenSideEffect()

    object NavigateToPropertyAssessment : FavoritesSharedListScreenSideEffect()
}

/*
 * Extends FavoriteIconView with no-op defaults for four callbacks, so implementers override only
 * the remaining ones.
 */
package com.zalsafen.lantevex.favorites.iconsFavorites.view.base

interface FavoriteIconComposeView : FavoriteIconView {
    override fun showInternetError() = Unit
    override fun showGenericError() = Unit
    override fun applyAnimation() = Unit
    override fun favoritePropertyClick() = Unit
}

/*
 * Wraps a no-argument callback so it fits a (Boolean) -> Unit handler.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

internal class FavoriteIconButtonClick(private val onClick: () -> Unit) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // The checked value is ignored; every call simply runs onClick.
        onClick()
    }
}

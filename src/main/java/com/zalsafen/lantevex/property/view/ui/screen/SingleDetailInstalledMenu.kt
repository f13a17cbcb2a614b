/*
 * Subclass of DetailMenu that keeps the Menu returned by the base createMenu in a public nullable
 * field so other code can reach it later, declares no buttons layout, and does nothing on status
 * changes.
 */
package com.zalsafen.lantevex.property.view.ui.screen

import android.content.Context
import android.view.Menu
import android.view.ViewGroup
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.ui.screen.DetailMenu

internal class SingleDetailInstalledMenu(
    onFavoriteIconChanged: (FavoriteIconButtonUiModel) -> Unit
) : DetailMenu(onFavoriteIconChanged) {
    override lateinit var toolbarCustomView: ViewGroup
    override val buttonsLayout: Int? = null

    var menu: Menu? = null

    override fun createMenu(newMenu: Menu, context: Context): Menu {
        menu = super.createMenu(newMenu, context)
        // The cast holds because menu was just assigned the non-null result of the base call.
        return menu as Menu
    }

    override fun onChangeStatus(currentIndex: Int, totalProperties: Int) {}
}

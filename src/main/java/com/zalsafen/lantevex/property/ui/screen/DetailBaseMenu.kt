/*
 * Defines the detail-screen toolbar contract: creating it from a Menu, switching between primary
 * and secondary bars, refreshing titles and favorite state, and updating navigation for the
 * current index.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.Context
import android.view.Menu
import com.zalsafen.lantevex.property.ui.model.ToolbarDetailViewModel

interface DetailBaseMenu {
    fun createMenu(newMenu: Menu, context: Context): Menu
    fun showPrimaryBar()
    fun showSecondaryBar()
    fun refreshToolbar(viewModel: ToolbarDetailViewModel)
    fun overrideTitle(title: String)
    fun refreshFavoriteIcon(isFavorite: Boolean)
    fun onChangeStatus(currentIndex: Int, totalProperties: Int)
}

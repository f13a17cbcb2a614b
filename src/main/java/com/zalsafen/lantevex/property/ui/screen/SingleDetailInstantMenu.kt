/*
 * Supplies the instant detail screen's top bar on top of DetailMenu, using its own buttons layout.
 * It wires the search and install buttons to the presenter and ignores position updates.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.Context
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.presenter.InstantDetailPresenter

class SingleDetailInstantMenu(
    private val instantDetailPresenter: InstantDetailPresenter,
    onFavoriteIconChanged: (FavoriteIconButtonUiModel) -> Unit
) : DetailMenu(onFavoriteIconChanged) {

    /**
     * Must be assigned before createMenu runs, because both button lookups read it.
     */
    override lateinit var toolbarCustomView: ViewGroup
    var menu: Menu? = null

    override val buttonsLayout = R.layout.detail_topbar_primary_instant_buttons

    override fun onChangeStatus(currentIndex: Int, totalProperties: Int) {
        // Not needed
    }

    override fun createMenu(newMenu: Menu, context: Context): Menu {
        // The menu returned by the superclass is kept in the menu field and is what this method
        // returns.
        super.createMenu(newMenu, context).also { menu = it }

        getSearchButton().setOnClickListener {
            instantDetailPresenter.onSearchPressed()
        }

        getInstallButton().setOnClickListener {
            instantDetailPresenter.onInstallPressed()
        }

        return menu as Menu
    }

    private fun getSearchButton(): View = toolbarCustomView.findViewById<View>(R.id.button_search)

    private fun getInstallButton(): View = toolbarCustomView.findViewById<View>(R.id.button_install)
}

/*
 * Adds previous/next navigation to DetailMenu. createMenu calls the base method first so that
 * toolbarCustomView is set, then wires the two buttons to the constructor callbacks.
 * onChangeStatus hides whichever button would move past either end of the list.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.Context
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.ui.installed.R

class PaginatedDetailMenu(
    onFavoriteIconChanged: (FavoriteIconButtonUiModel) -> Unit,
    private val onPreviousPropertyClickListener: () -> Unit,
    private val onNextPropertyClickListener: () -> Unit
) : DetailMenu(onFavoriteIconChanged) {

    /**
     * Holds the menu returned by the last createMenu call.
     */
    var menu: Menu? = null

    override lateinit var toolbarCustomView: ViewGroup

    private val ViewGroup.previousButton: View
        get() = findViewById(R.id.button_previous)

    private val ViewGroup.nextButton: View
        get() = findViewById(R.id.button_next)

    override val buttonsLayout: Int = R.layout.detail_topbar_primary_paginated_buttons

    override fun createMenu(newMenu: Menu, context: Context): Menu {
        // The base call assigns toolbarCustomView only when the activity has a support action bar;
        // the lateinit property below must be set before the button lookups that follow.
        menu = super.createMenu(newMenu, context)
        toolbarCustomView.apply {

            previousButton.setOnClickListener {
                onPreviousPropertyClickListener()
            }
            nextButton.setOnClickListener {
                onNextPropertyClickListener()
            }
        }
        return menu as Menu
    }

    /**
     * For example, with 5 properties, index 0 hides previous, index 4 hides next, and index 2
     * shows both; with 0 or 1 property both are hidden.
     */
    override fun onChangeStatus(currentIndex: Int, totalProperties: Int) {
        if (totalProperties <= 1) {
            toolbarCustomView.apply {
                previousButton.visibility = View.GONE
                nextButton.visibility = View.GONE
            }
        } else {
            toolbarCustomView.apply {
                previousButton.visibility = if (currentIndex == 0) View.GONE else View.VISIBLE
                nextButton.visibility =
                    if (currentIndex == totalProperties - 1) View.GONE else View.VISIBLE
            }
        }
    }
}

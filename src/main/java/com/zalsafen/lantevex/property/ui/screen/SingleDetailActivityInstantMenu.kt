/*
 * Builds the toolbar menu for a single detail screen with search and install actions. createMenu
 * must run first: it stores the menu, inflates it and enables up navigation, then wires each
 * action to its callback. The remaining DetailBaseMenu hooks are left empty here.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.ToolbarDetailViewModel

class SingleDetailActivityInstantMenu(
    private val searchAction: () -> Unit,
    private val installAction: () -> Unit
) : DetailBaseMenu {

    /**
     * Assigned in createMenu before initMenu runs, because initNavigationMenuItem reads it.
     */
    private lateinit var menu: Menu

    override fun createMenu(newMenu: Menu, context: Context): Menu {
        this.menu = newMenu
        (context as? AppCompatActivity)?.let {
            it.menuInflater.inflate(R.menu.menu_single_detail, menu)
            initActionBar(it)
        }

        initMenu()
        return menu
    }

    private fun initActionBar(appCompatActivity: AppCompatActivity) {
        appCompatActivity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    private fun initMenu() {
        initNavigationMenuItem(
            action = R.id.action_search,
            onMenuItemClickListener = { search() },
            onClickListener = { search() }
        )

        initNavigationMenuItem(
            action = R.id.action_install,
            onMenuItemClickListener = { install() },
            onClickListener = { install() }
        )
    }

    /**
     * Both listeners are attached, so the action runs whether the tap arrives as a menu item click
     * or on the item's custom action view.
     */
    private fun initNavigationMenuItem(
        action: Int,
        onMenuItemClickListener: MenuItem.OnMenuItemClickListener,
        onClickListener: View.OnClickListener
    ) {
        menu.findItem(action).apply {
            setOnMenuItemClickListener(onMenuItemClickListener)
            actionView.setOnClickListener(onClickListener)
        }
    }

    /**
     * Returning true marks the menu click as handled. The View click path ignores the result.
     */
    private fun search(): Boolean {
        searchAction()
        return true
    }

    private fun install(): Boolean {
        installAction()
        return true
    }

    /**
     * These screen-state hooks do nothing for this menu.
     */
    override fun onChangeStatus(currentIndex: Int, totalProperties: Int) {}
    override fun overrideTitle(title: String) {}
    override fun refreshFavoriteIcon(isFavorite: Boolean) {}
    override fun refreshToolbar(viewModel: ToolbarDetailViewModel) {}
    override fun showPrimaryBar() {}
    override fun showSecondaryBar() {}
}

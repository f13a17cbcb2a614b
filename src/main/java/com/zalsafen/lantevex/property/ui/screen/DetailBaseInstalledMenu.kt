/*
 * Implements the detail screen's toolbar as a custom ActionBar view. The view holds previous/next
 * buttons, two titles, favorite and share icons, and two stacked icon containers that slide
 * between a primary and a secondary bar. createMenu must run before any other method, because
 * every view getter reads the lateinit toolbarCustomView. Navigation and favorite changes are
 * passed back through the three constructor lambdas.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.Context
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconViewComponent
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconViewModel
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.ToolbarDetailViewModel
import com.zalsafen.lantevex.share.view.IconShareComponent

class DetailBaseInstalledMenu(
        private val previousAction: () -> Unit,
        private val nextAction: () -> Unit,
        private val onFavoriteIconChanged: (FavoriteIconViewModel) -> Unit
) : DetailBaseMenu {

    /**
     * Assigned in createMenu; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var menu: Menu
    /**
     * Set only when the activity has a support ActionBar; otherwise it stays uninitialised and the
     * view getters below throw.
     */
    private lateinit var toolbarCustomView: ViewGroup

    /**
     * Each getter calls findViewById on every access, so it always reflects the current custom
     * view.
     */
    private val previousButton get() = toolbarCustomView.findViewById<View>(R.id.button_previous)
    private val nextButton get() = toolbarCustomView.findViewById<View>(R.id.button_next)
    private val itemContainer1 get() = toolbarCustomView.findViewById<ViewGroup>(R.id.container_icons_1)
    private val itemContainer2 get() = toolbarCustomView.findViewById<ViewGroup>(R.id.container_icons_2)
    private val favoritesButton get() = toolbarCustomView.findViewById<FavoriteIconViewComponent>(R.id.button_favorites)
    private val shareButton get() = toolbarCustomView.findViewById<IconShareComponent>(R.id.button_share)
    private val topText get() = toolbarCustomView.findViewById<TextView>(R.id.text_top)
    private val bottomText get() = toolbarCustomView.findViewById<TextView>(R.id.text_bottom)

    override fun createMenu(newMenu: Menu, context: Context): Menu {
        menu = newMenu
        // Only an AppCompatActivity exposes the support ActionBar; any other context makes this
        // throw IllegalStateException.
        val activityContext = context as? AppCompatActivity ?: throw IllegalStateException("Context must extend from AppCompatActivity")
        activityContext.supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            // DISPLAY_SHOW_CUSTOM is needed, or the custom view set below is not displayed.
            it.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_CUSTOM)

            val customToolbarWidget = activityContext.findViewById<ViewGroup>(R.id.toolbar_widget)
                    ?: throw IllegalStateException("R.id.toolbar_widget not found")

            val layoutParams = ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The view is inflated with attachToRoot false, so toolbar_widget only supplies layout
            // parameters and setCustomView does the attaching.
            it.setCustomView(activityContext.layoutInflater.inflate(R.layout.detail_topbar_buttons, customToolbarWidget, false), layoutParams)
            toolbarCustomView = it.customView as ViewGroup
            // Posted so measuredHeight is read after measurement rather than at inflation, when it
            // is zero; container2 then starts pushed down by its own height, out of view.
            itemContainer2.post {
                itemContainer2.translationY = itemContainer2.measuredHeight.toFloat()
            }
        }

        // The listeners are attached after the custom view is created, because the getters need
        // toolbarCustomView.
        previousButton.setOnClickListener { previousAction.invoke() }
        nextButton.setOnClickListener { nextAction.invoke() }
        return menu
    }

    override fun showPrimaryBar() {
        showPrimaryItems()
    }

    override fun showSecondaryBar() {
        showSecondaryItems()
    }

    override fun refreshToolbar(viewModel: ToolbarDetailViewModel) {
        topText.text = viewModel.primaryTitle
        bottomText.text = viewModel.secondaryTitle
        favoritesButton.setFavoriteData(viewModel.favoriteIcon)
        // The selection is written back into viewModel.favoriteIcon, so each later toggle starts
        // from the latest state before the caller is notified.
        favoritesButton.setChangeStatusIconFavoriteListener {
            val favoriteIconViewModel = viewModel.favoriteIcon.changeSelected(it)
            viewModel.favoriteIcon = favoriteIconViewModel
            onFavoriteIconChanged.invoke(favoriteIconViewModel)
        }
        shareButton.loadData(viewModel.iconShare)
    }

    override fun overrideTitle(title: String) {
        topText.text = title
    }

    override fun refreshFavoriteIcon(isFavorite: Boolean) {
        favoritesButton.setFavoriteData(isFavorite)
    }

    /**
     * Both containers move by container1's height. Example: with a height of 48, container1 slides
     * from -48 to 0 and container2 from 0 to 48 over 666 ms.
     */
    private fun showPrimaryItems() {
        val offsetY = itemContainer1.measuredHeight.toFloat()
        itemContainer1.translationY = -offsetY
        itemContainer2.translationY = 0f
        itemContainer1.animate().translationYBy(offsetY).setDuration(666).start()
        itemContainer2.animate().translationYBy(offsetY).setDuration(666).start()
    }

    /**
     * This is the mirror of showPrimaryItems. With a height of 48, container1 slides from 0 to -48
     * and container2 from 48 to 0, so container2 takes the visible slot.
     */
    private fun showSecondaryItems() {
        val offsetY = itemContainer1.measuredHeight.toFloat()
        itemContainer1.translationY = 0f
        itemContainer2.translationY = offsetY
        itemContainer1.animate().translationYBy(-offsetY).setDuration(666).start()
        itemContainer2.animate().translationYBy(-offsetY).setDuration(666).start()
    }

    /**
     * With one property or none, neither navigation button is shown.
     */
    override fun onChangeStatus(currentIndex: Int, totalProperties: Int) {
        if(totalProperties <= 1){
            previousButton.visibility = View.GONE
            nextButton.visibility = View.GONE
        } else {
            // With 3 properties: index 0 hides previous, index 2 hides next, and index 1 shows
            // both.
            previousButton.visibility = if (currentIndex == 0) View.GONE else View.VISIBLE
            nextButton.visibility = if (currentIndex == totalProperties - 1) View.GONE else View.VISIBLE
        }
    }
}

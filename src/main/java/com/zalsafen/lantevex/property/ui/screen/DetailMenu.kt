/*
 * Builds and drives the custom action-bar view of a detail screen. createMenu sets up the support
 * action bar, inflates the top-bar layout as its custom view and stores it in toolbarCustomView,
 * then adds the subclass's buttonsLayout to the first icon container. Every other method finds its
 * views under toolbarCustomView, so createMenu must run first. refreshToolbar fills the titles and
 * the favorite and share icons, and sends each favorite change to both its own callback and the
 * constructor's. The two icon containers swap by sliding vertically, and the second one is hidden
 * when createMenu runs.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.Context
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconComposeViewComponent
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.R as PropertyR
import com.zalsafen.lantevex.property.ui.model.ToolbarDetailViewModel
import com.zalsafen.lantevex.share.ui.share.view.IconShareComponent
import com.zalsafen.lantevex.tracking.model.PageType

abstract class DetailMenu(
    private val onFavoriteIconChanged: (FavoriteIconButtonUiModel) -> Unit
) {

    /**
     * Layout resource added to the first icon container by initPrimaryButtons; null adds nothing.
     */
    abstract val buttonsLayout: Int?
    abstract var toolbarCustomView: ViewGroup

    /**
     * These getters call findViewById on every access and cache nothing, so they see whatever
     * toolbarCustomView holds at that moment.
     */
    private val ViewGroup.itemsContainer1: ViewGroup
        get() = findViewById(PropertyR.id.container_icons_1)

    private val ViewGroup.itemsContainer2: ViewGroup
        get() = findViewById(PropertyR.id.container_icons_2)

    private val ViewGroup.favoritesButton: FavoriteIconComposeViewComponent
        get() = findViewById(PropertyR.id.button_favorites)

    private val ViewGroup.shareButton: IconShareComponent
        get() = findViewById(PropertyR.id.button_share)

    private val ViewGroup.topText: TextView
        get() = findViewById(PropertyR.id.text_top)

    private val ViewGroup.bottomText: TextView
        get() = findViewById(PropertyR.id.text_bottom)

    /**
     * Subclasses update their own controls for the position currentIndex out of totalProperties.
     */
    abstract fun onChangeStatus(currentIndex: Int, totalProperties: Int)

    open fun createMenu(newMenu: Menu, context: Context): Menu {

        // Fails with IllegalStateException for any other Context, because the action bar and
        // layout inflater come from the activity.
        check(context is AppCompatActivity) { "Context must extend from AppCompatActivity" }

        // With no support action bar this block is skipped and toolbarCustomView is not assigned
        // here.
        context.supportActionBar?.run {
            initMenu(this, context)
            toolbarCustomView = customView as ViewGroup
            // Starts in the primary state, with only the first container shown.
            toolbarCustomView.itemsContainer2.visibility = View.GONE
        }

        // Must follow the block above, because it adds views into toolbarCustomView.
        initPrimaryButtons(context)

        return newMenu
    }

    private fun initMenu(actionBar: ActionBar, context: AppCompatActivity) {
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        // Replaces all display flags with exactly these two.
        actionBar.setDisplayOptions(
            ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_HOME_AS_UP
        )

        val toolbar: ViewGroup =
            context.findViewById<ViewGroup>(PropertyR.id.toolbar_widget)
                ?: error("RProperty.id.toolbar_widget not found")
        // Passing toolbar with attachToRoot false gives the inflated view layout params for that
        // parent without adding it, since setCustomView adds it.
        actionBar.setCustomView(
            context.layoutInflater.inflate(
                PropertyR.layout.detail_topbar_layout,
                toolbar,
                false
            ),
            ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun initPrimaryButtons(context: AppCompatActivity) {
        buttonsLayout?.let { layoutId ->
            val childLayout = context.layoutInflater.inflate(layoutId, null)
            toolbarCustomView
                .itemsContainer1
                .findViewById<LinearLayout>(PropertyR.id.child_container_icons)
                .addView(childLayout)
        }
    }

    fun hideFavoriteIcon() {
        toolbarCustomView.favoritesButton.visibility = View.GONE
    }

    fun refreshFavoriteIcon(favoriteId: String?) {
        toolbarCustomView.favoritesButton.setFavoriteData(favoriteId)
    }

    fun overrideTitle(title: String) {
        toolbarCustomView.topText.text = title
    }

    fun refreshToolbar(
        viewModel: ToolbarDetailViewModel,
        onToolbarUpdated: (ToolbarDetailViewModel) -> Unit
    ) {
        toolbarCustomView.apply {
            topText.text = viewModel.primaryTitle
            bottomText.text = viewModel.secondaryTitle
            favoritesButton.setFavoriteData(viewModel.favoriteIcon)
            // Each refresh replaces the previous listener, so only the latest viewModel is copied
            // when the favorite changes.
            favoritesButton.changeStatusIconFavoriteListener = { favoriteIconButtonUiModel ->
                onToolbarUpdated(viewModel.copy(favoriteIcon = favoriteIconButtonUiModel))
                onFavoriteIconChanged(favoriteIconButtonUiModel)
            }
            shareButton.loadData(viewModel.iconShare, PageType.DETAIL)
        }
    }

    fun showPrimaryBar() {
        with(toolbarCustomView) {
            showPrimaryItems()
        }
    }

    fun showSecondaryBar() {
        with(toolbarCustomView) {
            showSecondaryItems()
        }
    }

    /**
     * Slides container 1 in from above and container 2 out below. For example, with offset 48 px
     * container 1 moves from -48 to 0 while container 2 moves from 0 to 48 and is then hidden; if
     * not yet measured, offset is 0 and nothing moves.
     */
    private fun ViewGroup.showPrimaryItems() {
        val offset = itemsContainer1.measuredHeight
        itemsContainer1.translationY = -offset.toFloat()
        itemsContainer2.translationY = 0F
        itemsContainer1
            .animate()
            .translationYBy(offset.toFloat())
            .setDuration(666)
            .withStartAction { itemsContainer1.visibility = View.VISIBLE }
            .start()
        itemsContainer2
            .animate()
            .translationYBy(offset.toFloat())
            .setDuration(666)
            .withEndAction { itemsContainer2.visibility = View.GONE }
            .start()
    }

    /**
     * Reverse of showPrimaryItems: container 1 slides up from 0 to -offset and is hidden, while
     * container 2 rises from offset to 0 after being made visible at the start.
     */
    private fun ViewGroup.showSecondaryItems() {
        val offset = itemsContainer1.measuredHeight
        itemsContainer1.translationY = 0F
        itemsContainer2.translationY = offset.toFloat()
        itemsContainer1
            .animate()
            .translationYBy(-offset.toFloat())
            .setDuration(666)
            .withEndAction {
                itemsContainer1.visibility = View.GONE
            }
            .start()
        itemsContainer2
            .animate()
            .translationYBy(-offset.toFloat())
            .setDuration(666)
            .withStartAction {
                itemsContainer2.visibility = View.VISIBLE
            }
            .start()
    }
}

/*
 * Shows the detail of one saved favourite and passes lifecycle events, toolbar paging and clicks
 * to the presenter, which loads data and writes it back into this view. The caller supplies the
 * list position through createIntent. When the favourite state changes or the item is discarded,
 * that position and the new state are stored in a result intent. Back or toolbar home always
 * returns that intent with RESULT_OK. onCreate must bind the presenter before onStart asks it to
 * load.
 */
package com.zalsafen.lantevex.favorites.ui.detail.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.zalsafen.lantevex.base.utils.extensions.toDecimalFormat
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.favorites.ui.detail.view.model.FavoritePropertyArgument
import com.zalsafen.lantevex.favorites.ui.detail.view.presenter.FavoritePropertyDetailPresenter
import com.zalsafen.lantevex.property.ui.screen.DetailBaseActivity
import com.zalsafen.lantevex.property.ui.screen.PaginatedDetailMenu
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.zalsafen.lantevex.property.R as PropertyR

class FavoritePropertyDetailActivity : DetailBaseActivity() {

    // The toolbar's paging arrows move through the favourites screen's list
    override val detailMenu: PaginatedDetailMenu by inject { parametersOf(::onChangeStatusIconFavoriteFromToolbar, ::previousAdvertisement, ::nextAdvertisement) }
    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar_widget)
    private val presenter: FavoritePropertyDetailPresenter by inject { parametersOf(this) }
    /**
     * Returned on every close. It has no extras until the favourite state changes, so a caller may
     * get a result with no extras.
     */
    private val intentForResult = Intent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolbar(toolbar)
        // The base's onCreate builds the elements of either orientation; the presenter writes into them.
        presenter.bindView(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.onViewShown()
    }

    /**
     * currentIndex is zero-based. For example, 0 of 12 becomes "1" and "12" in DetailTitle. The
     * preview title ignores both numbers.
     */
    override fun setTitle(currentIndex: Int, totalProperties: Int) {
        overrideTitle(
            if (isTitlePreview) {
                getString(PropertyR.string.DetailPreviewTitle)
            } else {
                getString(
                    PropertyR.string.DetailTitle,
                    (currentIndex + 1).toDecimalFormat(),
                    totalProperties.toDecimalFormat()
                )
            }
        )
    }

    /**
     * The presenter reads the list position synchronously and calls showPropertyListPosition on
     * this view.
     */
    override fun initializeButtonsBars() {
        presenter.onMenuShown()
    }

    /**
     * The loading state is shown before the request starts, so it covers the time until the
     * presenter delivers data or an error.
     */
    private fun previousAdvertisement() {
        showLoading()
        presenter.getPreviousDetail()
    }

    private fun nextAdvertisement() {
        showLoading()
        presenter.getNextDetail()
    }

    override fun onNotFoundPressed() {
        presenter.onNotFoundPressed()
    }

    override fun onPropertyDiscarded() {
        super.onPropertyDiscarded()
        updateExtraFavoriteProperty(false)
    }

    /**
     * A null favoriteId means the item is no longer a favourite. Any non-null id counts as a
     * favourite.
     */
    override fun onChangeStatusIconFavorite(favoriteId: String?) {
        super.onChangeStatusIconFavorite(favoriteId)
        updateExtraFavoriteProperty(favoriteId != null)
    }

    // Stores the favorite state of the shown item so the caller gets it back on close
    private fun updateExtraFavoriteProperty(isFavorite: Boolean) {
        // getInt gives 0 when the bundle exists but lacks the key, so only a missing bundle skips
        // the update.
        val favoriteIndex = intent.extras?.getInt(EXTRA_FAVORITE_INDEX)
            ?: return
        // Each call overwrites the previous extra, so the last change wins. Unfavouriting and then
        // favouriting again returns isFavorite true.
        intentForResult.putExtra(
            EXTRA_FAVORITE_PROPERTY,
            FavoritePropertyArgument(isFavorite, favoriteIndex)
        )
    }

    /**
     * Returns true for every item, consuming all of them, but only home acts.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * Does not call super. The result is set before finish so the caller receives it.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK, intentForResult)
        finish()
    }

    override fun onPromotionTypologyClick(propertyId: String) {
        presenter.showSelectedTypologyDetail(propertyId)
    }

    companion object {

        private const val EXTRA_FAVORITE_INDEX = "EXTRA_FAVORITE_INDEX"
        const val EXTRA_FAVORITE_PROPERTY = "EXTRA_FAVORITE_PROPERTY"

        fun createIntent(activity: Activity, position: Int): Intent {
            val intent = Intent(activity, FavoritePropertyDetailActivity::class.java)
            intent.putExtra(EXTRA_FAVORITE_INDEX, position)
            return intent
        }
    }
}

/*
 * Shows the detail screen for a favorite property, building the portrait or landscape layout once
 * per onCreate and handing navigation and menu events to a presenter resolved from Koin. onCreate
 * sets up the toolbar, builds the layout and binds this view. onStart then reports the view as
 * shown. The base-class hooks forward to the presenter, and setTitle writes the position title
 * into the toolbar.
 */
package com.zalsafen.lantevex.favorites.detail.view.ui

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.zalsafen.lantevex.base.utils.extensions.toDecimalFormat
import com.zalsafen.lantevex.favorites.detail.view.presenter.FavoritePropertyDetailPresenter
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity
import com.zalsafen.lantevex.property.R as RProperty
import com.zalsafen.lantevex.property.ui.screen.DetailBaseActivity
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.getKoin

class FavoritePropertyDetailActivity : DetailBaseActivity() {

    /**
     * Nullable, so title updates use a safe call and do nothing when no toolbar is bound.
     */
    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar)
    /**
     * Resolved from Koin on first access, which is the bindView call at the end of onCreate.
     */
    private val presenter: FavoritePropertyDetailPresenter by lazy {
        getKoin().get<FavoritePropertyDetailPresenter>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolbar(toolbar)
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            createElements()
        } else {
            createElementsLandscape()
        }
        // Bound only after the elements exist, and before onStart calls onViewShown.
        presenter.bindView(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.onViewShown()
    }

    override fun setTitle(currentIndex: Int, totalProperties: Int) {
        // currentIndex is zero-based, so index 0 of 12 shows as "1" and "12". Preview mode ignores
        // both and uses the fixed preview title.
        val title = if (isTitlePreview()) getString(RProperty.string.DetailPreviewTitle) else getString(RProperty.string.DetailTitle, (currentIndex + 1).toDecimalFormat(), totalProperties.toDecimalFormat())
        toolbar?.title = title
    }

    override fun initializeButtonsBars() {
        presenter.onMenuShown()
    }

    override fun previousAdvertisement() {
        // The base navigation runs first, then the presenter is asked for the previous detail.
        super.previousAdvertisement()
        presenter.getPreviousDetail()
    }

    override fun nextAdvertisement() {
        super.nextAdvertisement()
        presenter.getNextDetail()
    }

    override fun onNotFoundPressed() {
        presenter.onNotFoundPressed()
    }

    override fun goToPropertiesList() {
        startActivity(PropertiesListActivity.createIntent(this))
    }
}

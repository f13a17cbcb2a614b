/*
 * Shows recommended properties one at a time on the shared detail screen and passes the user's
 * navigation and menu actions to RecommenderDetailPresenter. onCreate sets up the toolbar, builds
 * the portrait or landscape layout and then binds the presenter. onStart asks the presenter to
 * load the current recommendation by its id. The presenter calls back into setTitle and
 * goToPropertiesList.
 */
package com.pelvoria.lantevex.v5.recommender.detail.view

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.pelvoria.lantevex.R
import com.pelvoria.lantevex.v5.recommender.detail.presenter.RecommenderDetailPresenter
import com.zalsafen.lantevex.base.utils.extensions.toDecimalFormat
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity
import com.zalsafen.lantevex.property.R as RProperty
import com.zalsafen.lantevex.property.ui.screen.DetailBaseActivity
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.inject

class RecommenderDetailActivity : DetailBaseActivity() {

    /**
     * The layout may have no toolbar, so setTitle uses a safe call and simply sets no title then.
     */
    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar)
    private val presenter: RecommenderDetailPresenter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolbar(toolbar)

        // Any orientation other than portrait, including undefined, takes the landscape layout.
        // The layout is chosen only once, when the activity is created.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            createElements()
        } else {
            createElementsLandscape()
        }

        createPresenter()
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity becomes visible again, so the presenter is asked for the
        // current recommendation again on return.
        presenter.onViewShown(getRecommendationId())
    }

    private fun createPresenter() {
        presenter.bindView(this)
    }

    /**
     * currentIndex is zero-based, so index 0 of 12 fills DetailTitle with "1" and "12". In preview
     * mode the fixed preview title replaces this counter.
     */
    override fun setTitle(currentIndex: Int, totalProperties: Int) {
        val title = if (isTitlePreview) {
            getString(RProperty.string.DetailPreviewTitle)
        } else {
            getString(
                RProperty.string.DetailTitle,
                (currentIndex + 1).toDecimalFormat(),
                totalProperties.toDecimalFormat()
            )
        }
        toolbar?.title = title
    }


    override fun initializeButtonsBars() {
        presenter.onMenuShown()
    }

    override fun previousAdvertisement() {
        // The base class moves to the previous item first, so getRecommendationId and the
        // presenter then work with the updated position.
        super.previousAdvertisement()
        presenter.getPreviousDetail(getRecommendationId())
    }

    override fun nextAdvertisement() {
        super.nextAdvertisement()
        presenter.getNextDetail(getRecommendationId())
    }

    override fun onNotFoundPressed() {
        presenter.onNotFoundPressed()
    }

    /**
     * Opens a new list screen and leaves this detail activity on the back stack.
     */
    override fun goToPropertiesList() {
        startActivity(PropertiesListActivity.createIntent(this))
    }

}

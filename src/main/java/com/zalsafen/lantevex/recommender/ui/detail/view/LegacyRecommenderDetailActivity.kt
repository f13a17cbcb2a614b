/*
 * Deprecated detail screen for recommended properties that forwards nearly every user action to an
 * injected presenter. The presenter is bound to this activity in onCreate before its own onCreate
 * runs, and it is told the recommendation id each time the screen starts. The paginated menu
 * receives the favourite-toggle callback plus lambdas that ask the presenter for the previous or
 * next detail.
 */
package com.zalsafen.lantevex.recommender.ui.detail.view

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.zalsafen.lantevex.base.utils.extensions.toDecimalFormat
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.screen.DetailBaseActivity
import com.zalsafen.lantevex.property.ui.screen.PaginatedDetailMenu
import com.zalsafen.lantevex.recommender.ui.detail.view.presenter.LegacyRecommenderDetailPresenter
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

@Deprecated("")
class LegacyRecommenderDetailActivity : DetailBaseActivity() {

    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar_widget)

    /**
     * Lazily injected with this activity as its parameter, so it is resolved on first use.
     */
    private val presenter: LegacyRecommenderDetailPresenter by inject { parametersOf(this) }

    /**
     * The paging lambdas read presenter only when invoked, not when the menu is built.
     */
    override val detailMenu: PaginatedDetailMenu by inject { parametersOf(
        this::onChangeStatusIconFavoriteFromToolbar,
        { presenter.getPreviousDetail() },
        { presenter.getNextDetail() }
    ) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpToolbar(toolbar)
        // Binding the view first lets presenter.onCreate call back into this activity.
        presenter.bindView(this)
        presenter.onCreate()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returning from another screen, so the presenter can
        // refresh.
        presenter.onViewShown(recommendationId)
    }

    /**
     * currentIndex is zero-based, so index 0 of 12 is formatted as 1 and 12 for the title; preview
     * mode ignores both numbers.
     */
    override fun setTitle(currentIndex: Int, totalProperties: Int) {
        val title = if (isTitlePreview) {
            getString(R.string.DetailPreviewTitle)
        } else {
            getString(
                R.string.DetailTitle, currentIndex.plus(1).toDecimalFormat(),
                totalProperties.toDecimalFormat()
            )
        }
        overrideTitle(title)
    }

    override fun initializeButtonsBars() {
        presenter.onMenuShown()
    }

    override fun onNotFoundPressed() {
        presenter.onNotFoundPressed()
    }

    override fun goToSuggestedProperties(isFavoriteAdded: Boolean) {
        super.goToSuggestedProperties(isFavoriteAdded)
        // The presenter is only notified when a favourite was added, after the base handling has
        // run.
        if (isFavoriteAdded) presenter.onViewUpdated()
    }

    override fun onPromotionTypologyClick(propertyId: String) {
        presenter.onPromotionTypologyClick(propertyId)
    }

    override fun onPromotionTypologyDescriptionPlanClick(
        url: String
        , contactBarPresentationModel: ContactBarPresentationModel) {
        presenter.onPromotionTypologyDescriptionPlanClick(url, contactBarPresentationModel)
    }
}

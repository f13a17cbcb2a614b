/*
 * Shows a shared favorite property's detail and hands its lifecycle and click events to an
 * injected presenter. The presenter is bound to this activity in onCreate, and onStart then passes
 * it the property key taken from the extra. The injected menu pages back and forth through the
 * presenter and sends toolbar favorite toggles back here. Any favorite toggle or discard sets a
 * result code for the calling screen.
 */
package com.zalsafen.lantevex.sharedfavoritesui.detail

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.screen.DetailBaseActivity
import com.zalsafen.lantevex.property.ui.screen.PaginatedDetailMenu
import com.zalsafen.lantevex.sharedfavoritesui.detail.viewmodel.PaginatedSharedFavoriteDetailPresenter
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PaginatedSharedFavoriteDetailActivity : DetailBaseActivity() {

    private val propertyKeyPresentationModel by ExtraDelegate<PropertyKeyPresentationModel>("EXTRA_SHARED_FAVORITE_PROPERTY_KEY")

    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar_widget)

    /**
     * Koin resolves this lazily on first access and passes this activity as its parameter.
     */
    private val presenter: PaginatedSharedFavoriteDetailPresenter by inject {
        parametersOf(this)
    }

    /**
     * Resolving this also resolves the presenter; the function reference routes toolbar favorite
     * toggles back here, the arrows page through the presenter.
     */
    override val detailMenu: PaginatedDetailMenu by inject {
        parametersOf(
            ::onChangeStatusIconFavoriteFromToolbar,
            presenter::getPreviousDetail,
            presenter::getNextDetail
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpToolbar(toolbar)
        // Binding comes before the presenter's onCreate and before onStart's onViewShown, so the
        // presenter has a view when those calls run.
        presenter.bindView(this)
        presenter.onCreate()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, not only the first, and always with the same key.
        presenter.onViewShown(propertyKeyPresentationModel)
    }

    override fun initializeButtonsBars() {
        presenter.onMenuShown(propertyKeyPresentationModel)
    }

    override fun onNotFoundPressed() {
        presenter.onNotFoundPressed()
    }

    override fun onPropertyDiscarded() {
        super.onPropertyDiscarded()

        // A discard is reported to the caller the same way as a favorite toggle.
        favoriteStatusUpdated()
    }

    override fun onChangeStatusIconFavorite(favoriteId: String?) {
        super.onChangeStatusIconFavorite(favoriteId)

        favoriteStatusUpdated()
    }

    // Tells the calling screen that a favorite status changed here
    private fun favoriteStatusUpdated() {
        setResult(20004)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item navigates back, but every item counts as handled because true is
        // returned in all cases.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        return true
    }

    override fun onPromotionTypologyClick(propertyId: String) {
        presenter.showSelectedTypologyDetail(propertyId)
    }

    override fun onPromotionTypologyDescriptionPlanClick(
        url: String,
        contactBarPresentationModel: ContactBarPresentationModel
    ) {
        presenter.showSelectedTypologyDescriptionPlan(url, contactBarPresentationModel)
    }

    override fun goToSuggestedProperties(isFavoriteAdded: Boolean) {
        super.goToSuggestedProperties(isFavoriteAdded)

        // When false, only the base behaviour runs and the presenter is not told to update.
        if (isFavoriteAdded) {
            presenter.onViewUpdated(propertyKeyPresentationModel)
        }
    }
}

/*
 * Shows one favorite property's detail at a time, with previous and next paging driven from the
 * toolbar menu. The view model's state stream is drawn as loading, content or one of several error
 * screens, and its side effects become navigation or a position update. onCreate registers both
 * handlers before calling viewModel.onCreate, and onStart then passes the key from the launch
 * extras to the view model. Discarding a property or toggling its favorite icon sets this
 * activity's result.
 */
package com.zalsafen.lantevex.favorites.ui.detail.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.utils.extensions.toDecimalFormat
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.ui.detail.view.viewmodels.FavoriteDetailError
import com.zalsafen.lantevex.favorites.ui.detail.view.viewmodels.FavoriteDetailSideEffect
import com.zalsafen.lantevex.favorites.ui.detail.view.viewmodels.FavoriteDetailState
import com.zalsafen.lantevex.favorites.ui.detail.view.viewmodels.PaginatedFavoriteDetailViewModel
import com.zalsafen.lantevex.navigation.favorites.FavoritePropertyDetailNavigator
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.screen.DetailBaseActivity
import com.zalsafen.lantevex.property.ui.screen.PaginatedDetailMenu
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaginatedFavoriteDetailActivity : DetailBaseActivity() {

    /**
     * The menu receives three callbacks: favorite toggle, previous and next. The two lambdas read
     * viewModel only when the menu invokes them, not when the menu is built.
     */
    override val detailMenu: PaginatedDetailMenu by inject { parametersOf(::onChangeStatusIconFavoriteFromToolbar, { viewModel.getPreviousDetail() }, { viewModel.getNextDetail() }) }
    override fun setTitle(currentIndex: Int, totalProperties: Int) {
        // Preview mode shows a fixed title with no position. Otherwise the zero-based index is
        // shifted by one, so index 0 of 12 is formatted as "1" and "12".
        val titleText = if (isTitlePreview) {
            getString(R.string.DetailPreviewTitle)
        } else {
            getString(R.string.DetailTitle, currentIndex.inc().toDecimalFormat(), totalProperties.toDecimalFormat())
        }
        overrideTitle(titleText)
    }

    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar_widget)
    /**
     * The property key is read from the launching intent's "EXTRA_FAVORITE_PROPERTY_KEY" extra.
     * onStart, initializeButtonsBars and goToSuggestedProperties all hand this same key to the
     * view model.
     */
    private val propertyKeyPresentationModel by ExtraDelegate<PropertyKeyPresentationModel>("EXTRA_FAVORITE_PROPERTY_KEY")
    private val viewModel: PaginatedFavoriteDetailViewModel by viewModel()
    private val favoriteDetailNavigator: FavoritePropertyDetailNavigator by inject { parametersOf(this) }
    private val mediaNavigator: MediaNavigator by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolbar(toolbar)
        // Collection is tied to this activity's lifecycle, so emissions are only drawn while it is
        // active.
        handleState(viewModel.state, lifecycleScope, lifecycle) { uiState ->
            when (uiState) {
                is UiState.Initial -> showLoading()
                is UiState.Success -> {
                    // Success wraps a nested state, so a nested Loading still shows the spinner
                    // and only Content hides it and fills the screen.
                    when (val favoriteDetailState = uiState.data) {
                        FavoriteDetailState.Loading -> showLoading()
                        is FavoriteDetailState.Content -> {
                            hideLoading()
                            updateDetailData(favoriteDetailState.propertyDetail)
                        }
                    }
                }
                is UiState.Error.GenericError -> {
                    // Every error branch hides the spinner before showing its own screen, so no
                    // loading indicator stays over an error.
                    hideLoading()
                    showDetailError()
                }
                is UiState.Error.NetworkError -> {
                    hideLoading()
                    showInternetError()
                }
                is UiState.Error.CustomError -> {
                    hideLoading()
                    // Only NotFound gets a dedicated screen. Any other custom error falls back to
                    // the generic detail error.
                    when (uiState.error) {
                        is FavoriteDetailError.NotFound -> showNotFoundError()
                        else -> showDetailError()
                    }
                }
                is UiState.Error.UnauthorizedError -> {
                    hideLoading()
                    // An unauthorized response ends the session instead of showing an error
                    // screen.
                    logout()
                }
            }
        }

        // Side effects are one-off events, handled separately from the rendered state.
        handleSideEffect(viewModel.sideEffect, lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                FavoriteDetailSideEffect.NavigateToPropertiesList -> favoriteDetailNavigator.goToPropertiesList()
                is FavoriteDetailSideEffect.NavigateToSingleDetail -> favoriteDetailNavigator.goToSingleDetail(
                    sideEffect.key
                )
                is FavoriteDetailSideEffect.NavigateToGallery -> mediaNavigator.goToGallery(
                    sideEffect.contactArgs,
                    sideEffect.index,
                    sideEffect.images,
                    sideEffect.fromDescriptionPlan
                )
                is FavoriteDetailSideEffect.ShowPropertyListPosition -> showPropertyListPosition(
                    sideEffect.currentIndex,
                    sideEffect.totalProperties
                )
            }
        }

        // Runs after both handlers above are registered.
        viewModel.onCreate()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the key is handed to the view model
        // each time, not only on first creation.
        viewModel.onViewShown(propertyKeyPresentationModel)
    }

    override fun initializeButtonsBars() {
        // Menu setup is delegated to the view model with the same key.
        viewModel.onMenuShown(propertyKeyPresentationModel)
    }

    override fun onNotFoundPressed() {
        viewModel.onNotFoundPressed()
    }

    /**
     * Always returns true, consuming every item. Only the home button acts, and it behaves like
     * back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
        }
        return true
    }

    override fun onPromotionTypologyClick(propertyId: String) {
        viewModel.showSelectedTypologyDetail(propertyId)
    }

    override fun onPromotionTypologyDescriptionPlanClick(
        url: String,
        contactBarPresentationModel: ContactBarPresentationModel
    ) = viewModel.showSelectedTypologyDescriptionPlan(url, contactBarPresentationModel)

    override fun goToSuggestedProperties(isFavoriteAdded: Boolean) {
        super.goToSuggestedProperties(isFavoriteAdded)
        // The view model is told to update only when a favorite was added. Otherwise only the base
        // behaviour runs.
        if (isFavoriteAdded) {
            viewModel.onViewUpdated(propertyKeyPresentationModel)
        }
    }

    override fun onPropertyDiscarded() {
        super.onPropertyDiscarded()
        // Both this discard path and the favorite-icon path call favoriteStatusUpdated after the
        // base behaviour.
        favoriteStatusUpdated()
    }

    override fun onChangeStatusIconFavorite(favoriteId: String?) {
        super.onChangeStatusIconFavorite(favoriteId)
        favoriteStatusUpdated()
    }

    private fun favoriteStatusUpdated() {
        // Sets the result code 20004 with no data intent. Repeated calls leave the same result.
        setResult(20004)
    }
}

/*
 * Runs a paginated property detail screen for recommendations, backed by a Koin-injected view
 * model. Lifecycle callbacks, menu hooks and promotion clicks from DetailBaseActivity are
 * forwarded to the view model. Its state stream is mapped to loading, error or detail content, and
 * its side effects to list-position updates. In onCreate the toolbar is set up first, then both
 * observers are registered, and only then is the view model started.
 */
package com.zalsafen.lantevex.recommender.ui.detail.view

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.zalsafen.lantevex.base.utils.extensions.toDecimalFormat
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.screen.DetailBaseActivity
import com.zalsafen.lantevex.property.ui.screen.PaginatedDetailMenu
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class RecommenderDetailActivity : DetailBaseActivity() {

    /**
     * Each activity builds its own view model, whose navigators take that activity.
     */
    private val viewModel by inject<RecommenderDetailViewModel> {
        parametersOf(
            this
        )
    }

    /**
     * The menu receives the toolbar favourite handler and two lambdas; viewModel is only read when
     * a lambda runs, so the menu can page to the previous or next detail without holding the view
     * model itself.
     */
    override val detailMenu by inject<PaginatedDetailMenu> {
        parametersOf(
            ::onChangeStatusIconFavoriteFromToolbar,
            { viewModel.getPreviousDetail() },
            { viewModel.getNextDetail() }
        )
    }

    /**
     * Null when the layout has no R.id.toolbar_widget, and setUpToolbar is handed that nullable
     * value.
     */
    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar_widget)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolbar(toolbar)

        // The handlers bind to the activity scope and lifecycle themselves, so they are
        // registered once here.
        observeState()
        observeSideEffects()

        // Runs after both observers are registered, so the view model starts with its outputs
        // already being handled.
        viewModel.onCreate()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the view model is told of each
        // showing, together with the current recommendationId.
        viewModel.onViewShown(recommendationId)
    }

    override fun setTitle(currentIndex: Int, totalProperties: Int) {
        overrideTitle(
            if (isTitlePreview) {
                getString(R.string.DetailPreviewTitle)
            } else {
                getString(
                    R.string.DetailTitle,
                    currentIndex.plus(1).toDecimalFormat(),
                    totalProperties.toDecimalFormat()
                )
            }
        )
    }

    override fun initializeButtonsBars() {
        // All button-bar setup is left to the view model.
        viewModel.onMenuShown()
    }

    override fun onNotFoundPressed() {
        viewModel.onNotFoundPressed()
    }

    override fun goToSuggestedProperties(isFavoriteAdded: Boolean) {
        super.goToSuggestedProperties(isFavoriteAdded)
        // The view model is only notified when a favourite was added; otherwise only the base
        // behaviour runs.
        if (isFavoriteAdded) {
            viewModel.onViewUpdated()
        }
    }

    override fun onPromotionTypologyClick(propertyId: String) {
        viewModel.onPromotionTypologyClick(propertyId)
    }

    override fun onPromotionTypologyDescriptionPlanClick(
        url: String,
        contactBarPresentationModel: ContactBarPresentationModel
    ) {
        viewModel.onPromotionTypologyDescriptionPlanClick(url, contactBarPresentationModel)
    }

    private fun observeState() {
        viewModel.state.handleState(lifecycleScope, lifecycle) { uiState ->
            when (uiState) {
                is UiState.Error.CustomError -> showDetailError()
                UiState.Error.GenericError -> showDetailError()
                UiState.Error.NetworkError -> showInternetError()
                UiState.Error.UnauthorizedError -> showDetailError()
                UiState.Initial -> showLoading()
                is UiState.Success -> {
                    // Success is the only subclass of RecommenderDetailState, so this branch
                    // always updates the detail.
                    when (val value = uiState.data) {
                        is RecommenderDetailState.Success ->
                            updateDetailData(value.propertyDetailViewModel)
                    }
                }
            }
        }
    }

    private fun observeSideEffects() {
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is RecommenderDetailSideEffect.ShowPropertyListPosition ->
                    showPropertyListPosition(sideEffect.currentIndex, sideEffect.totalProperties)
            }
        }
    }
}

package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.properties.ui.components.CreateAlertFloatingButton
import com.fenlelia.lantevex.properties.ui.components.model.AdjacentZonesUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.BindableFragment
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent
import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertButtonSideEffect
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.properties.databinding.FragmentPropertiesBinding
import com.zalsafen.lantevex.properties.view.viewmodel.PropertiesNoResultsState

class PropertiesFragment :
    BindableFragment<FragmentPropertiesBinding>(),
    PropertiesListView,
    RecommendedSuggestionsComponent.Listener,
    FavoriteIconComposeView,
    RecoverDiscardedPropertyView {

    private fun renderAdjacentZones(
        adjacentZonesUiModel: AdjacentZonesUiModel
    ) {
        // Each call replaces the previous composition. The Box pads by the bottom app bar insets
        // so the zones are not drawn under system bars.
        binding.moduleAdjacentZonesCompose.setContent {
            RETheme {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(BottomAppBarDefaults.windowInsets)
                ) {
                    AdjacentZonesContent(adjacentZonesUiModel)
                }
            }
        }
        // The compose view is made visible only after its content is set.
        binding.moduleAdjacentZonesCompose.isVisible = true
    }

    private fun showAuthWallContent() = with(binding) {
        // The auth wall replaces the list, and the close button is the way back to it.
        propertiesLayout.isVisible = false
        closeButton.isVisible = true
        closeButton.setOnClickListener {
            hideAuthWallContent()
        }

        authWallComposeView.isVisible = true
    }

    private fun setupCreateAlertButton() {
        binding.iconCreateAlertComponent.setContent {
            RETheme {
                val uiState by alertButtonViewModel.state.collectAsStateWithLifecycle()

                alertButtonViewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
                    when (it) {
                        CreateAlertButtonSideEffect.ShowLogin -> {
                            openLoginAlertBenefits()
                        }
                        CreateAlertButtonSideEffect.ShowAlertErrorFeedback -> {
                            showErrorCreatedDemandFeedback()
                        }
                        CreateAlertButtonSideEffect.ShowAlertErrorNoInLocationFeedback -> {
                            showErrorNoInLocationCreatedDemandFeedback()
                        }
                        // A duplicated alert gets the same success feedback as a newly created
                        // one.
                        CreateAlertButtonSideEffect.ShowAlertDuplicatedFeedback -> {
                            showSuccessCreatedDemandFeedback()
                        }
                        is CreateAlertButtonSideEffect.ShowDialogToConfirmDemandLocation -> {
                            showDialogToConfirmDemandLocation(it.demandLocation)
                        }
                        is CreateAlertButtonSideEffect.NavToPostCreatedAlert -> {
                            iconCreateAlertNavigator.goToPostCreatedAlert(it.args)
                        }
                    }
                }

                uiState.dataOrNull()?.let { state ->
                    LaunchedEffect(state.isLoading) {
                        // isLoading is compared to true and false explicitly, so a null value
                        // leaves the adjacent zones as they are.
                        if (state.isLoading == false) {
                            showAdjacentZones()
                        } else if (state.isLoading == true) {
                            // Adjacent results stay hidden while an alert request is in progress.
                            binding.adjacentResultsLayout.isVisible = false
                        }
                    }

                    CreateAlertFloatingButton(
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(bottom = 16.dp),
                        state = state.fabState,
                        enabled = state.enabled,
                        animate = state.animate,
                        onClick = alertButtonViewModel::onCreateAlertClicked
                    )
                }
            }
        }

        // The button container is shown once its content is set. Later list and zero-results
        // states toggle it again.
        binding.iconCreateAlertComponent.isVisible = true
    }

    private fun showCustomNoResult() = with(binding) {
        propertiesNoResultsViewModel.state.handleState(lifecycleScope, lifecycle) {
            if (it is BaseViewModel.UiState.Success) {
                when (it.data) {
                    is PropertiesNoResultsState.Success -> {
                        layoutPropertiesZeroResultCompose.setContent {
                            RETheme {
                                PropertiesNoResultsComponent(
                                    uiModel = (it.data as PropertiesNoResultsState.Success).uiModel,
                                    onChipClicked = { chipClicked ->
                                        showLoading()
                                        propertiesNoResultsViewModel.removeFilter(
                                            chipItem = chipClicked,
                                            uiModel = (it.data as PropertiesNoResultsState.Success).uiModel
                                        )
                                    },
                                    onClearFiltersClicked = {
                                        propertiesNoResultsViewModel.onClearFilters()
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

        propertiesNoResultsViewModel.onViewShown()

        propertiesListError.isVisible = false

        // Adjacent zones and recommendations are requested each time the no-results view is shown.
        adjacentZonesViewModel.getAdjacentZones()
        noResultsRecommendedSuggestions.loadRecommendations()
        layoutPropertiesZeroResultContainer.isVisible = true
        // The create-alert button is hidden whenever the zero-results layout is shown.
        iconCreateAlertComponent.isVisible = false
    }

    private fun showViewAsError() = with(binding) {
        propertiesListError.isVisible = true
        layoutPropertiesZeroResultContainer.isVisible = false
        iconCreateAlertComponent.isVisible = true
        propertiesScreen.isVisible = false
        adjacentResultsLayout.isVisible = false
        iconCreateAlertComponent.isVisible = false
    }

    /**
     * List mode hides the error, zero-results and adjacent-results layouts.
     */
    private fun showViewAsList(locationDescription: String) = with(binding) {
        propertiesListError.isVisible = false
        layoutPropertiesZeroResultContainer.isVisible = false
        iconCreateAlertComponent.isVisible = true
        propertiesScreen.isVisible = true
        adjacentResultsLayout.isVisible = false
        iconCreateAlertComponent.isVisible = true

        // There is no else branch, so other list types leave the polygonal search and map mode
        // button untouched.
        when {
            // Both demand list types ask the presenter whether a polygonal search is applied, and
            // the answer arrives asynchronously.
            isExtraListTypeDemands(arguments) || isExtraListTypeGuestDemands(arguments) -> {
                presenter.isPolygonalSearchAppliedAsync()
            }
            isExtraListTypeDemandNotAvailable(arguments) -> {
                // A demand that is not available renders the map mode button with false.
                renderMapModeImageButton(false)
            }
        }
        updateToolbarLocationDescription(locationDescription)
    }
}

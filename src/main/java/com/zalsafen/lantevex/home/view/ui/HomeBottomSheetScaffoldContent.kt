/*
 * Renders the home bottom sheet from a shared mutable state. It shows a loading indicator while
 * that state is Loading. Otherwise it shows the loaded content, wired to callbacks on the
 * activity, its view model and its authentication wall view model. Reading uiModel.value inside
 * the composable makes Compose recompose whenever the state holder gets a new model.
 */
package com.zalsafen.lantevex.home.view.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenlelia.lantevex.home.ui.components.model.GeoAdvisorSectionUiModel
import com.zalsafen.realestate.ui.components.RELoading

internal class HomeBottomSheetScaffoldContent(
    private val activity: HomeActivity,
    private val uiModel: MutableState<BottomSheetUiModel>
) {

    /**
     * Declared as a ColumnScope extension, so callers can invoke it only inside a column-like
     * layout scope.
     */
    @Composable
    fun ColumnScope.Content() {
        // Reading the value once lets the Loaded branch smart-cast it, and it gives the redirect
        // lambda the same snapshot it was remembered with.
        when (val localUiModel = uiModel.value) {
            BottomSheetUiModel.Loading -> RELoading()
            is BottomSheetUiModel.Loaded -> HomeBottomSheetContent(
                homeBottomSheetUiModel = localUiModel,
                onPropertyActionClick = remember(activity) { activity::onBottomSheetPropertyActionClick },
                onSignInWithGoogle = remember(activity) { { activity.authenticationWallViewModel.onSignInWithGooglePressed() } },
                onSignInWithFacebook = remember(activity) { { activity.authenticationWallViewModel.onSignInWithFacebookPressed() } },
                onCreateLastSearchAlert = remember(activity) { { activity.viewModel.onCreateLastSearchAlert() } },
                onHomeScreenSeeAllPropertiesButtonPressed = remember(activity.viewModel) { activity.viewModel::onHomeScreenSeeAllPropertiesButtonPressed },
                onStartBoundInterestedModule = remember(activity.viewModel) { activity.viewModel::onStartBoundInterestedModule },
                onClickVideoMarketingEvent = remember(activity.viewModel) { activity.viewModel::onClickVideoMarketingEvent },
                onViewVideoMarketingEvent = remember(activity.viewModel) { activity.viewModel::onViewVideoMarketingEvent },
                onLoadAlertModule = remember(activity.viewModel) { activity.viewModel::loadAlertModule },
                onLoadMortgageModule = remember(activity.viewModel) { activity.viewModel::loadMortgageModule },
                onRedirect = remember(activity, localUiModel) {
                    { redirection ->
                        when (redirection) {
                            // Each redirect value maps to exactly one navigation call on the view
                            // model. Only GeoAdvisorDetail reads data from the loaded model, which
                            // is why this lambda is also keyed on localUiModel.
                            HomeRedirect.PTA -> activity.viewModel.onNavigateToPta()
                            HomeRedirect.GeoAdvisor -> activity.viewModel.onNavigateToGeoAdvisor()
                            // Falls back to no locations when the geo advisor section is not a home module
                            HomeRedirect.GeoAdvisorDetail -> activity.viewModel.onNavigateToGeoAdvisorDetail(
                                combinedLocations = (localUiModel.geoAdvisor as? GeoAdvisorSectionUiModel.GeoAdvisorHomeModuleUiModel)
                                    ?.combinedLocations ?: ""
                            )

                            // Like PTA and GeoAdvisor, this redirect passes no arguments and
                            // relies on the view model alone.
                            HomeRedirect.ValuationTool -> activity.viewModel.onNavigateToValuationTool()
                            HomeRedirect.SellWithAgency -> activity.viewModel.onNavigateToSellWithAgency()
                        }
                    }
                },
                draftPercentage = activity.draftPercentage,
                onContinueDraft = remember(activity) { { activity.viewModel.onContinueDraftPressed(it) } }
            )
        }
    }
}

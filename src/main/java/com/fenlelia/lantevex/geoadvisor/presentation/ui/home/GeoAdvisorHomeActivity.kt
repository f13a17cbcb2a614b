/*
 * Shows a neighbourhood-guide screen whose whole Compose content is driven by the view model's
 * state. In onCreate the activity hands that state, its lifecycleScope and its lifecycle to
 * handleState, and the callback calls setContent with each uiState it receives. LantevexScaffold
 * then shows either the success screen or an error view for that state. In the success screen,
 * sections and footer come from the state, and the suggest action goes back to the view model.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.home

import com.fenlelia.lantevex.geoadvisor.presentation.ui.home.viewmodel.GeoAdvisorHomeState
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.geoadvisor.presentation.ui.home.viewmodel.GeoAdvisorHomeViewModel
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GeoAdvisorHomeActivity : BaseActivity() {
    /**
     * Koin resolves this lazily, on first access inside onCreate, and passes the activity itself
     * as the injection parameter.
     */
    private val viewModel: GeoAdvisorHomeViewModel by viewModel { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge setup is skipped when currentView is null.
        currentView?.let { configureEdgeToEdge(it) }

        // Every callback run calls setContent again, replacing the previous composition with one
        // built from the newly delivered uiState.
        handleState(
            viewModel.state,
            lifecycleScope,
            lifecycle
        ) { uiState ->
            setContent {
                RETheme {
                    // The error branch tests the outer uiState, so only NetworkError shows the
                    // network view and every other error shows the generic one. The success branch
                    // draws content only for GeoAdvisorHomeState.Success.
                    LantevexScaffold(
                        modifier = Modifier.padding(
                            top = topPadding
                        ),
                        uiState = uiState,
                        topBar = {
                            TopBarComponent(
                                title = RawString("Guía de barrios"),
                                onBackClick = {
                                    onBackPressed()
                                }
                            )
                        },
                        successContent = { state ->
                            when (state) {
                                is GeoAdvisorHomeState.Success -> GeoAdvisorHomeScreen(
                                    sections = state.sections,
                                    footer = state.footer,
                                    onOpenSuggest = viewModel::openSuggest
                                )
                            }
                        }, errorContent = {
                            ErrorViewComposeComponent(
                                errorTypeType = if (uiState == BaseViewModel.UiState.Error.NetworkError)
                                    ErrorViewType.NetworkErrorType
                                else
                                    ErrorViewType.GenericErrorType
                            )
                        }
                    )
                }
            }
        }
    }
}

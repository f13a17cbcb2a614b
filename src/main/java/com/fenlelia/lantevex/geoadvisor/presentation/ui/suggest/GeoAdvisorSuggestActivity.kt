/*
 * Shows the geo-advisor suggestion screen as a Compose activity backed by a Koin-provided view
 * model. The activity rebuilds its content with each state that handleState delivers. It sends
 * query edits and result taps to the view model and closes when the view model emits Finish. The
 * view model is started only after both collectors are registered.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.suggest

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.ResString
import com.fenlelia.lantevex.geoadvisor.presentation.ui.suggest.viewmodel.GeoAdvisorSuggestSideEffect
import com.fenlelia.lantevex.geoadvisor.presentation.ui.suggest.viewmodel.GeoAdvisorSuggestViewModel
import com.fenlelia.lantevex.geoadvisor.ui.components.R
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class GeoAdvisorSuggestActivity : BaseActivity() {

    /**
     * The view model is created lazily on first access, with this activity passed as its
     * construction parameter.
     */
    private val viewModel: GeoAdvisorSuggestViewModel by viewModel { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge configuration runs only when getCurrentView returns a non-null view;
        // otherwise it is skipped.
        getCurrentView()?.also { configureEdgeToEdge(it) }

        // Each state given to this callback replaces the whole Compose tree through setContent.
        handleState(viewModel.state, lifecycleScope, lifecycle) { uiState ->
            setContent {
                RETheme {
                    // A result tap forwards only the item's combinedLocationsIds to the view
                    // model. In errorContent, only a state equal to NetworkError selects the
                    // network error view, and any other state gets the generic error view.
                    LantevexScaffold(
                        modifier = Modifier.padding(top = topPadding),
                        uiState = uiState,
                        successContent = { state ->
                            GeoAdvisorSuggestScreen(
                                uiState = state,
                                onQueryChanged = viewModel::onQueryChanged,
                                onResultSelected = { item ->
                                    viewModel.onResultClick(item.combinedLocationsIds)
                                },
                            )
                        },
                        topBar = {
                            TopBarComponent(
                                title = ResString(R.string.geoadvisor_suggest_title),
                                onBackClick = { onBackPressed() },
                            )
                        },
                        errorContent = {
                            ErrorViewComposeComponent(
                                errorTypeType = if (uiState == BaseViewModel.UiState.Error.NetworkError)
                                    ErrorViewType.NetworkErrorType
                                else ErrorViewType.GenericErrorType,
                            )
                        },
                    )
                }
            }
        }

        handleSideEffect(viewModel.sideEffect, lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                // Finish is the only side effect handled here, and it closes the activity.
                GeoAdvisorSuggestSideEffect.Finish -> finish()
            }
        }

        // This call comes after both collectors are set up, so states and side effects it causes
        // have handlers already in place.
        viewModel.onInit()
    }
}

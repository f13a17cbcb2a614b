/*
 * Hosts a screen where the user picks a location and commute settings, then confirms to show
 * results. Each state emission from the view model renders content for one of four cases: the
 * landing map screen, the address suggestion screen, a silent suggestion error, or a polygon error
 * that still shows the landing screen. Visibility of the top and bottom bars and the enabled flag
 * of the results button are mutable states that these branches write during composition and that
 * the scaffold slots read. A separate side-effect stream disables the button while loading and, on
 * confirmation, returns RESULT_DISPLAY_RESULTS and closes the activity.
 */
package com.fenlelia.lantevex.commutingtime.presentation

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.commutingtime.presentation.model.CommutingTimePresentationModel
import com.fenlelia.lantevex.commutingtime.presentation.installed.R
import com.fenlelia.lantevex.suggest.presentation.ui.SuggestScreen
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CommutingTimeActivity : BaseActivity() {

    /**
     * The activity itself is passed to the view model's Koin definition as a parameter.
     */
    private val viewModel: CommutingTimeViewModel by viewModel { parametersOf(this) }
    /**
     * Held on the activity rather than remembered inside setContent. It is written by
     * ShowSuccessScreen, by the polygon error branch and by the Loading side effect, and read as
     * the results button's enabled flag.
     */
    private val allowDisplayResults = mutableStateOf(value = false)

    /**
     * A missing extra becomes an empty string. In this class both values are used only as
     * arguments to onShowResultsClick.
     */
    private val pageType: String by lazy { intent.getStringExtra("pageType").orEmpty() }
    private val position: String by lazy { intent.getStringExtra("position").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this

        // setContent runs again for every emitted state, so each branch below rewrites the shared
        // visibility and enabled states whenever it is composed.
        viewModel.state.handleState(lifecycleScope, lifecycle) { uiState ->
            setContent {
                val snackBarHostState = remember { SnackbarHostState() }
                val topBarVisibility = remember { mutableStateOf(true) }
                val bottomBarVisibility = remember { mutableStateOf(true) }

                RETheme {
                    LantevexScaffold(
                        modifier = Modifier
                            .padding(top = topPadding),
                        uiState = uiState,
                        successContent = { successState ->
                            when (successState) {
                                is CommutingTimeSuccess.Landing -> {
                                    ShowSuccessScreen(
                                        successState.presentationModel,
                                        topBarVisibility,
                                        bottomBarVisibility,
                                        allowDisplayResults,
                                        snackBarHostState
                                    )
                                }

                                is CommutingTimeSuccess.Suggest -> {
                                    // While suggestions are shown, the presentation model decides
                                    // whether each bar appears, instead of the bars being forced
                                    // visible.
                                    topBarVisibility.value = successState.presentationModel.showTopBar
                                    bottomBarVisibility.value =
                                        successState.presentationModel.showBottomBar
                                    SuggestScreen(
                                        addresses = successState.addresses,
                                        onAddressClicked = { address ->
                                            viewModel.searchByAddress(address, successState.presentationModel)
                                        },
                                        onTextChanged = { query ->
                                            viewModel.getAddresses(query, successState.presentationModel)
                                        },
                                        onClosePressed = { viewModel.onViewShown() }
                                    )
                                }
                            }
                        },
                        errorContent = {
                            when (it) {
                                // A suggestion error leaves the content area empty, with no
                                // message.
                                CommutingTimeErrors.SuggestError -> {
                                    // Suggest errors show nothing
                                }

                                is CommutingTimeErrors.ObtainingPolygon -> {
                                    // Keyed on the error value, so the toast appears once for each
                                    // new error rather than on every recomposition.
                                    LaunchedEffect(it) {
                                        Toast.makeText(
                                            activity,
                                            com.zalsafen.lantevex.baseui.R.string.error_generic_title,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    allowDisplayResults.value = true
                                    // The landing screen is still drawn from the presentation
                                    // model carried by the error, so the user keeps their current
                                    // inputs.
                                    ShowSuccessScreen(
                                        it.presentationModel,
                                        topBarVisibility,
                                        bottomBarVisibility,
                                        allowDisplayResults,
                                        snackBarHostState
                                    )
                                }
                            }
                        },
                        topBar = {
                            val isTopBarVisible = topBarVisibility.value
                            if (isTopBarVisible) {
                                // Back goes through the dispatcher, so any registered back
                                // callbacks run before the activity handles it.
                                TopBarComponent(
                                    RawString(stringResource(id = R.string.topbar_title)),
                                    onBackClick = { onBackPressedDispatcher.onBackPressed() }
                                )
                            }
                        },
                        bottomContent = {
                            val isBottomBarVisible = bottomBarVisibility.value
                            if (isBottomBarVisible) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(RETheme.colors.colorSurface)
                                        .padding(16.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The button fills the row by weight. Its click sends the
                                    // pageType and position extras to the view model.
                                    LantevexButtons.FilledLargeButton(
                                        onClick = {
                                            viewModel.onShowResultsClick(pageType, position)
                                        },
                                        modifier = Modifier.weight(1f),
                                        enabled = allowDisplayResults.value,
                                        text = stringResource(id = R.string.btn_display_results)
                                    )
                                }
                            }
                        },
                        snackbarHostState = snackBarHostState
                    )
                }
            }
        }

        // Side effects are collected apart from state, so one-off events such as finishing do not
        // depend on the next recomposition.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                // Disables the results button while a load is in progress. The next landing render
                // sets it again from the location description.
                CommutingTimeSideEffects.Loading -> allowDisplayResults.value = false
                CommutingTimeSideEffects.OnShowResultsClicked -> {
                    // The caller reads this result code to learn that results should be displayed.
                    setResult(RESULT_DISPLAY_RESULTS)
                    finish()
                }
            }
        }

        // When currentView is null, edge-to-edge configuration is skipped.
        currentView?.let { configureEdgeToEdge(it) }

        // Called last, after both the state and side-effect collectors are attached.
        viewModel.onViewShown()
    }


    /**
     * Writes the shared states as a side effect of composition: both bars are forced visible, and
     * results are enabled only when the location description is not blank, so "" or "  " disables
     * the button while "Calle Mayor" enables it. Every callback except the camera one passes the
     * presentation model from this render, so the view model always receives the inputs that are
     * on screen.
     */
    @Composable
    private fun ShowSuccessScreen(
        presentationModel: CommutingTimePresentationModel,
        topBarVisibility: MutableState<Boolean>,
        bottomBarVisibility: MutableState<Boolean>,
        allowDisplayResults: MutableState<Boolean>,
        snackBarHostState: SnackbarHostState
    ) {
        topBarVisibility.value = true
        bottomBarVisibility.value = true
        allowDisplayResults.value = presentationModel
            .searchBoxWithLocationUiModel
            .locationDescription.isNotBlank()
        CommutingTimeScreen(
            snackbarHostState = snackBarHostState,
            presentationModel = presentationModel,
            onSearchTextClick = { viewModel.onSearchTextClick(presentationModel) },
            onMyPositionRequested = { viewModel.getMyPosition(presentationModel) },
            onSlideValueChanged = {
                viewModel.onSliderValueUpdated(presentationModel, it)
            },
            onTransportMethodChanged = {
                viewModel.onTransportMethodValueUpdated(presentationModel, it)
            },
            onCameraPositionChanged = {
                viewModel.onCameraPositionUpdated(it)
            }
        )
    }

    companion object {

        /**
         * Result code set just before finishing after the user confirms results.
         */
        const val RESULT_DISPLAY_RESULTS = 7002
    }
}

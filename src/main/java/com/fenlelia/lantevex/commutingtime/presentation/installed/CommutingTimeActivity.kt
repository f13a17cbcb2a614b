/*
 * Hosts the commuting-time search screen in Compose. `setContent` is called from inside the
 * `handleState` callback with the state it delivers. `LantevexScaffold` routes each state to one
 * of two screens: the landing screen, which is also reused after a polygon error together with a
 * short toast, or the address suggestion screen. Three remembered flags (top bar visible, bottom
 * bar visible, results button enabled) are written by whichever branch is rendering and read by
 * the scaffold's bar slots. User actions go back to the view model as calls that carry the
 * presentation model currently on screen.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed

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
import com.fenlelia.lantevex.commutingtime.presentation.installed.model.CommutingTimePresentationModel
import com.fenlelia.lantevex.suggest.presentation.ui.SuggestScreen
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

public class CommutingTimeActivity :
    BaseActivity() {
    /**
     * Resolved lazily by Koin on first access, with the activity itself passed as the injection
     * parameter.
     */
    private val viewModel: CommutingTimeViewModel by viewModel {
        parametersOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection is wired up before `onViewShown` is called at the end of `onCreate`, so
        // states produced by that call arrive at an already registered collector.
        handleState(
            stateFlow = viewModel.state,
            coroutineScope = lifecycleScope,
            lifecycle = lifecycle
        ) { state ->
            setContent {
                val snackbarHostState = remember { SnackbarHostState() }

                // Starts disabled; only `ShowSuccessScreen` enables it, and only once a location
                // description is present.
                val allowDisplayResults = remember { mutableStateOf(false) }
                // Both bars start visible; the Suggest branch can hide them, and
                // `ShowSuccessScreen` turns them back on.
                val showTopBar = remember { mutableStateOf(true) }
                val showBottomBar = remember { mutableStateOf(true) }

                RETheme {
                    LantevexScaffold(
                        snackbarHostState = snackbarHostState,
                        topBar = {
                            if (showTopBar.value) {
                                // Back taps go through the back-pressed dispatcher, so any
                                // registered back callbacks run before the activity finishes.
                                TopBarComponent(
                                    title = RawString(stringResource(R.string.topbar_title)),
                                    onBackClick = { onBackPressedDispatcher.onBackPressed() }
                                )
                            }
                        },
                        bottomBar = {
                            if (showBottomBar.value) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(RETheme.colors.colorSurface)
                                        .padding(16.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // `weight(1f)` makes the button take all free width in the
                                    // row. Its click is only delivered while `allowDisplayResults`
                                    // is true.
                                    LantevexButtons.FilledLargeButton(
                                        modifier = Modifier.weight(1f),
                                        isEnabled = allowDisplayResults.value,
                                        text = stringResource(R.string.btn_display_results),
                                        onClick = { viewModel.onShowResultsClick() }
                                    )
                                }
                            }
                        },
                        onViewCreated = state,
                        onSuccess = { successState ->
                            when (successState) {
                                is CommutingTimeSuccess.Landing -> ShowSuccessScreen(
                                    model = successState.presentationModel,
                                    showTopBar = showTopBar,
                                    showBottomBar = showBottomBar,
                                    allowDisplayResults = allowDisplayResults,
                                    snackbarHostState = snackbarHostState,
                                )
                                is CommutingTimeSuccess.Suggest -> {
                                    // The suggest model decides bar visibility by writing the
                                    // shared flags during composition. The scaffold slots read
                                    // these flags, so they follow the current Suggest state.
                                    showTopBar.value =
                                        successState.presentationModel.showTopBar
                                    showBottomBar.value =
                                        successState.presentationModel.showBottomBar

                                    // Each query and selection passes along the suggest model
                                    // currently shown. This lets the view model build its next
                                    // state from it, rather than from a stored copy.
                                    SuggestScreen(
                                        addressList = successState.addresses,
                                        onQuerySearch = { query ->
                                            viewModel.getAddresses(
                                                query = query,
                                                model = successState.presentationModel
                                            )
                                        },
                                        onAddressSelected = { address ->
                                            viewModel.searchByAddress(
                                                address = address,
                                                model = successState.presentationModel
                                            )
                                        },
                                        onClearDataRequested = {
                                            viewModel.onViewShown()
                                        }
                                    )
                                }
                            }
                        },
                        onError = { errorState ->
                            when (errorState) {
                                is CommutingTimeErrors.ObtainingPolygon -> {
                                    // Keyed on the error value, so the toast shows once per
                                    // distinct error instead of on every recomposition of this
                                    // branch.
                                    LaunchedEffect(errorState) {
                                        Toast.makeText(
                                            this@CommutingTimeActivity,
                                            com.zalsafen.lantevex.baseui.R.string.error_generic_title,
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    }

                                    // A failed polygon request still renders the normal landing
                                    // screen from the model carried by the error. The user
                                    // therefore keeps their inputs while seeing the toast.
                                    ShowSuccessScreen(
                                        model = errorState.presentationModel,
                                        showTopBar = showTopBar,
                                        showBottomBar = showBottomBar,
                                        allowDisplayResults = allowDisplayResults,
                                        snackbarHostState = snackbarHostState,
                                    )
                                }
                                // The body stays empty, and the bar flags keep whatever values
                                // were last written to them.
                                CommutingTimeErrors.SuggestError -> {
                                    // Nothing is rendered for suggest errors
                                }
                            }
                        }
                    )
                }
            }
        }

        viewModel.onViewShown()
    }

    /**
     * Shared by the Landing success state and the polygon error state, so both render the same
     * screen and reset the bar and button flags in the same way.
     */
    @Suppress("LongParameterList")
    @Composable
    private fun ShowSuccessScreen(
        model: CommutingTimePresentationModel,
        showTopBar: MutableState<Boolean>,
        showBottomBar: MutableState<Boolean>,
        allowDisplayResults: MutableState<Boolean>,
        snackbarHostState: SnackbarHostState,
    ) {
        // Unconditionally restores both bars, undoing any hiding a previous Suggest state applied.
        showTopBar.value = true
        showBottomBar.value = true
        // The button is enabled only when the location description has a visible character. For
        // example, a description of spaces only gives `false` and keeps the button disabled.
        allowDisplayResults.value =
            model.searchBoxWithLocationUiModel.locationDescription.isNotBlank()

        // Every callback captures the model from this composition, so each view-model update
        // starts from exactly what the user is looking at. Camera moves are the exception: they
        // send only the preview model supplied by the screen.
        CommutingTimeScreen(
            snackbarHostState = snackbarHostState,
            uiModel = model,
            onSearchTextClick = { viewModel.onSearchTextClick(model) },
            onMyLocationClick = { viewModel.getMyPosition(model) },
            onSliderValueUpdated = { sliderValue ->
                viewModel.onSliderValueUpdated(
                    model = model,
                    minutesValue = sliderValue
                )
            },
            onTransportMethodValueUpdated = { transportMethodValue ->
                viewModel.onTransportMethodValueUpdated(
                    model = model,
                    transportMethodModel = transportMethodValue
                )
            },
            onCameraPositionUpdated = { previewUIModel ->
                viewModel.onCameraPositionUpdated(previewUIModel)
            }
        )
    }
}

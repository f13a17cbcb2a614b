/*
 * Hosts the AI search screen in Compose. It renders the view model's state and turns the view
 * model's one-off side effects into local Compose state, navigation or finishing. Screen actions
 * go to AISearchViewModel, which answers through its state flow and side-effect stream. Mutable
 * states held here (error banner, loading, prompt error modal, listening, location sheet and its
 * options) are read by the screen and written by side-effect handling. A SearchRouter from Koin
 * opens settings and the suggest screen, and reports results back through onSearchResultCallback.
 */
package com.fenlelia.lantevex.search.ai.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.search.ai.launcher.SearchAIArguments
import com.fenlelia.lantevex.search.ai.presentation.model.AISearchLocationUiModel
import com.fenlelia.lantevex.search.ai.presentation.viewmodel.AISearchSideEffect
import com.fenlelia.lantevex.search.ai.presentation.viewmodel.AISearchState
import com.fenlelia.lantevex.search.ai.presentation.viewmodel.AISearchViewModel
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouter
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouterResult
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AISearchActivity : BaseActivity() {
    private val viewModel by viewModel<AISearchViewModel>()
    /**
     * Read from the launching Intent's extra "search_ai_arguments". It is passed along with every
     * search and every location selection.
     */
    private val arguments: SearchAIArguments by ExtraDelegate("search_ai_arguments")
    /**
     * Assigned at the start of onCreate. The screen lambdas that use it can only run after
     * setContent, so they never see it uninitialized.
     */
    private lateinit var searchRouter: SearchRouter

    private val isError = mutableStateOf(false)
    private val promptErrorModalState = mutableStateOf(false)
    private val isLoading = mutableStateOf(false)
    /**
     * Shared with the screen. It is forced to false in onPause so listening does not carry on
     * while the activity is in the background.
     */
    val isListening = mutableStateOf(false)
    /**
     * Only becomes true when a SelectLocation side effect brings a non-empty option list.
     */
    val showLocationSelection = mutableStateOf(false)
    val locationOptions = mutableStateOf<List<AISearchLocationUiModel>>(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The router gets this activity and a reference to onSearchResultCallback, so results from
        // the screens it opens are routed back into the view model.
        searchRouter = getKoinScope().get(SearchRouter::class) {
            parametersOf(this@AISearchActivity, ::onSearchResultCallback)
        }
        setContent {
            val uiState by viewModel.state.collectAsStateWithLifecycle()

            RETheme {
                LantevexScaffold(
                    modifier = Modifier.padding(top = topPadding),
                    uiState = uiState,
                    successContent = { aiSearchUiState ->
                        when (aiSearchUiState) {
                            is AISearchState.AISearchInitializeSuccess -> {
                                // Only the AISearchInitializeSuccess state draws content; any
                                // other success state leaves this slot empty.
                                AISearchScreen(
                                    modifier = Modifier,
                                    onSearchButtonClicked = { prompt -> viewModel.onSearchButtonClicked(prompt,arguments) },
                                    showErrorBanner = isError,
                                    isLoading = isLoading,
                                    location = aiSearchUiState.location ?: "",
                                    prompt = aiSearchUiState.lastPrompt ?: "",
                                    promptErrorModalState = promptErrorModalState,
                                    onRecordAudioPermissionDenied = { searchRouter.openSettings() },
                                    isListening = isListening,
                                    onLegalInfoClicked = { viewModel.onLegalInfoPressed() },
                                    onLocationClicked = { viewModel.onChangeLocationPressed() },
                                    onClearPromptClicked = { viewModel.onClearPromptPressed() },
                                    isLocationSheetVisible = showLocationSelection.value,
                                    locationOptions = locationOptions.value,
                                    onLocationSelected = { option -> viewModel.onLocationSelected(option,arguments) },
                                    onLocationSelectionDismiss = { viewModel.onLocationSelectionDismissed() },
                                )
                            }
                        }
                    },
                    errorContent = ComposableSingletonsAISearchActivity.errorContent,
                    topBar = {
                        TopBarComponent(
                            title = RawString(""),
                            onBackClick = { viewModel.onClosePressed() },
                            navigationIcon = ComposableSingletonsAISearchActivity.closeIcon,
                        )
                    },
                )
            }
        }
        // Collected from creation to destruction, so each side effect is handled once, when it is
        // emitted.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when(sideEffect) {
                AISearchSideEffect.Close ->
                    finish()
                is AISearchSideEffect.ErrorBadPrompt -> {
                    // For a rejected prompt, the banner and spinner are cleared and the modal is
                    // opened. Only then is the view model told, so the UI is already consistent
                    // when it reacts.
                    isError.value = false
                    isLoading.value= false
                    promptErrorModalState.value = true
                    viewModel.onErrorBadPrompt()
                }
                is AISearchSideEffect.ErrorObtainingFilters -> isError.value = true
                is AISearchSideEffect.NewFiltersApplied -> {
                    isError.value = false
                    // Result code 7001 with an empty Intent is returned to the caller before the
                    // activity closes.
                    setResult(7001, Intent())
                    finish()
                }
                // Loading is toggled purely by these two effects. Paths that end a request in
                // other ways reset isLoading themselves.
                AISearchSideEffect.StartLoading -> isLoading.value = true
                AISearchSideEffect.StopLoading -> isLoading.value = false
                is AISearchSideEffect.SelectLocation -> {
                    isError.value = false
                    locationOptions.value = sideEffect.locations
                    // If the list is empty, the options are still replaced but the sheet stays
                    // hidden.
                    showLocationSelection.value = locationOptions.value.isNotEmpty()
                }
                is AISearchSideEffect.SelectLocationCanceled -> {
                    isError.value = false
                    isLoading.value = false
                    // Cancelling also clears loading, so the screen does not keep a spinner from
                    // the interrupted search.
                    showLocationSelection.value = false
                }
                is AISearchSideEffect.ChangeLocation -> {
                    isError.value = false
                    // The chosen location returns asynchronously as
                    // SearchRouterResult.OnLocationChanged in onSearchResultCallback.
                    searchRouter.openSuggest(SuggestArguments.SuggestOrigin.AI_SEARCH)
                }
                else -> Unit
            }
        }
        // System back goes through the same view model call as the close icon. The activity
        // finishes only when the view model emits Close.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onClosePressed()
                }
            },
        )

        // Edge-to-edge setup is skipped when there is no current view.
        currentView?.let { configureEdgeToEdge(it) }
        // Called last, after side-effect handling and the back callback are registered.
        viewModel.onViewShown()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when coming back from the suggest screen or the settings
        // screen.
        viewModel.onViewResumed()
    }

    override fun onPause() {
        super.onPause()
        isListening.value = false
    }

    private fun onSearchResultCallback(result: SearchRouterResult) {
        // Only location changes are forwarded. The other router results are deliberately ignored,
        // and listing them keeps the when exhaustive.
        when (result) {
            is SearchRouterResult.OnLocationChanged ->viewModel.onLocationChanged(result.location)
            is SearchRouterResult.OnAISearchNewFiltersApplied, SearchRouterResult.OnCommutingTimeConfigured, SearchRouterResult.OnFiltersChangedResult -> Unit
        }
    }
}

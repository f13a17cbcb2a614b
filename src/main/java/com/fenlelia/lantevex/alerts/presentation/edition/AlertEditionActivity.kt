/*
 * Lets the user edit the filters of one saved search and reports the outcome to the calling screen
 * as an activity result. The saved search id comes from the launching intent and is handed to a
 * Koin-resolved view model. The Compose content observes the view model's form state and its
 * one-shot side effects. Confirming sets a local loading flag and submits the current model, and a
 * later side effect finishes the activity with RESULT_OK and the id, or with a numeric failure
 * code.
 */
package com.fenlelia.lantevex.alerts.presentation.edition

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlelia.android.extensions.view.ResString
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.ui.components.edition.AlertEditionBottomBar
import com.fenlelia.lantevex.filters.presentation.FilterState
import com.fenlelia.lantevex.filters.presentation.components.FiltersList
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import org.koin.viewmodel.resolveViewModel

class AlertEditionActivity : BaseActivity() {

    /**
     * Lazy, so the intent is read only on first use, after the activity has one. A missing extra
     * becomes an empty string, which is still passed to the view model and echoed back on success.
     */
    private val savedSearchId: String by lazy {
        intent.getStringExtra(SAVED_SEARCH_ID).orEmpty()
    }

    private lateinit var viewModel: AlertEditionViewModel

    /**
     * Kept in Compose state so changing it recomposes the Scaffold. It is set to true on confirm
     * and never reset here, so after a submit the buttons stay hidden and the spinner stays up
     * until the activity finishes.
     */
    private var isLoading by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getCurrentView()?.let(::configureEdgeToEdge)
        // Injection parameters carry the activity itself followed by the saved search id. The view
        // model is kept in this activity's viewModelStore.
        viewModel = resolveViewModel(
            vmClass = AlertEditionViewModel::class,
            viewModelStore = viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = {
                parametersOf(this, savedSearchId)
            },
        )

        // Runs on every onCreate, including recreation, against the same stored view model
        // instance.
        viewModel.onShown()

        setContent {
            RETheme {
                val state by viewModel.uiState.collectAsStateWithLifecycle()

                // Starting at null means the effect below first runs with nothing to handle.
                // Because LaunchedEffect is keyed on the latest value, an identical effect emitted
                // twice in a row does not rerun the block.
                val events by viewModel.sideEffect.collectAsStateWithLifecycle(initialValue = null)

                LaunchedEffect(events) {
                    // The result codes are read by the caller to tell the failure reason
                    when (events) {
                        AlertEditionSideEffect.UpdateSuccess -> onUpdateSuccess()
                        AlertEditionSideEffect.OverMunicipalityLevelError -> onUpdateFailed(3)

                        AlertEditionSideEffect.UnexpectedError -> onUpdateFailed(2)

                        null -> Unit
                    }
                }

                // Copying the state into a local val lets the Form branch smart-cast. The confirm
                // lambda then submits the model from this same snapshot.
                when (val value = state) {
                    is FilterState.Error -> ErrorViewComposeComponent(ErrorViewType.GenericErrorType)
                    FilterState.Loading -> LantevexLoading()
                    is FilterState.Form -> {
                        Scaffold(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = topPadding),
                            topBar = {
                                TopBarComponent(
                                    title = ResString(R.string.demand_edition_title),
                                    onBackClick = ::finish,
                                )
                            },
                            bottomBar = {
                                if (isLoading.not()) {
                                    // Hidden while loading, so a second confirm cannot be sent
                                    // during a pending submit.
                                    AlertEditionBottomBar(
                                        modifier = Modifier.fillMaxWidth(),
                                        onCancel = ::finish,
                                        onConfirm = {
                                            isLoading = true
                                            viewModel.onSubmit(value.model)
                                        },
                                    )
                                }
                            },
                            containerColor = Color.Transparent,
                            content = { innerPaddings ->
                                if (isLoading) {
                                    // Only the content area is replaced; the top bar's back action
                                    // still finishes the activity without setting a result.
                                    LantevexLoading()
                                } else {
                                    // Every field interaction is forwarded straight to the view
                                    // model, which is expected to emit a new Form state for the
                                    // list to redraw.
                                    FiltersList(
                                        filters = value.model.filters,
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .padding(innerPaddings),
                                        onSearchClick = viewModel::onSearchClick,
                                        onNextLevelClick = viewModel::onNextLevelClick,
                                        onFieldChanged = viewModel::onFieldChanged,
                                        onFieldMultiValueChanged = viewModel::onFieldMultipleChanged,
                                    )
                                }
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Only a RESULT_OK result that carries a string under EXTRA_SUGGEST_TEXT_VALUE updates the
     * location. The request code is not checked, and any other outcome is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            val suggestTextValue = data?.extras?.getString("EXTRA_SUGGEST_TEXT_VALUE")

            suggestTextValue?.run {
                viewModel.onLocationUpdated(
                    location = this
                )
            }

        }
    }

    /**
     * Returns the same id the screen was opened with, so the caller can tell which saved search
     * changed.
     */
    private fun onUpdateSuccess() {
        val data = Intent()

        data.putExtra(SAVED_SEARCH_ID, savedSearchId)

        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * The given code is used as the result code as is, with an empty data intent.
     */
    private fun onUpdateFailed(result: Int) {
        val data = Intent()
        setResult(result, data)
        finish()
    }

    companion object {

        /**
         * Builds an explicit intent with the id under SAVED_SEARCH_ID, which is the key the lazy
         * property above reads.
         */
        fun getIntent(
            context: Context,
            savedSearchId: String
        ): Intent {
            val intent =
                Intent(
                    context,
                    AlertEditionActivity::class.java
                )
            intent.putExtra(
                SAVED_SEARCH_ID,
                savedSearchId
            )
            return intent
        }

        /**
         * The same key is used for the incoming extra and for the success result's extra.
         */
        const val SAVED_SEARCH_ID = "savedSearchId"
    }
}

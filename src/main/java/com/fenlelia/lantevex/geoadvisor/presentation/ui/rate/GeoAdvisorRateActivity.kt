/*
 * Hosts the neighborhood rating flow. The activity reads a required combined-locations string from
 * its launch intent, observes the view model's UI state and redraws the whole screen on each
 * state. It then asks the view model to load. Star ratings are kept in a local Compose copy of the
 * model and only reach the view model when the user presses send. Closing the success dialog tells
 * the view model first and then finishes the activity.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.rate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.geoadvisor.presentation.R
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

private const val COMBINED_LOCATIONS_EXTRA = "combinedLocations"

class GeoAdvisorRateActivity :
    BaseActivity() {

    /**
     * The activity itself is passed as a Koin parameter to the view model's factory definition.
     */
    private val viewModel: GeoAdvisorRateViewModel by viewModel {
        parametersOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge setup is skipped when the base activity has no current view.
        currentView?.let { configureEdgeToEdge(it) }
        // A missing extra throws IllegalStateException during onCreate, so launches should go
        // through createIntent, which always sets it.
        val combinedLocations = intent.getStringExtra(EXTRA_COMBINED_LOCATIONS)
            ?: error("No 'combinedLocations' extra")

        // Each state delivered through handleState calls setContent again, so loading, error and
        // success each replace the content with a freshly built tree.
        viewModel.state
            .handleState(
                lifecycleScope = lifecycleScope,
                lifecycle = lifecycle,
            ) { state ->
                setContent {
                    // Everything below reads RETheme.colors and RETheme.typography, so it must
                    // stay inside this theme wrapper.
                    RETheme {
                        LantevexScaffold(
                            modifier = Modifier.padding(top = topPadding),
                            uiState = state,
                            successContent = { value ->
                                // Local copy of the model that keeps the user's ratings until it is sent
                                var model by remember {
                                    // remember has no key here, so later values reaching this slot
                                    // do not overwrite ratings the user has already entered while
                                    // the slot stays composed.
                                    mutableStateOf(value)
                                }
                                GeoAdvisorRateScreen(
                                    model = model,
                                    showSuccessDialog = value.showSuccessDialog,
                                    onSendPressed = remember(this@GeoAdvisorRateActivity) {
                                        { viewModel.onSendPressed(model) }
                                    },
                                    onGeneralQuestionRated = remember {
                                        { stars ->
                                            model = model.copy(
                                                generalRatingQuestion = model
                                                    .generalRatingQuestion
                                                    .copy(stars = stars)
                                            )
                                        }
                                    },
                                    onQuestionRated = remember {
                                        { index, stars ->
                                            model = model.copy(
                                                questions = model.questions
                                                    .toMutableList()
                                                    .also { questions ->
                                                        questions[index] =
                                                            questions[index].copy(stars = stars)
                                                    }
                                            )
                                        }
                                    },
                                    onSuccessDialogClosed = remember(this@GeoAdvisorRateActivity) {
                                        {
                                            // The view model is told first, and finish() runs
                                            // right after it in the same click.
                                            viewModel.onFinishPressed()
                                            finish()
                                        }
                                    },
                                )
                            },
                            errorContent = {
                                ErrorViewComposeComponent(
                                    errorTypeType = when (state) {
                                        // Only the network error case gets the network view. Every
                                        // other state that reaches this slot falls back to the
                                        // generic error view.
                                        BaseViewModel.UiState.Error.NetworkError -> ErrorViewType.NetworkErrorType
                                        else -> ErrorViewType.GenericErrorType
                                    }
                                )
                            },
                            topBar = {
                                TopAppBar(
                                    title = {
                                        Text(
                                            text = stringResource(id = R.string.rate_title),
                                            modifier = Modifier.fillMaxWidth(),
                                            style = RETheme.typography.body1.copy(fontWeight = FontWeight.Medium),
                                            textAlign = TextAlign.Center,
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis,
                                        )
                                    },
                                    navigationIcon = {
                                        IconButton(onClick = ::onUpPressed) {
                                            // The close button calls onUpPressed, which goes
                                            // through the back dispatcher, so any registered back
                                            // callbacks run before the default finish.
                                            Icon(
                                                imageVector = Icons.Default.Close,
                                                contentDescription = stringResource(id = R.string.toolbar_back_content_description),
                                                tint = RETheme.colors.colorOnSurface,
                                            )
                                        }
                                    },
                                    colors = TopAppBarDefaults.topAppBarColors(
                                        containerColor = RETheme.colors.colorSurface,
                                    ),
                                )
                            }
                        )
                    }
                }
            }

        // The intent string is passed through unchanged, and this call comes after the state
        // observation above has been set up.
        viewModel.onLoad(combinedLocations)
    }


    /**
     * Routing through the dispatcher makes the toolbar close button behave the same as the system
     * back action.
     */
    private fun onUpPressed() = onBackPressedDispatcher.onBackPressed()

    companion object {
        private const val EXTRA_COMBINED_LOCATIONS = "combinedLocations"

        // Builds the only launch intent shown that carries the extra onCreate requires.
        fun createIntent(
            context: Context,
            combinedLocations: String,
        ): Intent = Intent(context, GeoAdvisorRateActivity::class.java)
            .apply {
                putExtra(EXTRA_COMBINED_LOCATIONS, combinedLocations)
            }
    }
}

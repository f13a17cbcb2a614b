/*
 * Shows a Compose screen inside the bottom-bar shell for choosing how often an alert fires, and
 * returns the choice to the caller as an activity result. Callers build the launch intent with
 * createIntent, which stores the alert id and initial frequency as extras. onCreate reads them
 * back through delegates and passes them to the view model's onLoad. The view model's state picks
 * the scaffold's success or error content, and its side effects close the activity with either
 * RESULT_OK and the new frequency or RESULT_FAILURE.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.alerts.presentation.frequency.viewmodel.AlertsFrequencySideEffect
import com.fenlelia.lantevex.alerts.presentation.frequency.viewmodel.AlertsFrequencyViewModel
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarActivity
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.databinding.ActivityComposeBottombarBinding
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.base.utils.extensions.putExtraParcelable
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments
import org.koin.androidx.viewmodel.ext.android.viewModel

class AlertsFrequencyConfigurationActivity : BottomBarActivity() {
    private lateinit var binding: ActivityComposeBottombarBinding

    override val viewProvider: ViewProvider = ViewProvider.ByViewBinding { binding }
    override val tab: Tab = Tab.Alerts
    /**
     * Both delegates read extras written by createIntent under the same keys, so the key constants
     * and the extra types must stay in step.
     */
    private val alertId: String by StringExtraDelegate(extraName = EXTRA_ALERT_ID)
    private val initialFrequency: AlertFrequencyArgument by ExtraDelegate(extraName = EXTRA_INITIAL_FREQUENCY)
    private val viewModel: AlertsFrequencyViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that binding is already set if the base class reads
        // viewProvider there, because reading an unset lateinit throws.
        binding = ActivityComposeBottombarBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        currentView?.let { configureEdgeToEdge(it) }

        binding.composeView.setContent {
            val viewState by viewModel.state.collectAsStateWithLifecycle()

            RETheme {
                LantevexScaffold(
                    modifier = Modifier.padding(top = topPadding),
                    uiState = viewState,
                    successContent = {
                        AlertsFrequencyConfigurationScreen(
                            configurations = it.configurations,
                            initialConfigurationSelected = it.configurationSelected,
                            onFrequencySelected = viewModel::onFrequencySelected,
                            onCloseClicked = ::finish
                        )
                    },
                    errorContent = {
                        ErrorViewComposeComponent(
                            errorTypeType = when (viewState) {
                                // Only the NetworkError state shows the network error view; every
                                // other error state falls back to the generic one.
                                BaseViewModel.UiState.Error.NetworkError -> ErrorViewType.NetworkErrorType
                                else -> ErrorViewType.GenericErrorType
                            }
                        )
                    }
                )
            }
        }

        // Each side effect ends the activity, so at most one result is set per screen.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                is AlertsFrequencySideEffect.OnFrequencyUpdateSuccess -> onCloseWithSuccess(it.frequencyArgument)

                AlertsFrequencySideEffect.OnFrequencyUpdateError -> onCloseWithFailure()
            }
        }

        // Runs on every onCreate, including recreation after a configuration change, so loading
        // starts again each time with the extras' initial frequency.
        viewModel.onLoad(AlertsFrequencyConfigurationArguments(alertId, initialFrequency))
    }

    private fun onCloseWithSuccess(frequencyArgument: AlertFrequencyArgument) {
        val intent = Intent().apply {
            putExtraParcelable(EXTRA_NEW_FREQUENCY, frequencyArgument)
        }
        // The caller reads the new frequency from EXTRA_NEW_FREQUENCY only when the result code is
        // RESULT_OK.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onCloseWithFailure() {
        val intent = Intent()
        // The result carries no extras; the result code alone signals the failure.
        setResult(RESULT_FAILURE, intent)
        finish()
    }

    companion object {
        fun createIntent(
            context: Context,
            arguments: AlertsFrequencyConfigurationArguments
        ): Intent {
            return Intent(
                context,
                AlertsFrequencyConfigurationActivity::class.java
            ).apply {
                // The alert id comes from the arguments' alert property but is read back as
                // alertId.
                putExtra(EXTRA_ALERT_ID, arguments.alert)
                putExtraParcelable(
                    EXTRA_INITIAL_FREQUENCY,
                    arguments.initialFrequency
                )
            }
        }

        const val REQUEST_CODE = 553
        const val EXTRA_NEW_FREQUENCY = "new_frequency"
        /**
         * The value -2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so a caller can tell a
         * failed update apart from the user leaving with back.
         */
        const val RESULT_FAILURE = -2
        /**
         * These keys are private, so a launch intent carries them only when it is built through
         * createIntent.
         */
        private const val EXTRA_ALERT_ID = "alertId"
        private const val EXTRA_INITIAL_FREQUENCY = "initialFrequency"
    }
}

/*
 * Shows the property valuation detail screen in Compose and passes the screen's user actions to a
 * Koin-provided view model. The launching intent carries a detail model and a source string, which
 * property delegates read back under the same keys. The content is set inside the state handler,
 * so the screen is built from whichever state the view model delivers. A separate side-effect
 * handler closes the activity on exit, and onResume reports each time the screen is shown.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope

import com.fenlelia.propertyvaluation.ui.components.model.PropertyValuationDetailUiModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationInfoUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.ui.components.screens.PropertyValuationScreen
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.viewmodel.PropertyValuationDetailSideEffect
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.viewmodel.PropertyValuationDetailViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PropertyValuationDetailActivity : BaseActivity() {

    companion object {

        /**
         * Callers should launch the screen through this method, so the extras sit under the same
         * private keys that the delegates below read.
         */
        fun createIntent(
            context: Context,
            propertyValuationDetailUiModel: PropertyValuationDetailUiModel,
            source: String
        ): Intent {
            return Intent(context, PropertyValuationDetailActivity::class.java).apply {
                putExtra(PROPERTY_INFO, propertyValuationDetailUiModel)
                putExtra(SOURCE, source)
            }
        }

        /**
         * These keys link createIntent to the delegates, so renaming one without the other leaves
         * the extra unread.
         */
        private const val PROPERTY_INFO = "property_info"
        private const val SOURCE = "SOURCE"
    }

    /**
     * parametersOf(this) gives the activity itself to the view model's Koin definition as a
     * construction parameter.
     */
    private val viewModel by viewModel<PropertyValuationDetailViewModel> { parametersOf(this) }

    private val propertyValuationDetailUiModel by ExtraDelegate<PropertyValuationDetailUiModel>(
        PROPERTY_INFO
    )

    private val source by StringExtraDelegate(SOURCE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda gets each state and calls setContent with it, so the whole screen is rebuilt
        // from the latest state.
        viewModel.state.handleState(lifecycleScope, lifecycle) { state ->
            setContent {
                RETheme {
                    // The screen and the next and get-valuation callbacks share this one object,
                    // so whatever the screen fills in is what the view model receives.
                    val valuationInfoUiModel = remember { ValuationInfoUiModel() }
                    // Starts false and is handed to the screen as isAnyPropertySelected, where the
                    // screen can change it.
                    val sendContact = remember{ mutableStateOf(false) }

                    PropertyValuationScreen(
                        state = state,
                        modifier = Modifier.padding(top = topPadding),
                        onCloseClicked = {
                            viewModel.onExitEvent()
                        },
                        onNextClicked = {
                            viewModel.onNextEvent(
                                propertyValuationDetailUiModel.locationLevels,
                                valuationInfoUiModel
                            )
                        },
                        onBackClicked = {
                            viewModel.onBackEvent(propertyValuationDetailUiModel.locationLevels)
                        },
                        onGetValuationClicked = {
                            viewModel.onGetValuationEvent(
                                valuationInfoUiModel,
                                propertyValuationDetailUiModel.locationLevels,
                                propertyValuationDetailUiModel.fullAddressLine
                            )
                        },
                        propertyValuationDetailUiModel = propertyValuationDetailUiModel,
                        valuationInfoUiModel = valuationInfoUiModel,
                        isAnyPropertySelected = sendContact,
                        source = source
                    )
                }
            }
            // Edge-to-edge setup runs after setContent and is skipped when currentView is null.
            currentView?.let {
                configureEdgeToEdge(it)
            }
        }

        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                // The view model's onCloseEvent runs before finish(), so it still sees the
                // activity open.
                PropertyValuationDetailSideEffect.Exit -> {
                    viewModel.onCloseEvent()
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so one activity instance can report
        // onViewShown several times.
        viewModel.onViewShown(propertyValuationDetailUiModel.locationLevels, source)
    }
}

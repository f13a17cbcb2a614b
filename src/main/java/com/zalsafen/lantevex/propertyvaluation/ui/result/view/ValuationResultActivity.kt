/*
 * Shows the outcome of a property valuation request passed in through intent extras, drawing a
 * Compose screen from the view model's state and reacting to one-off side effects. onCreate
 * subscribes to both streams. Each state emission replaces the whole Compose content, while three
 * flags created once per onCreate carry mandate-sent, email-error and phone-error signals from the
 * side-effect handler into the screen. onResume builds a domain request from the extras and hands
 * it to the view model, so that call repeats each time the activity comes back to the foreground.
 * Callers build the launching intent with getIntent, which stores the two extras the delegates
 * read.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.propertyvaluation.presentation.R
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.propertyvaluation.ui.components.model.LeadInfoUiModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.ValuationRequestUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.ui.ValuationResultScreen
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.viewmodel.ValuationResultSideEffect
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.viewmodel.ValuationResultState
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.viewmodel.ValuationResultViewModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PropertyValuationRequestDomainModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class ValuationResultActivity : BaseActivity() {

    /**
     * Koin builds the view model and receives this activity as a parameter.
     */
    private val valuationResultViewModel: ValuationResultViewModel by viewModel { parametersOf(this) }
    /**
     * Read from the intent extra that getIntent stores under VALUATION_REQUEST, and reused for the
     * screen callbacks and for the request built in onResume.
     */
    private val valuationRequestUiModel: ValuationRequestUiModel by ExtraDelegate(VALUATION_REQUEST)
    /**
     * Read from the SOURCE extra and passed unchanged to both the screen and onViewShown.
     */
    private val source by StringExtraDelegate(SOURCE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These holders are created outside setContent, so their values survive every re-render
        // caused by a new state. The side-effect handler sets them to true and the screen reads
        // them. Nothing in this activity sets them back to false.
        val mandateSentState = mutableStateOf(false)
        val mandateEmailErrorState = mutableStateOf(false)
        val mandatePhoneErrorState = mutableStateOf(false)

        // Every state the view model emits calls setContent again, so the whole tree is rebuilt
        // from that state and the current flag holders.
        handleState(
            state = valuationResultViewModel.state,
            lifecycleScope = lifecycleScope,
            lifecycle = lifecycle,
        ) { state ->
            setContent {
                RETheme {
                    LantevexScaffold(
                        modifier = Modifier.padding(top = topPadding),
                        uiState = state,
                        successContent = { result ->
                            when (result) {
                                is ValuationResultState.ViewLoaded -> {
                                    // The lead's consent answer and the user intention from the
                                    // extras go to the view model first. After that, the lead is
                                    // sent along with the location levels and the when/why
                                    // qualifying answers taken from the same extras.
                                    val onContactAgenciesClicked = { leadInfoUiModel: LeadInfoUiModel ->
                                        valuationResultViewModel.updateConsentsAndOperation(
                                            consents = leadInfoUiModel.consentAccepted,
                                            operation = valuationRequestUiModel.userIntention
                                        )
                                        valuationResultViewModel.onContactAgenciesClicked(
                                            leadInfoUiModel = leadInfoUiModel,
                                            locationLevels = valuationRequestUiModel.locationLevels,
                                            qualifyingWhyQuestionsModel = valuationRequestUiModel.qualifyingWhyQuestionsModel,
                                            qualifyingWhenQuestionsModel = valuationRequestUiModel.qualifyingWhenQuestionsModel,
                                        )
                                    }
                                    val onMoreInfoClicked = {
                                        valuationResultViewModel.onMoreInfoClicked()
                                    }
                                    // The view model is told whether any agencies came back. For
                                    // example, an empty agencies list passes false.
                                    val onGoToPtaClicked = {
                                        valuationResultViewModel.onGoToPtaClicked(
                                            result.valuationResultUiModel.agencies.isNotEmpty()
                                        )
                                    }
                                    // The privacy policy request passes null as its argument.
                                    val goToPrivacyPolicy = {
                                        valuationResultViewModel.onGoToPrivacyPolicy(null)
                                    }
                                    val onMakeAnotherValuationClicked = {
                                        valuationResultViewModel.onMakeAnotherValuationClicked()
                                    }

                                    // Only the ViewLoaded state draws this screen. The lambdas
                                    // above turn screen events into view model calls.
                                    ValuationResultScreen(
                                        valuationResultUiModel = result.valuationResultUiModel,
                                        onContactClicked = onContactAgenciesClicked,
                                        onMoreInfoClicked = onMoreInfoClicked,
                                        onPtaClicked = onGoToPtaClicked,
                                        onPrivacyPolicyClicked = goToPrivacyPolicy,
                                        onMakeAnotherValuationClicked = onMakeAnotherValuationClicked,
                                        mandateSent = mandateSentState,
                                        showEmailError = mandateEmailErrorState,
                                        showPhoneError = mandatePhoneErrorState,
                                        userIntention = valuationRequestUiModel.userIntention,
                                        source = source
                                    )
                                }
                            }
                        },
                        errorContent = {},
                        topBar = {
                            val title = getString(R.string.topbar_valuation_title)
                            val onExit = {
                                valuationResultViewModel.onExitEvent()
                            }
                            TopBarComponent(title = RawString(title), onBackClick = onExit)
                        },
                    )
                }
            }
            // After the content is set, edge-to-edge layout is applied to the current view. If
            // there is no view yet, this step is skipped.
            currentView?.let {
                configureEdgeToEdge(it)
            }
        }
        // Side effects are one-off events. Here they either end the activity, show a toast, or
        // flip one of the flags that the screen observes.
        handleSideEffect(
            sideEffect = valuationResultViewModel.sideEffect,
            lifecycleScope = lifecycleScope,
            lifecycleOwner = this,
        ) { sideEffect ->
            when (sideEffect) {
                // The view model is told about the close before the activity finishes.
                ValuationResultSideEffect.Exit -> {
                    valuationResultViewModel.onCloseEvent()
                    finish()
                }
                // The screen reads this flag through the holder passed as mandateSent, so it
                // updates without a new state emission.
                ValuationResultSideEffect.MandateSent -> {
                    mandateSentState.value = true
                }
                is ValuationResultSideEffect.GenerateMandateError -> {
                    // The error's contents are not shown; the user sees a fixed message.
                    toast(resources.getString(R.string.valuation_result_mandate_error))
                }
                // Raises the email error flag that is passed to the screen as showEmailError.
                ValuationResultSideEffect.EmailError -> {
                    mandateEmailErrorState.value = true
                }
                // Raises the phone error flag that is passed to the screen as showPhoneError.
                ValuationResultSideEffect.PhoneError -> {
                    mandatePhoneErrorState.value = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The property fields are copied into a domain request. The property type is lowercased
        // with the device's default locale, so "Flat" becomes "flat". Because this runs in
        // onResume, the request is sent again after each return to the foreground.
        valuationResultViewModel.onViewShown(
            cadastralReference = valuationRequestUiModel.cadastralReference,
            propertyValuationRequestDomainModel = PropertyValuationRequestDomainModel(
                bathrooms = valuationRequestUiModel.bathrooms,
                conservationStatus = valuationRequestUiModel.conservationStatus,
                features = valuationRequestUiModel.features,
                featuresTracking = valuationRequestUiModel.featuresTracking,
                floor = valuationRequestUiModel.floor,
                lastRenovation = valuationRequestUiModel.lastRenovation,
                propertyType = valuationRequestUiModel.propertyType.lowercase(Locale.getDefault()),
                rooms = valuationRequestUiModel.rooms,
                surface = valuationRequestUiModel.surface,
                userIntention = valuationRequestUiModel.userIntention,
                suggestAddress = valuationRequestUiModel.suggestAddress,
            ),
            locationLevels = valuationRequestUiModel.locationLevels,
            source = source
        )
    }

    companion object {
        /**
         * This key must match between getIntent and the ExtraDelegate that reads it back.
         */
        private const val VALUATION_REQUEST = "valuation_request"
        /**
         * This key must match between getIntent and the StringExtraDelegate that reads it back.
         */
        private const val SOURCE = "SOURCE"

        /**
         * Callers should use this builder, so that both extras the activity reads are present
         * under the keys declared above.
         */
        fun getIntent(
            context: Context,
            valuationRequestUiModel: ValuationRequestUiModel,
            source: String
        ): Intent = Intent(context, ValuationResultActivity::class.java).apply {
            // For this putExtra overload to compile, ValuationRequestUiModel must be Parcelable or
            // Serializable.
            putExtra(VALUATION_REQUEST, valuationRequestUiModel)
            putExtra(SOURCE, source)
        }
    }
}

/*
 * Runs a two-step flow for reporting an error on a property. A caller builds the launch intent
 * with getIntent, and the activity reads those extras back through delegates into a lazily built
 * arguments object, which it hands to the view model once on creation. Each state the view model
 * emits re-runs setContent and shows either a cause picker or a contact-and-reason form. View
 * model side effects flip activity-level flags that the form reads, so banners and the sending
 * indicator change without a new state.
 */
package com.fenlelia.reporterror.presentation.view.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.reporterror.uicomponents.R
import com.fenlelia.lantevex.reporterror.uicomponents.screen.ReportPropertyErrorInfoScreen
import com.fenlelia.lantevex.reporterror.uicomponents.screen.ReportPropertyErrorReasonScreen
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.reporterror.domain.model.PropertyErrorType
import com.fenlelia.reporterror.presentation.view.model.ReportPropertyErrorArguments
import com.fenlelia.reporterror.presentation.view.model.ReportPropertyErrorUiModel
import com.fenlelia.reporterror.presentation.view.viewmodel.ReportPropertyErrorViewModel
import com.fenlelia.reporterror.presentation.view.viewmodel.ReportPropertySideEffect
import com.fenlelia.reporterror.presentation.view.viewmodel.ReportPropertySuccess
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.property.ui.model.OriginIntentModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReportPropertyErrorActivity : BaseActivity() {

    companion object {

        /**
         * Public result codes that callers of this activity can compare against.
         */
        const val RESULT_CODE_REPORT_REPORTED = 23
        const val RESULT_CODE_REPORT_EXCEEDED_DAILY_LIMIT = 24

        /**
         * Private keys shared by getIntent and the extra delegates below, so writer and readers
         * must keep using the same constants.
         */
        private const val EXTRA_PROPERTY_KEY = "EXTRA_PROPERTY_REPORT_ERROR_PROPERTY_KEY"
        private const val EXTRA_CLIENT_TYPE = "EXTRA_PROPERTY_REPORT_ERROR_CLIENT_TYPE"
        private const val EXTRA_PUBLISHER_ID = "EXTRA_PROPERTY_REPORT_ERROR_PUBLISHER_ID"
        private const val EXTRA_ORIGIN = "EXTRA_PROPERTY_REPORT_ERROR_ORIGIN"
        private const val EXTRA_URL = "EXTRA_PROPERTY_REPORT_ERROR_URL"

        /**
         * Both enums are stored by their name, so the reading side gets plain strings. ClientType
         * is turned back with valueOf, while origin stays a String all the way into the arguments.
         */
        fun getIntent(
            context: Context,
            propertyKey: PropertyKeyPresentationModel,
            clientType: ClientType,
            origin: OriginIntentModel,
            publisherId: String,
            backwebUrl: String
        ) = Intent(context, ReportPropertyErrorActivity::class.java).apply {
            putExtra(EXTRA_PROPERTY_KEY, propertyKey)
            putExtra(EXTRA_CLIENT_TYPE, clientType.name)
            putExtra(EXTRA_ORIGIN, origin.name)
            putExtra(EXTRA_PUBLISHER_ID, publisherId)
            putExtra(EXTRA_URL, backwebUrl)
        }
    }

    /**
     * Koin builds the view model with this activity passed as its construction parameter.
     */
    private val reportPropertyErrorViewModel: ReportPropertyErrorViewModel by viewModel {
        parametersOf(this@ReportPropertyErrorActivity)
    }

    private val propertyKey: PropertyKeyPresentationModel by ExtraDelegate(EXTRA_PROPERTY_KEY)

    private val clientType: String by StringExtraDelegate(EXTRA_CLIENT_TYPE)

    private val publisherId: String by StringExtraDelegate(EXTRA_PUBLISHER_ID)

    private val origin: String by StringExtraDelegate(EXTRA_ORIGIN)

    private val backwebUrl: String by StringExtraDelegate(EXTRA_URL)

    /**
     * Built on first access, which is the onViewShown call at the end of onCreate.
     * ClientType.valueOf throws IllegalArgumentException if the stored name matches no constant. A
     * recreated activity builds a new instance with a new timestamp.
     */
    private val arguments: ReportPropertyErrorArguments by lazy {
        ReportPropertyErrorArguments(
            propertyKey,
            ClientType.valueOf(clientType),
            publisherId,
            origin,
            currentDate,
            backwebUrl
        )
    }

    /**
     * Reads the clock on every access, but it is only read once per activity, inside the lazy
     * arguments.
     */
    private val currentDate: Long
        get() = System.currentTimeMillis()

    /**
     * Kept on the activity rather than remembered in composition, so the side-effect handler can
     * write them from outside Compose and the reason screen observes the change.
     */
    private val showSuccessBanner = mutableStateOf(false)

    private val showErrorBanner = mutableStateOf(false)

    private val isSendingReport = mutableStateOf(false)

    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        reportPropertyErrorViewModel.state.handleState(lifecycleScope, lifecycle) { uiState ->
            setContent {
                // Passed to the reason screen as its name and email error flags.
                val stateUserLoggedBottomSheet = remember { mutableStateOf(false) }
                val stateUserUnloggedBottomSheet = remember { mutableStateOf(false) }

                RETheme {
                    LantevexScaffold(
                        modifier = Modifier.padding(top = topPadding),
                        uiState = uiState,
                        errorContent = {},
                        successContent = { successResult ->
                            when (successResult) {
                                is ReportPropertySuccess.ReportInfo -> {
                                    // Null until the user picks an option. The continue handler
                                    // dereferences it with !!, so it expects a selection to exist.
                                    val selectedCause = remember { mutableStateOf<String?>(null) }
                                    // Drops causes whose type is in notAvailableCauses, then maps
                                    // display text to type. Example: causes "Wrong price" to A and
                                    // "Fraud" to B, with B not available, gives the map "Wrong
                                    // price" to A. If two causes share a text, associate keeps the
                                    // later type.
                                    val availableCauses = successResult.reportPropertyErrorUiModel.causes.filterNot {
                                        successResult.notAvailableCauses.contains(it.propertyErrorType)
                                    }.associate { it.text to it.propertyErrorType }

                                    // The options shown are the map keys in their original order.
                                    // On continue, the cause item is rebuilt from the selected
                                    // text, and getValue throws NoSuchElementException if that
                                    // text is not a key.
                                    ReportPropertyErrorInfoScreen(
                                        options = availableCauses.keys.toList(),
                                        selectedOption = selectedCause.value,
                                        onOptionSelected = { selectedCause.value = it },
                                        onClickContinue = {
                                            reportPropertyErrorViewModel.onContinueClicked(
                                                reportPropertyError = successResult.reportPropertyErrorUiModel.copy(
                                                    causeSelected = ReportPropertyErrorUiModel.CauseItem(
                                                        text = availableCauses.keys.find { cause -> cause == selectedCause.value!! }.orEmpty(),
                                                        propertyErrorType = availableCauses.getValue(selectedCause.value!!)
                                                    )
                                                )
                                            )
                                        }
                                    )
                                }
                                is ReportPropertySuccess.ReportReason -> {
                                    // Null when no cause was carried over, and then
                                    // hasSpecialCoverage is false.
                                    val selectedCause = successResult.reportPropertyErrorUiModel.causeSelected?.propertyErrorType
                                    // Only these three cause types make the reason form
                                    // compulsory.
                                    val hasSpecialCoverage = selectedCause == PropertyErrorType.POSSIBLE_FRAUD ||
                                        selectedCause == PropertyErrorType.ILLEGAL_CONTENT ||
                                        selectedCause == PropertyErrorType.DISCRIMINATION

                                    // Privacy acceptance starts from whether the user is logged
                                    // in. onClickSend sets isSendingReport to true before calling
                                    // onFormSent, and only the error side effects set it back to
                                    // false.
                                    ReportPropertyErrorReasonScreen(
                                        showNameError = stateUserLoggedBottomSheet,
                                        showEmailError = stateUserUnloggedBottomSheet,
                                        showSuccessBanner = showSuccessBanner,
                                        showErrorBanner = showErrorBanner,
                                        isSendingReport = isSendingReport,
                                        initialName = successResult.reportPropertyErrorUiModel.name,
                                        initialEmail = successResult.reportPropertyErrorUiModel.emailField.text,
                                        isCompulsory = hasSpecialCoverage,
                                        onPrivacyPolicyClicked = {
                                            reportPropertyErrorViewModel.onPrivacyPolicyClicked(
                                                successResult.reportPropertyErrorUiModel.isFraudIllegalOrOffensive()
                                            )
                                        },
                                        onClickSend = { userInfoUiModel ->
                                            isSendingReport.value = true
                                            reportPropertyErrorViewModel.onFormSent(
                                                reportPropertyError = successResult.reportPropertyErrorUiModel.copy(
                                                    name = userInfoUiModel.name,
                                                    emailField = ReportPropertyErrorUiModel.EmailField(
                                                        text = userInfoUiModel.email
                                                    ),
                                                    additionalInfoField = userInfoUiModel.description,
                                                    isFraudOrOffensiveAccepted = userInfoUiModel.isFraudOrOffensiveAccepted
                                                )
                                            )
                                        },
                                        isPrivacyAccepted = successResult.isUserLogged
                                    )
                                }
                            }
                        },
                        topBar = {
                            TopBarComponent(
                                title = RawString(stringResource(R.string.report_error_title)),
                                elevation = 2.dp,
                                onBackClick = {
                                    onBackPressed()
                                }
                            )
                        }
                    )
                }
            }

            configureEdgeToEdge(getCurrentView())

            // The side-effect collector is started from inside the state callback, after
            // setContent.
            reportPropertyErrorViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
                when (sideEffect) {
                    // Success shows the banner and leaves isSendingReport true.
                    ReportPropertySideEffect.ReportSentSuccessfully -> {
                        showSuccessBanner.value = true
                    }
                    // All five failure effects are handled the same way: the error banner is shown
                    // and sending is enabled again so the user can resubmit.
                    ReportPropertySideEffect.MustSpecifyACause,
                    ReportPropertySideEffect.EmptyEmailMessage,
                    ReportPropertySideEffect.InvalidEmailMessage,
                    ReportPropertySideEffect.GenericError,
                    ReportPropertySideEffect.ExceededDailyLimitOfSentReport -> {
                        showErrorBanner.value = true
                        isSendingReport.value = false
                    }
                }
            }
        }
        // Called once per onCreate, after the state collector is set up. This first access builds
        // the arguments, so the client type parse and the timestamp both happen here.
        reportPropertyErrorViewModel.onViewShown(arguments)
    }
}

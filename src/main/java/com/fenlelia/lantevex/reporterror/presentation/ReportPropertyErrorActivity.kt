/*
 * Runs a two-step flow for reporting an error on a property listing. Launch extras written by
 * getIntent are read back through delegates into a lazily built arguments object, which onCreate
 * hands to the view model through onViewShown. Each state the view model emits is rendered as
 * either a cause picker or a reason form. User actions go back to the view model through
 * onContinueClicked, onFormSent and onPrivacyPolicyClicked. Side effects from the view model set
 * activity-level banner and loading flags, which the form screen reads.
 */
package com.fenlelia.lantevex.reporterror.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.reporterror.presentation.screen.ReportPropertyErrorInfoScreen
import com.fenlelia.lantevex.reporterror.presentation.screen.ReportPropertyErrorReasonScreen
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.reporterror.domain.model.PropertyErrorType
import com.fenlelia.reporterror.presentation.view.model.ReportPropertyErrorArguments
import com.fenlelia.reporterror.presentation.view.model.ReportPropertyErrorUiModel
import com.fenlelia.reporterror.presentation.view.viewmodel.ReportPropertyErrorViewModel
import com.fenlelia.reporterror.presentation.view.viewmodel.ReportPropertySideEffect
import com.fenlelia.reporterror.presentation.view.viewmodel.ReportPropertySuccess
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.base.ui.compose.view.components.LantevexScaffold
import com.zalsafen.lantevex.base.ui.compose.view.components.TopBarComponent
import com.zalsafen.lantevex.property.ui.model.OriginIntentModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReportPropertyErrorActivity : BaseActivity() {

    /**
     * Koin resolves the view model and passes this activity as its construction parameter.
     */
    private val reportPropertyErrorViewModel: ReportPropertyErrorViewModel by viewModel {
        parametersOf(this)
    }
    /**
     * Read from the launch intent under the same key getIntent writes; the other extras below
     * follow the same pairing.
     */
    private val propertyKey: PropertyKeyPresentationModel by ExtraDelegate(
        EXTRA_PROPERTY_KEY
    )
    /**
     * Holds the enum name written by getIntent, which the arguments block turns back into a
     * ClientType with valueOf. A name that matches no constant throws IllegalArgumentException.
     */
    private val clientType: String by StringExtraDelegate(EXTRA_CLIENT_TYPE)
    private val publisherId: String by StringExtraDelegate(EXTRA_PUBLISHER_ID)
    /**
     * Holds OriginIntentModel.name as written by getIntent, so the origin travels as a plain
     * string.
     */
    private val origin: String by StringExtraDelegate(EXTRA_ORIGIN)
    private val backwebUrl: String by StringExtraDelegate(EXTRA_URL)

    /**
     * The block runs on first access, which is the onViewShown call at the end of onCreate. The
     * date is therefore taken once at that moment, and any later read reuses the same object.
     */
    private val arguments by lazy {
        ReportPropertyErrorArguments(
            propertyKey = propertyKey,
            clientType = ClientType.valueOf(clientType),
            publisherId = publisherId,
            origin = origin,
            date = currentDate,
            backwebUrl = backwebUrl,
        )
    }

    /**
     * Reads the clock on every access, so the report date is fixed only because the lazy arguments
     * block reads it a single time.
     */
    private val currentDate: Long
        get() = System.currentTimeMillis()

    /**
     * These three flags live on the activity rather than in the composition. The side-effect
     * handler and the form callback can set them, and the reason screen reads them.
     */
    private val showSuccessBanner = mutableStateOf(false)
    private val showErrorBanner = mutableStateOf(false)
    private val isSendingReport = mutableStateOf(false)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each uiState that handleState delivers calls setContent again, rendering the screen for
        // that state.
        reportPropertyErrorViewModel.state.handleState(
            lifecycleScope,
            lifecycle
        ) { uiState ->

            setContent {
                LantevexTheme {

                    // Name and email error flags are remembered inside the composition and handed
                    // to the reason screen, which owns their updates.
                    val showNameError = remember {
                        mutableStateOf(false)
                    }
                    val showEmailError = remember {
                        mutableStateOf(false)
                    }

                    LantevexScaffold(
                        topBar = {
                            TopBarComponent(
                                title = RawString(stringResource(R.string.report_error_title)),
                                elevation = 2.dp,
                                backIconOnClick = { onBackPressed() }
                            )
                        },
                        uiState = uiState,
                        content = { success ->
                            when (success) {
                                is ReportPropertySuccess.ReportInfo -> {
                                    // Starts as null, and continuing expects a cause to have been
                                    // picked, because the continue callback dereferences it with
                                    // !!.
                                    val selectedCause = remember { mutableStateOf<String?>(null) }
                                    // Maps display text to error type after dropping types listed
                                    // in notAvailableCauses. For example, causes ("Wrong price",
                                    // A) and ("Sold", B) with B unavailable give {"Wrong price" →
                                    // A}. If two causes share a text, associate keeps the last
                                    // one.
                                    val options = success.reportPropertyErrorUiModel.causes
                                        .filter { cause ->
                                            !success.notAvailableCauses.contains(cause.propertyErrorType)
                                        }
                                        .associate { it.text to it.propertyErrorType }
                                    // associate keeps insertion order, so the picker lists causes
                                    // in the order the model gives them, minus the filtered ones.
                                    val causes = options.keys.toList()

                                    // On continue, the selected text is turned back into a
                                    // CauseItem. getValue throws NoSuchElementException if the
                                    // text is not a key in options, so the selection must come
                                    // from the causes list.
                                    ReportPropertyErrorInfoScreen(
                                        causes = causes,
                                        selectedCause = selectedCause.value,
                                        onCauseSelected = { selectedCause.value = it },
                                        onContinueClicked = {
                                            val uiModel = success.reportPropertyErrorUiModel
                                            reportPropertyErrorViewModel.onContinueClicked(
                                                uiModel.copy(
                                                    causeSelected = ReportPropertyErrorUiModel.CauseItem(
                                                        text = causes.find { it == selectedCause.value!! }
                                                            .orEmpty(),
                                                        propertyErrorType = options.getValue(
                                                            selectedCause.value!!
                                                        )
                                                    )
                                                )
                                            )
                                        }
                                    )
                                }

                                is ReportPropertySuccess.ReportReason -> {
                                    // True only when the chosen cause is possible fraud, illegal
                                    // content or discrimination, and false when no cause is set.
                                    // This decides whether the form shows the privacy checkbox.
                                    val isFraudIllegalOrOffensive = success.reportPropertyErrorUiModel.causeSelected?.propertyErrorType?.let {
                                        it == PropertyErrorType.POSSIBLE_FRAUD ||
                                                it == PropertyErrorType.ILLEGAL_CONTENT ||
                                                it == PropertyErrorType.DISCRIMINATION
                                    } ?: false
                                    ReportPropertyErrorReasonScreen(
                                        showNameError = showNameError,
                                        showEmailError = showEmailError,
                                        showErrorBanner = showErrorBanner,
                                        isLoading = isSendingReport,
                                        onPrivacyPolicyClicked = { reportPropertyErrorViewModel.onPrivacyPolicyClicked(
                                            success.reportPropertyErrorUiModel.isFraudIllegalOrOffensive()
                                        ) },
                                        onContinueClicked = { formData ->
                                            val uiModel =
                                                success.reportPropertyErrorUiModel
                                            reportPropertyErrorViewModel.onFormSent(
                                                uiModel.copy(
                                                    name = formData.name,
                                                    emailField = ReportPropertyErrorUiModel.EmailField(
                                                        text = formData.email
                                                    ),
                                                    description = formData.description
                                                ).also {
                                                    // also runs on the copied model before it is passed
                                                    // to onFormSent, so the loading state is on before
                                                    // the view model sees the form. Only a side effect
                                                    // below turns it off again.
                                                    isSendingReport.value = true
                                                }
                                            )
                                        },
                                        name = success.reportPropertyErrorUiModel.name,
                                        email = success.reportPropertyErrorUiModel.emailField.text,
                                        showSuccessBanner = showSuccessBanner,
                                        isUserLogged = success.isUserLogged,
                                        showPrivacyCheckbox = isFraudIllegalOrOffensive
                                    )
                                }
                            }
                        }
                    )
                }
            }
            // Maps each one-shot side effect onto the shared banner and loading flags that the
            // reason screen observes.
            reportPropertyErrorViewModel.sideEffect.handleSideEffect(
                lifecycleScope,
                this@ReportPropertyErrorActivity,
            ) { sideEffect ->
                when (sideEffect) {
                    // All five validation and failure outcomes share a single error banner. Each
                    // one also ends the loading state so the form can be sent again.
                    ReportPropertySideEffect.EmptyEmailMessage,
                    ReportPropertySideEffect.ExceededDailyLimitOfSentReport,
                    ReportPropertySideEffect.GenericError,
                    ReportPropertySideEffect.InvalidEmailMessage,
                    ReportPropertySideEffect.MustSpecifyACause,
                    -> {
                        showErrorBanner.value = true
                        isSendingReport.value = false
                    }

                    // Success shows its own banner and also ends the loading state.
                    ReportPropertySideEffect.ReportSentSuccessfully -> {
                        showSuccessBanner.value = true
                        isSendingReport.value = false
                    }
                }
            }
        }
        // Runs after the state handler is registered, and it is the first read of arguments, which
        // fixes the report date.
        reportPropertyErrorViewModel.onViewShown(arguments)
    }

    companion object {
        /**
         * The keys are private, so getIntent is the only shown way to fill the extras that the
         * delegates read.
         */
        private const val EXTRA_PROPERTY_KEY = "EXTRA_PROPERTY_REPORT_ERROR_PROPERTY_KEY"
        private const val EXTRA_CLIENT_TYPE = "EXTRA_PROPERTY_REPORT_ERROR_CLIENT_TYPE"
        private const val EXTRA_PUBLISHER_ID = "EXTRA_PROPERTY_REPORT_ERROR_PUBLISHER_ID"
        private const val EXTRA_ORIGIN = "EXTRA_PROPERTY_REPORT_ERROR_ORIGIN"
        private const val EXTRA_URL = "EXTRA_PROPERTY_REPORT_ERROR_URL"
        const val RESULT_CODE_REPORT_REPORTED = 23
        const val RESULT_CODE_REPORT_EXCEEDED_DAILY_LIMIT = 24

        /**
         * Builds the launch intent, storing ClientType and OriginIntentModel by their names so
         * they can be recovered as strings on the other side.
         */
        fun getIntent(
            context: Context,
            propertyKey: PropertyKeyPresentationModel,
            clientType: ClientType,
            origin: OriginIntentModel,
            publisherId: String,
            backwebUrl: String
        ): Intent {
            return Intent(context, ReportPropertyErrorActivity::class.java).apply {
                putExtra(EXTRA_PROPERTY_KEY, propertyKey)
                putExtra(EXTRA_CLIENT_TYPE, clientType.name)
                putExtra(EXTRA_ORIGIN, origin.name)
                putExtra(EXTRA_PUBLISHER_ID, publisherId)
                putExtra(EXTRA_URL, backwebUrl)
            }
        }
    }
}

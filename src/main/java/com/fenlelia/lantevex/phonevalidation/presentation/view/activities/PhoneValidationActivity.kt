/*
 * Runs a two-step phone validation flow: the user enters a phone number and requests a code by SMS
 * or call, then types in the code received. onCreate first blocks until the validation library is
 * initialized. It then renders a Compose screen for each state the view model emits, switching
 * between the phone-entry and code-entry content. Error text, button enablement, the skip dialog
 * and the feedback message are mutable Compose state fields on the activity; both the click
 * lambdas and the view model's side effects write them, and recomposition reads them. Success and
 * exit side effects finish the activity with RESULT_OK or RESULT_CANCELED.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.view.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.domain.imperva.LantevexKtorImpervaSdkWrapper
import com.fenlelia.lantevex.domain.usecases.InitializePhoneValidationLibraryUseCase
import com.fenlelia.lantevex.phonevalidation.presentation.R
import com.fenlelia.lantevex.phonevalidation.presentation.view.ui.InsertCodeContent
import com.fenlelia.lantevex.phonevalidation.presentation.view.ui.InsertPhoneContent
import com.fenlelia.lantevex.phonevalidation.presentation.view.viewmodels.PhoneValidationSideEffect
import com.fenlelia.lantevex.phonevalidation.presentation.view.viewmodels.PhoneValidationState
import com.fenlelia.lantevex.phonevalidation.presentation.view.viewmodels.PhoneValidationViewModel
import com.fenlelia.lantevex.phonevalidation.ui.components.SkipPhoneValidationModal
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.phonevalidation.presentation.model.PhoneValidationCodeMethod
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class PhoneValidationActivity : BaseActivity() {

    private val viewModel: PhoneValidationViewModel by viewModel { parametersOf(this) }
    private val initializePhoneValidationLibraryUseCase: InitializePhoneValidationLibraryUseCase by inject()
    /**
     * URL list bound under the "impervaProtectedUrls" qualifier; it is only handed to the
     * initialization use case in onCreate.
     */
    private val protectedUrls: List<String> by inject(named("impervaProtectedUrls"))
    private val lantevexKtorImpervaSdkWrapper: LantevexKtorImpervaSdkWrapper by inject()

    /**
     * Input error state shared by both screens: InsertPhoneContent gets it as
     * showError/errorMessage and InsertCodeContent as its field error. The state objects are
     * passed, not their values.
     */
    private val inputErrorMessage = mutableStateOf("")
    private val showInputError = mutableStateOf(false)

    /**
     * Screen-level error, passed only to InsertCodeContent and set only for NotSupportedTenant and
     * MaxValidationAttemptsReached errors.
     */
    private val screenErrorMessage = mutableStateOf("")
    private val showScreenError = mutableStateOf(false)

    /**
     * True shows SkipPhoneValidationModal. The back press and the top bar back button set it, and
     * the modal's back button clears it.
     */
    private val skipPhoneValidationDialogState = mutableStateOf(false)

    /**
     * Passed only to InsertPhoneContent. The Loading side effect turns it off, and onErrorReceived
     * turns it back on.
     */
    private val enableSendButtons = mutableStateOf(true)
    /**
     * Loading turns this off. Any send or resend click and any error turn it back on.
     */
    private val enableValidateButon = mutableStateOf(true)
    /**
     * Starts false, so resend stays disabled until CodeIntervalTimeConsumed arrives. Each resend
     * click disables it again.
     */
    private val enableResendCodeButtons = mutableStateOf(false)

    /**
     * Text shown on the code screen. It becomes "" whenever getFeedbackMessage returns null.
     */
    private val codeSentFeedbackMessage = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks the main thread until initialization finishes, so the library is set up before
        // onViewShown runs at the end of onCreate.
        runBlocking {
            initializePhoneValidationLibraryUseCase.execute(lantevexKtorImpervaSdkWrapper, protectedUrls)
        }
        // Each state delivered here calls setContent again with that state, rebuilding the whole
        // tree.
        handleState(viewModel.state, lifecycleScope, lifecycle) { baseState ->
            this.setContent {
                RETheme {
                    LantevexScaffold(
                        modifier = Modifier.padding(top = topPadding),
                        uiState = baseState,
                        successContent = {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .verticalScroll(rememberScrollState())
                                    .background(color = RETheme.colors.colorBackground)
                                    .padding(
                                        start = 16.dp,
                                        top = 12.dp,
                                        end = 16.dp,
                                        bottom = 24.dp
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // successContent assumes baseState is a Success holding a
                                // PhoneValidationState; any other type makes this cast throw.
                                val state = (baseState as BaseViewModel.UiState.Success<PhoneValidationState>).data
                                when (state) {
                                    is PhoneValidationState.InsertPhone ->
                                        InsertPhoneContent(
                                            data = state,
                                            showError = showInputError,
                                            errorMessage = inputErrorMessage,
                                            enabled = enableSendButtons.value,
                                            onSMSButtonClicked = remember {
                                                { phoneInputUiModel ->
                                                    viewModel.onSendCodeBySMSButtonClicked(phoneInputUiModel)
                                                    // Builds the feedback text from the view model's
                                                    // formatted number. Only the SMS text includes the
                                                    // number.
                                                    codeSentFeedbackMessage.value = getFeedbackMessage(
                                                        codeMethod = PhoneValidationCodeMethod.SMS,
                                                        formattedPhoneNumber = viewModel.getFormattedPhoneNumber(phoneInputUiModel),
                                                    ) ?: ""
                                                    // Lets the code screen's validate button work once a
                                                    // code has been requested.
                                                    enableValidateButon.value = true
                                                }
                                            },
                                            onCallButtonClicked = remember {
                                                { phoneInputUiModel ->
                                                    viewModel.onSendCodeByCallButtonClicked(phoneInputUiModel)
                                                    // Same as the SMS branch, but the call text does not
                                                    // use the number.
                                                    codeSentFeedbackMessage.value = getFeedbackMessage(
                                                        codeMethod = PhoneValidationCodeMethod.CALL,
                                                        formattedPhoneNumber = viewModel.getFormattedPhoneNumber(phoneInputUiModel),
                                                    ) ?: ""
                                                    enableValidateButon.value = true
                                                }
                                            },
                                        )

                                    is PhoneValidationState.InsertCode ->
                                        InsertCodeContent(
                                            data = state,
                                            showFieldError = showInputError,
                                            fieldErrorMessage = inputErrorMessage,
                                            showScreenError = showScreenError,
                                            screenErrorMessage = screenErrorMessage,
                                            isValidateButtonEnabled = enableValidateButon.value,
                                            onValidateCodeClicked = remember {
                                                { code, phoneValidationStatus ->
                                                    viewModel.onValidateCodeClicked(
                                                        code,
                                                        phoneValidationStatus,
                                                    )
                                                }
                                            },
                                            onSMSButtonClicked = remember {
                                                { phoneInputUiModel ->
                                                    viewModel.onResendCodeBySmsButtonClicked(phoneInputUiModel)
                                                    // Disables resend again until the next
                                                    // CodeIntervalTimeConsumed side effect.
                                                    enableResendCodeButtons.value = false
                                                    // Re-enables validate for the new code.
                                                    enableValidateButon.value = true
                                                }
                                            },
                                            onCallButtonClicked = remember {
                                                { phoneInputUiModel ->
                                                    viewModel.onResendCodeByCallButtonClicked(phoneInputUiModel)
                                                    // Mirrors the SMS resend branch.
                                                    enableResendCodeButtons.value = false
                                                    enableValidateButon.value = true
                                                }
                                            },
                                            onContentLoaded = remember {
                                                { viewModel.startCountdown() }
                                            },
                                            isResendEnabled = enableResendCodeButtons.value,
                                            codeSentFeedbackMessage = codeSentFeedbackMessage.value,
                                        )
                                }
                            }
                        },
                        initialContent = {},
                        topBar = {
                            TopBarComponent(
                                title = RawString(""),
                                onBackClick = remember {
                                    {
                                        // Same two steps as handleOnBackPressed, so the top bar
                                        // and the system back button behave alike.
                                        viewModel.onNavigateBack()
                                        skipPhoneValidationDialogState.value = true
                                    }
                                },
                            )
                        },
                        errorContent = {},
                    )
                    // Placed outside the scaffold but inside RETheme, so it is composed whatever
                    // state the scaffold shows; skipPhoneValidationDialogState controls its
                    // visibility.
                    SkipPhoneValidationModal(
                        showState = skipPhoneValidationDialogState,
                        onDismiss = remember {
                            { viewModel.onDismissModal() }
                        },
                        onBackButtonClicked = remember {
                            {
                                // Hides the dialog before notifying the view model.
                                skipPhoneValidationDialogState.value = false
                                viewModel.onSkipModalBackButtonClicked()
                            }
                        },
                        onExit = remember {
                            {
                                // The activity only finishes when the view model emits
                                // PhoneValidationSideEffect.Exit, handled below.
                                viewModel.onExitEvent()
                            }
                        },
                    )
                }
            }
        }

        // Edge-to-edge setup runs only when currentView is non-null.
        currentView?.let { view -> configureEdgeToEdge(view) }

        // Side effects are one-off events, unlike the state stream above; each branch updates the
        // activity's Compose state fields or finishes the activity.
        handleSideEffect(viewModel.sideEffect, lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                // Reports success to the caller through RESULT_OK.
                PhoneValidationSideEffect.PhoneValidatedSuccessfully -> {
                    setResult(RESULT_OK)
                    finish()
                }

                is PhoneValidationSideEffect.CodeResent -> {
                    // Clears both error kinds so messages about the previous code don't stay on
                    // screen after a resend.
                    showScreenError.value = false
                    screenErrorMessage.value = ""
                    showInputError.value = false
                    inputErrorMessage.value = ""
                    // resent = true selects the "resent" strings, e.g. SMS gives
                    // phone_validation_code_resent_sms with the formatted number.
                    codeSentFeedbackMessage.value = getFeedbackMessage(
                        codeMethod = sideEffect.method,
                        formattedPhoneNumber = sideEffect.formattedPhoneNumber,
                        resent = true,
                    ) ?: ""
                }

                // Emitted once the countdown started by onContentLoaded ends; resend becomes
                // clickable again.
                PhoneValidationSideEffect.CodeIntervalTimeConsumed -> {
                    enableResendCodeButtons.value = true
                }

                is PhoneValidationSideEffect.Error -> {
                    // Maps the error to a field or screen error and re-enables the buttons.
                    onErrorReceived(sideEffect)
                }

                // Reports cancellation through RESULT_CANCELED.
                PhoneValidationSideEffect.Exit -> {
                    setResult(RESULT_CANCELED)
                    finish()
                }

                // Disables send and validate while a request is in flight. onErrorReceived or the
                // next click lambda enables them again.
                PhoneValidationSideEffect.Loading -> {
                    enableSendButtons.value = false
                    enableValidateButon.value = false
                }
            }
        }
        // Called after both the state and side effect collectors are registered.
        viewModel.onViewShown()

        // The callback is enabled from the start, so system back never triggers the default
        // finish; it opens the skip modal instead.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(
                true,
            ) {
                override fun handleOnBackPressed() {
                    viewModel.onNavigateBack()
                    skipPhoneValidationDialogState.value = true
                }
            },
        )
    }

    /**
     * Splits errors into field-level ones, shown by the input, and screen-level ones, shown only
     * on the code screen. The when covers every listed Error subtype.
     */
    private fun onErrorReceived(errorSideEffect: PhoneValidationSideEffect.Error) {
        when (errorSideEffect) {
            is PhoneValidationSideEffect.Error.ContactSupport,
            is PhoneValidationSideEffect.Error.InvalidCode,
            is PhoneValidationSideEffect.Error.CodeExpired,
            is PhoneValidationSideEffect.Error.InvalidPhoneNumber,
            is PhoneValidationSideEffect.Error.NotSupportedCountry,
            is PhoneValidationSideEffect.Error.PhoneAlreadyValidated,
            is PhoneValidationSideEffect.Error.PhoneCodeAlreadyRequested,
            is PhoneValidationSideEffect.Error.PhoneCodeNotSent,
            is PhoneValidationSideEffect.Error.Unauthorized,
            is PhoneValidationSideEffect.Error.UndefinedReason,
            is PhoneValidationSideEffect.Error.NotSupportedValidationType,
            -> {
                // Shows the error's message text as the input error.
                showInputError.value = true
                inputErrorMessage.value = errorSideEffect.message
            }

            is PhoneValidationSideEffect.Error.NotSupportedTenant,
            is PhoneValidationSideEffect.Error.MaxValidationAttemptsReached,
            -> {
                // Shows the error's message text as the screen-level error.
                showScreenError.value = true
                screenErrorMessage.value = errorSideEffect.message
            }
        }
        // Runs for every error, undoing the Loading side effect's disabling.
        enableSendButtons.value = true
        enableValidateButon.value = true
    }

    /**
     * Picks the feedback string for a code method and whether this is a resend. For example, SMS
     * with resent = false formats phone_validation_code_sent_message with the number, and a null
     * number becomes "". Call strings ignore the number. Any method other than CALL or SMS returns
     * null, which callers replace with "".
     */
    private fun getFeedbackMessage(
        codeMethod: PhoneValidationCodeMethod,
        formattedPhoneNumber: String?,
        resent: Boolean = false,
    ): String? {
        return when {
            // Resent cases must come before the plain ones; otherwise the plain CALL branch would
            // also match resent calls.
            codeMethod == PhoneValidationCodeMethod.CALL && resent -> {
                getString(R.string.phone_validation_code_resent_call)
            }

            codeMethod == PhoneValidationCodeMethod.CALL -> {
                getString(R.string.phone_validation_code_sent_call)
            }

            // A null formattedPhoneNumber is formatted as "" rather than "null".
            codeMethod == PhoneValidationCodeMethod.SMS && resent -> {
                getString(R.string.phone_validation_code_resent_sms, formattedPhoneNumber.orEmpty())
            }

            codeMethod == PhoneValidationCodeMethod.SMS -> {
                getString(
                    R.string.phone_validation_code_sent_message,
                    formattedPhoneNumber.orEmpty(),
                )
            }

            else -> null
        }
    }

    companion object {
        /**
         * Builds an explicit Intent for this activity. The caller reads RESULT_OK or
         * RESULT_CANCELED when the activity finishes.
         */
        fun getIntent(context: Context) = Intent(context, PhoneValidationActivity::class.java)
    }
}

/*
 * Runs a two-step phone validation screen. onViewShown emits the phone-entry state; a send or
 * resend call checks the number locally, requests a code for the current user and, on success,
 * moves to the code-entry state; onValidateCodeClicked then submits the code. States reach the UI
 * through emitSuccess and one-off events through emitSideEffect, and every failure from either
 * step goes through onFailed, which turns it into an error side effect with a localized message.
 * Two fields carry state between calls: the last chosen delivery method, read when the code is
 * validated, and a lazily built resend countdown timer.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.view.viewmodels

import android.os.CountDownTimer
import androidx.compose.ui.text.AnnotatedString
import arrow.core.Either
import com.fenlelia.lantevex.phonevalidation.presentation.R
import com.fenlelia.lantevex.phonevalidation.ui.components.LantevexCountries
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.kmm.phonevalidation.domain.PhoneValidationError
import com.fenlelia.realestate.phonevalidation.domain.model.NewPhoneValidationType
import com.fenlelia.realestate.phonevalidation.domain.usecases.NewRequestValidationCodeUseCase
import com.fenlelia.realestate.phonevalidation.domain.usecases.NewValidatePhoneNumberUseCase
import com.fenlelia.realestate.phonevalidation.presentation.model.PhoneValidationCodeMethod
import com.fenlelia.realestate.phonevalidation.presentation.model.PhoneValidationPresentationModel
import com.fenlelia.realestate.phonevalidation.presentation.tracker.PhoneValidationTracker
import com.fenlelia.realestate.phonevalidation.ui.components.MaskVisualTransformation
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneInputUiModel
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneNumberType
import com.fenlelia.realestate.phonevalidation.ui.components.phoneNumberMaxLength
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import kotlin.coroutines.cancellation.CancellationException

/**
 * Resend waiting window of 15 seconds, with the timer ticking once per second.
 */
private const val WAIT_TIME_UNTIL_NEW_CODE = 15000L
private const val TIMER_TICK_INTERVAL = 1000L
private const val STATUS_APPLIED = "APPLIED"
/**
 * A code shorter than this is rejected locally, before any request is made.
 */
private const val CODE_LENGTH = 6

/**
 * Shared by both steps; it holds no copy of the phone number, so the callers pass the
 * PhoneInputUiModel in on each call.
 */
@Suppress("TooManyFunctions")
internal class PhoneValidationViewModel(
    private val phoneValidationTracker: PhoneValidationTracker<PhoneValidationError>,
    private val stringProvider: StringProvider,
    private val getUserUseCase: GetUserUseCase,
    private val requestValidationCodeUseCase: NewRequestValidationCodeUseCase,
    private val validatePhoneNumberUseCase: NewValidatePhoneNumberUseCase,
) : BaseViewModel<PhoneValidationError, PhoneValidationSideEffect, PhoneValidationState>() {

    /**
     * Built on the first startCountdown call and reused afterwards; it stays null until a resend
     * happens.
     */
    private var waitingTimeCountDownTimer: CountDownTimer? = null
    /**
     * Holds the method of the most recent send or resend. Defaults to SMS, so validating without
     * any prior request is tracked as SMS.
     */
    private var requestedCodeByMethod: PhoneValidationCodeMethod = PhoneValidationCodeMethod.SMS

    /**
     * Starts the flow with an empty phone input that offers the available country prefixes as
     * choices.
     */
    fun onViewShown() {
        emitSuccess(
            PhoneValidationState.InsertPhone(
                PhoneValidationPresentationModel.InsertPhone(
                    phoneInputUiModel = PhoneInputUiModel(
                        availablePrefixes = LantevexCountries.getAvailableCountries(),
                    ),
                ),
            ),
        )
        phoneValidationTracker.trackPhoneValidationViewed()
    }

    /**
     * Records SMS as the current method before sending, so a later code validation is tracked
     * under SMS.
     */
    fun onSendCodeBySMSButtonClicked(
        phoneInputUiModel: PhoneInputUiModel,
    ) {
        val method = PhoneValidationCodeMethod.SMS
        requestedCodeByMethod = method
        phoneValidationTracker.trackSendCodeBySMS()
        onSendCodeClicked(
            phoneInputUiModel = phoneInputUiModel,
            codeMethod = method,
        )
    }

    /**
     * Restarts the resend countdown first. CodeResent is emitted right after the request is
     * launched, without waiting for its result, so a later error side effect from that request can
     * follow it.
     */
    fun onResendCodeBySmsButtonClicked(
        phoneInputUiModel: PhoneInputUiModel,
    ) {
        startCountdown()

        val method = PhoneValidationCodeMethod.SMS
        requestedCodeByMethod = method
        phoneValidationTracker.trackCodeBySMSResend()
        onSendCodeClicked(
            phoneInputUiModel = phoneInputUiModel,
            codeMethod = requestedCodeByMethod,
        )
        // The formatted number is null when the input has no phone number.
        emitSideEffect(
            sideEffect = PhoneValidationSideEffect.CodeResent(
                method = method,
                formattedPhoneNumber = getFormattedPhoneNumber(phoneInputUiModel),
            ),
        )
    }

    /**
     * Unlike the resend handlers, a first send does not start the countdown.
     */
    fun onSendCodeByCallButtonClicked(
        phoneInputUiModel: PhoneInputUiModel,
    ) {
        phoneValidationTracker.trackSendCodeByCall()
        requestedCodeByMethod = PhoneValidationCodeMethod.CALL
        onSendCodeClicked(
            phoneInputUiModel = phoneInputUiModel,
            codeMethod = requestedCodeByMethod,
        )
    }

    fun onResendCodeByCallButtonClicked(
        phoneInputUiModel: PhoneInputUiModel,
    ) {
        startCountdown()

        val method = PhoneValidationCodeMethod.CALL
        requestedCodeByMethod = method
        phoneValidationTracker.trackCodeByCallResend()
        onSendCodeClicked(
            phoneInputUiModel = phoneInputUiModel,
            codeMethod = requestedCodeByMethod,
        )
        emitSideEffect(
            sideEffect = PhoneValidationSideEffect.CodeResent(
                method = method,
                formattedPhoneNumber = getFormattedPhoneNumber(phoneInputUiModel),
            ),
        )
    }

    /**
     * Only one timer is ever created. Calling start again on an Android CountDownTimer restarts
     * the full 15-second window, so repeated resends push the CodeIntervalTimeConsumed event
     * further out.
     */
    fun startCountdown() {
        if (waitingTimeCountDownTimer == null) {
            waitingTimeCountDownTimer = object : CountDownTimer(
                WAIT_TIME_UNTIL_NEW_CODE,
                TIMER_TICK_INTERVAL,
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    // nothing due to discard countdown notification.
                }

                // Fires 15 seconds after the last start and tells the UI that the resend waiting
                // time is over.
                override fun onFinish() {
                    emitSideEffect(PhoneValidationSideEffect.CodeIntervalTimeConsumed)
                    cancel()
                }
            }
        }
        waitingTimeCountDownTimer?.start()
    }

    /**
     * Cancelling the timer here stops a pending CodeIntervalTimeConsumed from being emitted after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        waitingTimeCountDownTimer?.cancel()
        super.onCleared()
    }

    /**
     * Common path for every send and resend: local length check, then Loading, then an
     * asynchronous code request whose outcome is either the code-entry state or an error side
     * effect.
     */
    private fun onSendCodeClicked(
        phoneInputUiModel: PhoneInputUiModel,
        codeMethod: PhoneValidationCodeMethod,
    ) {
        // Minimum length is whatever phoneNumberMaxLength returns for the selected prefix and
        // number type, with '#' as the mask symbol. For example, if it returns 9, an 8-digit
        // number is rejected.
        val phoneNumberMaxLength = phoneInputUiModel.selectedPrefix.phoneNumberMaxLength(
            maskSymbol = '#',
            phoneNumberType = phoneInputUiModel.phoneNumberType,
        )
        // A null number counts as empty, so it always fails the length check.
        val phoneNumber = phoneInputUiModel.phoneNumber ?: ""

        if (phoneNumber.length < phoneNumberMaxLength) {
            // The failure is reported without a Loading event and without a network call; onFailed
            // matches on the error type, so the empty message is never shown.
            onFailed(
                PhoneValidationError.InvalidPhoneNumber(
                    RuntimeException(""),
                ),
            )
            return
        }

        emitSideEffect(sideEffect = PhoneValidationSideEffect.Loading)

        launch {
            // A logged user is identified by userId, any other user by uid; both are sent as
            // strings.
            val user = getUserUseCase.getUser()
            val userId = when (user) {
                is UserLogged -> user.userId
                else -> user.uid
            }
            // Country code and digits are joined with no separator, e.g. "+34" and "612345678"
            // become "+34612345678". onValidateCodeClicked builds the number the same way, so both
            // requests use the same string.
            val phoneNumberToValidate = "${phoneInputUiModel.selectedPrefix.countryCode}$phoneNumber"
            try {
                val phoneValidationType = when (codeMethod) {
                    PhoneValidationCodeMethod.CALL -> NewPhoneValidationType.CALL
                    PhoneValidationCodeMethod.SMS -> NewPhoneValidationType.SMS
                }

                // A Left is rethrown so domain errors and unexpected exceptions both reach
                // onFailed through the same catch.
                when (
                    val result = requestValidationCodeUseCase.execute(
                        userId = userId.toString(),
                        phoneNumber = phoneNumberToValidate,
                        validationType = phoneValidationType,
                    )
                ) {
                    is Either.Right -> goToInsertCodeStep(
                        phoneInputUiModel = phoneInputUiModel,
                        codeMethod = codeMethod,
                    )
                    is Either.Left -> throw result.value
                }
            } catch (error: CancellationException) {
                // Cancellation is rethrown so a cancelled coroutine ends quietly instead of
                // showing an error.
                throw error
            } catch (error: Throwable) {
                onFailed(error)
            }
        }
    }

    /**
     * The emitted InsertCode state carries the same PhoneInputUiModel, and onValidateCodeClicked
     * later reads the number from it.
     */
    private fun goToInsertCodeStep(
        phoneInputUiModel: PhoneInputUiModel,
        codeMethod: PhoneValidationCodeMethod,
    ) {
        // With no phone number this falls back to an empty display string.
        val formattedPhoneNumber = getFormattedPhoneNumber(phoneInputUiModel) ?: ""
        emitSuccess(
            PhoneValidationState.InsertCode(
                PhoneValidationPresentationModel.InsertCode(
                    phoneInputUiModel = phoneInputUiModel,
                    formattedPhoneNumber = formattedPhoneNumber,
                    codeMethod = codeMethod,
                ),
            ),
        )
        phoneValidationTracker.trackCodeValidationViewed()
    }

    @Suppress("CyclomaticComplexMethod")
    private fun onFailed(error: Throwable) {
        emitSideEffect(
            sideEffect = when (error) {
                is PhoneValidationError.ContactSupport ->
                    PhoneValidationSideEffect.Error.ContactSupport(
                        message = stringProvider.getString(R.string.phone_validation_error_contact_support),
                    )
                is PhoneValidationError.InvalidCode -> PhoneValidationSideEffect.Error.InvalidCode(
                    message = stringProvider.getString(R.string.phone_validation_error_code_not_valid),
                )
                is PhoneValidationError.PhoneCodeAlreadyRequested ->
                    PhoneValidationSideEffect.Error.PhoneCodeAlreadyRequested(
                        message = stringProvider.getString(R.string.phone_validation_error_code_already_requested),
                    )
                is PhoneValidationError.PhoneCodeNotSent ->
                    PhoneValidationSideEffect.Error.PhoneCodeNotSent(
                        message = stringProvider.getString(R.string.phone_validation_error_code_not_sent),
                    )
                is PhoneValidationError.InvalidPhoneNumber -> PhoneValidationSideEffect.Error.InvalidPhoneNumber(
                    message = stringProvider.getString(R.string.phone_validation_phone_not_valid),
                )
                is PhoneValidationError.PhoneAlreadyValidated ->
                    PhoneValidationSideEffect.Error.PhoneAlreadyValidated(
                        message =
                        stringProvider.getString(R.string.phone_validation_error_phone_already_validated),
                    )
                is PhoneValidationError.Unauthorized -> PhoneValidationSideEffect.Error.Unauthorized(
                    message = stringProvider.getString(R.string.phone_validation_error_undefined),
                )
                is PhoneValidationError.CodeExpired -> PhoneValidationSideEffect.Error.CodeExpired(
                    message = stringProvider.getString(R.string.phone_validation_error_code_expired),
                )
                is PhoneValidationError.MaxValidationAttemptsReached ->
                    PhoneValidationSideEffect.Error.MaxValidationAttemptsReached(
                        message = stringProvider.getString(R.string.phone_validation_error_all_attempts_exhausted),
                    )
                is PhoneValidationError.NotSupportedTenant -> PhoneValidationSideEffect.Error.NotSupportedTenant(
                    message = stringProvider.getString(R.string.phone_validation_error_undefined),
                )
                is PhoneValidationError.NotSupportedCountry ->
                    PhoneValidationSideEffect.Error.NotSupportedCountry(
                        message = stringProvider.getString(R.string.phone_validation_error_not_supported_country),
                    )
                is PhoneValidationError.NotSupportedValidationType ->
                    PhoneValidationSideEffect.Error.NotSupportedValidationType(
                        message =
                        stringProvider.getString(R.string.phone_validation_error_not_supported_validation_type),
                    )
                else -> PhoneValidationSideEffect.Error.UndefinedReason(
                    message = error.message
                        ?: stringProvider.getString(R.string.phone_validation_error_undefined),
                )
            },
        )

        (error as? PhoneValidationError)?.let {
            // Only domain errors are tracked; other exceptions are shown to the user but not
            // reported.
            phoneValidationTracker.trackPhoneValidationError(it)
        }
    }

    /**
     * Reports that the user chose to skip, then asks the UI to leave the flow.
     */
    fun onExitEvent() {
        phoneValidationTracker.trackSkipValidationOmitClicked()
        emitSideEffect(PhoneValidationSideEffect.Exit)
    }

    /**
     * This handler and the two that follow only report analytics; they change no state and emit no
     * side effect.
     */
    fun onSkipModalBackButtonClicked() {
        phoneValidationTracker.trackSkipValidationCloseModalClicked()
    }

    fun onNavigateBack() {
        phoneValidationTracker.trackSkipValidationModalViewed()
    }

    fun onDismissModal() {
        phoneValidationTracker.trackSkipValidationDismissModal()
    }

    /**
     * Returns null only when there is no phone number. Uses the landline mask for Landline numbers
     * and the mobile mask for every other type; when the prefix has no mask for that type, the raw
     * digits are returned unchanged.
     */
    fun getFormattedPhoneNumber(phoneInputUiModel: PhoneInputUiModel): String? {
        val phoneNumber = phoneInputUiModel.phoneNumber ?: return null

        return when (phoneInputUiModel.phoneNumberType) {
            PhoneNumberType.Landline ->
                phoneInputUiModel.selectedPrefix
                    .countryLandlineNumberMask
                    ?.let { MaskVisualTransformation(it) }
            else ->
                phoneInputUiModel.selectedPrefix
                    .countryMobileNumberMask
                    ?.let { MaskVisualTransformation(it) }
        }?.filter(AnnotatedString(phoneNumber))
            ?.text
            ?.toString() ?: phoneNumber
    }

    /**
     * The click is tracked before the length check, so rejected codes are tracked as well. A
     * 5-character code such as "12345" fails with InvalidCode; codes of 6 or more characters are
     * sent as they are.
     */
    fun onValidateCodeClicked(
        code: String,
        insertCodePresentationModel: PhoneValidationPresentationModel.InsertCode,
    ) {
        trackValidateCodeClicked(requestedCodeByMethod)
        if (code.length < CODE_LENGTH) {
            onFailed(
                PhoneValidationError.InvalidCode(
                    RuntimeException(),
                ),
            )
            return
        }

        emitSideEffect(sideEffect = PhoneValidationSideEffect.Loading)

        launch {
            val user = getUserUseCase.getUser()
            val userId = when (user) {
                is UserLogged -> user.userId
                else -> user.uid
            }
            // The phone number comes from the InsertCode model passed in, not from a field of this
            // ViewModel.
            with(insertCodePresentationModel.phoneInputUiModel) {
                val phoneNumberToValidate = "${selectedPrefix.countryCode}${phoneNumber}"
                try {
                    when (val result = validatePhoneNumberUseCase.execute(userId.toString(), phoneNumberToValidate, code)) {
                        is Either.Right -> {
                            // Success is tracked before the side effect is emitted; the ViewModel
                            // emits no new state after validation.
                            phoneValidationTracker.trackPhoneValidationSuccess()
                            emitSideEffect(
                                sideEffect = PhoneValidationSideEffect.PhoneValidatedSuccessfully,
                            )
                        }
                        is Either.Left -> throw result.value
                    }
                } catch (error: CancellationException) {
                    // Rethrown for the same reason as in the code request: cancellation must not
                    // be shown as a failure.
                    throw error
                } catch (error: Throwable) {
                    onFailed(error)
                }
            }
        }
    }

    /**
     * Chooses the tracking event from the method of the last send or resend, not from the screen
     * being shown.
     */
    private fun trackValidateCodeClicked(codeMethod: PhoneValidationCodeMethod) {
        when (codeMethod) {
            PhoneValidationCodeMethod.SMS -> phoneValidationTracker.trackValidateCodeBySMSClicked()
            PhoneValidationCodeMethod.CALL -> phoneValidationTracker.trackValidateCodeByCallClicked()
        }
    }
}

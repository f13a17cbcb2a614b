/*
 * Runs the screen where a user who signed in with a social provider accepts the registration
 * consents. onViewShown must run first: it stores the request model in a lateinit field that every
 * later handler reads, then tracks the view and emits Loaded. onContinuePressed checks the
 * acceptance flag, maps the model to a domain request and calls the use case in a coroutine. A
 * success tracks a sign-up or a sign-in, depending on isNewUser, and navigates back; every failure
 * goes through managerError to tracking and a side effect. Dismissing first shows a not-completed
 * dialog, and closing that dialog then emits a back navigation.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.model.throwable.BadGatewayErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.ConflictErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.EmailNotProvidedThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.InternalServerErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.MethodNotAllowedErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.NotFoundErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.UnauthorizedErrorThrowable
import com.fenlelia.lantevex.account.domain.model.throwable.UnknownErrorThrowable
import com.fenlelia.lantevex.account.domain.usecase.AcceptRegistrationConsentsUseCase
import com.fenlelia.lantevex.account.presentation.mapper.AcceptRegistrationConsentsRequestPresentationDomainMapper
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.tracker.AcceptRegistrationConsentsTracker
import com.fenlelia.lantevex.account.presentation.tracker.AccountTracker
import com.fenlelia.lantevex.account.presentation.tracker.EventType
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.tracking.LogMessageTracker
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

/**
 * The error-state type is Nothing, so this view model never emits an error state. Failures reach
 * the view only as side effects, and the sole success state is Loaded.
 */
class AcceptRegistrationConsentsViewModel constructor(
    private val acceptRegistrationConsentsUseCase: AcceptRegistrationConsentsUseCase,
    private val tracker: AcceptRegistrationConsentsTracker,
    private val acceptRegistrationConsentsRequestPresentationDomainMapper: AcceptRegistrationConsentsRequestPresentationDomainMapper,
    private val accountTracker: AccountTracker,
    private val logMessageTracker: LogMessageTracker
) : BaseViewModel<Nothing, AcceptConsentsSideEffect, AcceptConsentsSuccess>() {

    /**
     * Reading this before onViewShown throws UninitializedPropertyAccessException. A second
     * onViewShown call replaces the stored model for all later handlers.
     */
    private lateinit var acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel

    fun onViewShown(acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel) {
        this.acceptRegistrationConsentsRequestPresentationModel = acceptRegistrationConsentsRequestPresentationModel
        // Only the provider name is tracked here; the flags in the model are read later.
        tracker.trackCompleteRegisterViewed(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider)
        emitSuccess(AcceptConsentsSuccess.Loaded)
    }

    fun onContinuePressed(legalConditionsAccepted: Boolean) {

        // Tracked before the check, so both refused and accepted presses are recorded together
        // with the flag value.
        tracker.trackContinueAcceptConsentsClicked(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider, legalConditionsAccepted)

        // A refused press only shows the warning: no Loading side effect and no coroutine.
        if (!legalConditionsAccepted) {
            emitSideEffect(AcceptConsentsSideEffect.ShowMustAcceptConsentsWarning)
            return
        }

        // Emitted synchronously, before the coroutine starts, so the view shows loading even if
        // the mapping fails at once.
        emitSideEffect(AcceptConsentsSideEffect.Loading)

        launch {
            try {
                // The mapping is inside the try, so an exception from the mapper reaches
                // managerError just like a failed result does.
                val userAcceptRegistrationConsentsRequestDomainModel = acceptRegistrationConsentsRequestPresentationDomainMapper.map(acceptRegistrationConsentsRequestPresentationModel)
                when (val result = acceptRegistrationConsentsUseCase.acceptConsents(userAcceptRegistrationConsentsRequestDomainModel)) {
                    is Either.Right -> {
                        val userLogged = result.value
                        // isNewUser chooses between the sign-up and the sign-in event. Both events
                        // get the userId and userName of the returned user.
                        if (acceptRegistrationConsentsRequestPresentationModel.isNewUser) {
                            tracker.trackSocialAuthSignedUpSuccess(
                                userLogged.userId,
                                userLogged.userName,
                                acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider
                            )
                        } else {
                            tracker.trackSocialAuthSignedInSuccess(
                                userLogged.userId,
                                userLogged.userName,
                                acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider
                            )
                        }
                        // Navigation happens only after the success event is tracked.
                        emitSideEffect(AcceptConsentsSideEffect.GoBackFromAuthSuccess)
                    }
                    // A failed result is rethrown so it goes through the same error handling
                    is Either.Left -> throw result.value
                }
            } catch (cancellation: CancellationException) {
                // Catching Throwable would otherwise swallow cancellation and report a cancelled
                // request as a server error. Rethrowing it lets the coroutine end normally.
                throw cancellation
            } catch (e: Throwable) {
                managerError(e)
            }
        }
    }

    /**
     * The missing-email case emits its own side effect. Every other error emits a server error.
     * Unlisted errors also send a debug message with the cause and the provider.
     */
    private fun managerError(error: Throwable) {
        // Each listed HTTP error type is tracked with EventType.SocialSignedUp, whatever isNewUser
        // says.
        when (error) {
            is EmailNotProvidedThrowable -> {
                tracker.trackEmailNotProvidedThrowable()
                emitSideEffect(AcceptConsentsSideEffect.ShowFacebookEmailError)
            }
            is BadGatewayErrorThrowable ->
                accountTracker.trackBadGatewayErrorThrowable(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider, EventType.SocialSignedUp)
            is InternalServerErrorThrowable ->
                accountTracker.trackInternalServerErrorThrowable(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider, EventType.SocialSignedUp)
            is MethodNotAllowedErrorThrowable ->
                accountTracker.trackMethodNotAllowedErrorThrowable(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider, EventType.SocialSignedUp)
            is NotFoundErrorThrowable ->
                accountTracker.trackNotFoundErrorThrowable(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider, EventType.SocialSignedUp)
            is ConflictErrorThrowable ->
                accountTracker.trackConflictErrorThrowable(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider, EventType.SocialSignedUp)
            is UnauthorizedErrorThrowable ->
                accountTracker.trackUnauthorizedErrorThrowable(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider, EventType.SocialSignedUp)
            is UnknownErrorThrowable ->
                accountTracker.trackUnknownErrorThrowable(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider, EventType.SocialSignedUp)
            else -> {
                // Only errors outside the listed types reach this line. They are also tracked as a
                // social server error together with isNewUser.
                logMessageTracker.trackDebugMessage("Error in Continue Complete Register (CompleteRegisterPresenter): $error, cause: ${error.cause}, provider: ${acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider}")
                tracker.trackSocialAuthServerError(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider, acceptRegistrationConsentsRequestPresentationModel.isNewUser)
            }
        }
        if (error !is EmailNotProvidedThrowable) emitSideEffect(AcceptConsentsSideEffect.ServerError)
        // Logged for every error, the missing-email case included.
        Timber.e(error, "Could not accept consents")
    }

    fun onDismissAcceptConsentsClicked() {
        // This is the first step of dismissing: it only asks for the not-completed dialog.
        emitSideEffect(AcceptConsentsSideEffect.ShowRegisterNotCompleted)
    }

    fun onRegisterNotCompletedDialogDismissed() {
        // This is the second step: closing that dialog emits the back navigation.
        emitSideEffect(AcceptConsentsSideEffect.GoBack)
    }

    fun onViewDismissed() {
        // Nothing is emitted here; both tracking calls read the stored model, so onViewShown must
        // have run first.
        tracker.trackAcceptConsentsDismissed(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider)
        tracker.trackNeedAcceptConsentsError(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider, acceptRegistrationConsentsRequestPresentationModel.isNewUser)
    }
}

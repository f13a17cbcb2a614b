/*
 * Runs the screen where a social-login user must accept legal consents to finish registering.
 * onLoad stores the request model that the later handlers read. onContinuePressed checks the
 * consent flag, then maps that model to a domain request and sends it through the use case inside
 * a coroutine. A successful result is tracked as sign-up or sign-in before the view goes back,
 * while any failure is routed to managerError for type-specific tracking and logging. The dismiss
 * handlers chain a confirmation dialog and then navigation back.
 */
package com.zalsafen.lantevex.account.completeregister.view.presenter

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
import com.zalsafen.lantevex.account.completeregister.view.ui.CompleteRegisterView
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.tracking.LogMessageTracker
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

class CompleteRegisterPresenter(
    private val acceptRegistrationConsentsUseCase: AcceptRegistrationConsentsUseCase,
    private val tracker: AcceptRegistrationConsentsTracker,
    private val acceptRegistrationConsentsRequestPresentationDomainMapper: AcceptRegistrationConsentsRequestPresentationDomainMapper,
    private val accountTracker: AccountTracker,
    private val logMessageTracker: LogMessageTracker
) : BaseCoroutinesPresenter<CompleteRegisterView>() {

    /**
     * Set only by onLoad and read by every tracking call and by the request mapping, so calling
     * onViewShown, onContinuePressed or onViewDismissed before onLoad throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel

    fun onLoad(acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel) {
        // The view property is read once into a local; with no view attached, the loading call is
        // skipped but the model is still stored.
        val view = view
        view?.setLoading(false)
        this.acceptRegistrationConsentsRequestPresentationModel = acceptRegistrationConsentsRequestPresentationModel
    }

    fun onViewShown() {
        tracker.trackCompleteRegisterViewed(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider)
    }

    fun onContinuePressed(legalConditionsAccepted: Boolean) {
        // With no view attached, nothing is tracked or sent; the captured currentView is the one
        // the coroutine updates on success.
        val currentView = view ?: return
        // The click is tracked before validation, so both accepted and rejected presses are
        // recorded along with the flag.
        tracker.trackContinueAcceptConsentsClicked(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider, legalConditionsAccepted)
        // Unaccepted consents end here: a warning is shown, loading is never turned on and no
        // request is made.
        if (!legalConditionsAccepted) {
            currentView.showMustAcceptConsentsWarning()
            return
        }
        currentView.setLoading(true)
        // launch comes from BaseCoroutinesPresenter, so the request runs in that presenter's
        // coroutine scope.
        launch {
            try {
                val acceptRegistrationConsentsRequestDomainModel = acceptRegistrationConsentsRequestPresentationDomainMapper.map(
                    acceptRegistrationConsentsRequestPresentationModel
                )
                // Right carries a value with userId and userName; Left carries a throwable that is
                // rethrown so the catch below handles it the same way as exceptions from the
                // mapper or the use case.
                when (val acceptConsentsResult = acceptRegistrationConsentsUseCase.acceptConsents(acceptRegistrationConsentsRequestDomainModel)) {
                    is Either.Right -> {
                        currentView.setLoading(false)
                        // isNewUser picks the event: true tracks sign-up, false tracks sign-in,
                        // both with the same id, name and provider.
                        if (acceptRegistrationConsentsRequestPresentationModel.isNewUser) {
                            tracker.trackSocialAuthSignedUpSuccess(
                                acceptConsentsResult.value.userId,
                                acceptConsentsResult.value.userName,
                                acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider
                            )
                        } else {
                            tracker.trackSocialAuthSignedInSuccess(
                                acceptConsentsResult.value.userId,
                                acceptConsentsResult.value.userName,
                                acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider
                            )
                        }
                        currentView.goBackFromAuthSuccess()
                    }
                    is Either.Left -> throw acceptConsentsResult.value
                }
            } catch (cancellation: CancellationException) {
                // Cancellation is rethrown so that cancelling the scope is not reported by the
                // generic catch as a failed request.
                throw cancellation
            } catch (throwable: Throwable) {
                managerError(throwable)
            }
        }
    }

    /**
     * Uses the presenter's current view, not the captured one, so the UI calls are skipped if the
     * view has been detached by the time the error arrives.
     */
    private fun managerError(throwable: Throwable) {
        view?.setLoading(false)
        // Only EmailNotProvidedThrowable shows an error to the user; the other listed types are
        // only tracked, all with EventType.SocialSignedUp whatever isNewUser holds.
        when (throwable) {
            is EmailNotProvidedThrowable -> {
                tracker.trackEmailNotProvidedThrowable()
                view?.showFacebookEmailError()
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
                // Any throwable not matched above is sent to the debug log with its cause and
                // provider, and to the server-error event, which also receives isNewUser.
                logMessageTracker.trackDebugMessage("Error in Continue Complete Register (CompleteRegisterPresenter): $throwable, cause: ${throwable.cause}, provider: ${acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider}")
                tracker.trackSocialAuthServerError(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider, acceptRegistrationConsentsRequestPresentationModel.isNewUser)
            }
        }

        // Runs for every error type, after the type-specific tracking.
        Timber.e(throwable, "Could not accept consents")
    }

    fun onDismissAcceptConsentsClicked() {
        // Dismissing does not leave at once; the dialog comes first, and leaving happens only when
        // it is dismissed.
        view?.showRegisterNotCompletedDialog()
    }

    fun onRegisterNotCompletedDialogDismissed() {
        view?.goBack()
    }

    fun onViewDismissed() {
        // Each dismissal records two events, the dismissal itself and a need-to-accept error, both
        // reading the stored model.
        tracker.trackAcceptConsentsDismissed(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider)
        tracker.trackNeedAcceptConsentsError(acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider, acceptRegistrationConsentsRequestPresentationModel.isNewUser)
    }
}

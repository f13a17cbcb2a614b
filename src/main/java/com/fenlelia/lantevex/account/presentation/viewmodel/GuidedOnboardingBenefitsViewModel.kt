/*
 * Drives the guided onboarding benefits screen. When the view is shown, it emits a state holding
 * three benefits chosen by user type, then starts an automatic login in a coroutine. That login
 * fetches stored credentials through the retrieve use case and sends them to the login service.
 * Each outcome becomes tracking calls and side effects: consent acceptance, a credential error or
 * success. Button handlers mostly record tracking events, while skip and the logged-in handler
 * route through the navigator, and results reach the view only through emitSuccess and
 * emitSideEffect.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import arrow.core.Either

import com.fenlelia.lantevex.account.domain.model.AutoLoginCredentialsDomainModel
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.fenlelia.lantevex.account.domain.model.throwable.InvalidLoginOrPasswordThrowable
import com.fenlelia.lantevex.account.domain.usecase.LoginServiceApplication
import com.fenlelia.lantevex.account.domain.usecase.RetrieveAutoLoginAccountUseCase
import com.fenlelia.lantevex.account.presentation.R
import com.fenlelia.lantevex.account.presentation.model.GuidedOnboardingBenefitsUiModel
import com.fenlelia.lantevex.account.presentation.model.GuidedOnboardingUserType
import com.fenlelia.lantevex.account.presentation.tracker.GuidedOnboardingBenefitsTracker
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.account.data.repository.exception.AccountPendingRegistrationException
import com.zalsafen.lantevex.base.ui.compose.view.model.TitleDescriptionWithIllustrationUiModel
import com.zalsafen.lantevex.navigation.account.guidedonboarding.GuidedOnboardingBenefitsNavigator
import com.zalsafen.lantevex.tracking.model.EventUser

import timber.log.Timber

/**
 * State is either BenefitsPublisher or BenefitsSeeker; side effects carry navigation requests and
 * login outcomes to the view.
 */
class GuidedOnboardingBenefitsViewModel(
    private val guidedOnboardingBenefitsNavigator: GuidedOnboardingBenefitsNavigator,
    private val stringProvider: StringProvider,
    private val tracker: GuidedOnboardingBenefitsTracker,
    private val retrieveAutoLoginAccountUseCase: RetrieveAutoLoginAccountUseCase,
    private val loginServiceApplication: LoginServiceApplication
) : BaseViewModel<Nothing, GuidedOnboardingBenefitsSideEffect, GuidedOnboardingBenefitsState>() {

    /**
     * Any user type other than Publisher falls into the seeker branch, so a new user type would
     * show seeker content. Content is emitted before auto-login starts, so the screen never waits
     * on login, and each call launches another auto-login attempt.
     */
    fun onViewShown(userType: GuidedOnboardingUserType) {
        emitSuccess(
            if (userType == GuidedOnboardingUserType.Publisher) {
                GuidedOnboardingBenefitsState.BenefitsPublisher(getBenefitsPublisher())
            } else {
                GuidedOnboardingBenefitsState.BenefitsSeeker(getBenefitsSeeker())
            }
        )

        // Runs after the state has been emitted; failures inside are caught in doAutoLogin, so
        // they never replace the shown content.
        launch {
            doAutoLogin()
        }
    }

    /**
     * Only emits a side effect; the view decides how to go back.
     */
    fun onNavigateUpPressed() {
        emitSideEffect(GuidedOnboardingBenefitsSideEffect.NavigateUp)
    }

    /**
     * This and the Google and Facebook handlers only record a tracking event for the given user
     * type; no login or navigation starts here.
     */
    fun onContinueWithEmailPressed(userType: GuidedOnboardingUserType) {
        tracker.trackContinueWithEmail(userType)
    }

    fun onContinueWithGooglePressed(userType: GuidedOnboardingUserType) {
        tracker.trackContinueWithGoogle(userType)
    }

    fun onContinueWithFacebookPressed(userType: GuidedOnboardingUserType) {
        tracker.trackContinueWithFacebook(userType)
    }

    /**
     * Tracks first, then asks the navigator for home, and only then emits Close so the view can
     * close this screen.
     */
    fun onSkipButtonPressed(userType: GuidedOnboardingUserType) {
        tracker.trackSkip(userType)
        guidedOnboardingBenefitsNavigator.goToHome()
        emitSideEffect(GuidedOnboardingBenefitsSideEffect.Close)
    }

    /**
     * Emits the Google-named success side effect without checking any provider; onSignInError
     * below likewise always emits GoogleSignInError.
     */
    fun onSocialLoggedIn() {
        emitSideEffect(GuidedOnboardingBenefitsSideEffect.GoogleSignInSuccess)
    }

    fun onSignInError() {
        emitSideEffect(GuidedOnboardingBenefitsSideEffect.GoogleSignInError)
    }

    /**
     * Publishers are sent to ad insertion; every other user type goes home.
     */
    fun onUserLoggedIn(userType: GuidedOnboardingUserType) {
        if (userType == GuidedOnboardingUserType.Publisher) {
            guidedOnboardingBenefitsNavigator.goToAdInsertion()
        } else {
            guidedOnboardingBenefitsNavigator.goToHome()
        }
    }

    /**
     * Builds the seeker content: a title plus three entries (favorites, demands, discard), each
     * pairing a drawable with title and body text resolved through stringProvider on every call.
     */
    private fun getBenefitsSeeker(): GuidedOnboardingBenefitsUiModel {
        return GuidedOnboardingBenefitsUiModel(
            GuidedOnboardingUserType.Seeker,
            title = stringProvider.getString(R.string.guided_onboarding_benefits_seeker_title),
            benefits = listOf(
                TitleDescriptionWithIllustrationUiModel(
                    illustration = R.drawable.ic_onboarding_benefits_favites,
                    title = stringProvider.getString(R.string.guided_onboarding_benefits_favorites_title),
                    description = stringProvider.getString(R.string.guided_onboarding_benefits_favorites_body),
                ),
                TitleDescriptionWithIllustrationUiModel(
                    illustration = R.drawable.ic_onboarding_benefits_demands,
                    title = stringProvider.getString(R.string.guided_onboarding_benefits_demands_title),
                    description = stringProvider.getString(R.string.guided_onboarding_benefits_demands_body),
                ),
                TitleDescriptionWithIllustrationUiModel(
                    illustration = R.drawable.ic_onboarding_benefits_discard,
                    title = stringProvider.getString(R.string.guided_onboarding_benefits_discard_title),
                    description = stringProvider.getString(R.string.guided_onboarding_benefits_discard_body),
                ),
            ),
        )
    }

    /**
     * Publisher counterpart of getBenefitsSeeker, with the same three-entry shape for diffusion,
     * free ads and chat.
     */
    private fun getBenefitsPublisher(): GuidedOnboardingBenefitsUiModel {
        return GuidedOnboardingBenefitsUiModel(
            GuidedOnboardingUserType.Publisher,
            title = stringProvider.getString(R.string.guided_onboarding_benefits_publisher_title),
            benefits = listOf(
                TitleDescriptionWithIllustrationUiModel(
                    illustration = R.drawable.ic_onboarding_benefits_difusion,
                    title = stringProvider.getString(R.string.guided_onboarding_benefits_difusion_title),
                    description = stringProvider.getString(R.string.guided_onboarding_benefits_difusion_body),
                ),
                TitleDescriptionWithIllustrationUiModel(
                    illustration = R.drawable.ic_onboarding_benefits_free_ads,
                    title = stringProvider.getString(R.string.guided_onboarding_benefits_free_ads_title),
                    description = stringProvider.getString(R.string.guided_onboarding_benefits_free_ads_body),
                ),
                TitleDescriptionWithIllustrationUiModel(
                    illustration = R.drawable.ic_onboarding_benefits_chat,
                    title = stringProvider.getString(R.string.guided_onboarding_benefits_chat_title),
                    description = stringProvider.getString(R.string.guided_onboarding_benefits_chat_body),
                ),
            ),
        )
    }

    /**
     * Ok credentials go on to doLogin. Error is rethrown as an IllegalStateException with its
     * message, so it ends in the same log as exceptions from the use case or doLogin. The other
     * four results end with no state, side effect or log.
     */
    private suspend fun doAutoLogin() {
        try {
            when (val autoLoginResult = retrieveAutoLoginAccountUseCase.execute()) {
                is LoadAccountResultDomainModel.Ok -> {
                    // The stored credentials are sent through the regular login service;
                    // doLogin emits AutoLoginSuccess only when that login succeeds.
                    doLogin(autoLoginResult.account)
                }

                is LoadAccountResultDomainModel.Error -> throw IllegalStateException(autoLoginResult.message)
                is LoadAccountResultDomainModel.AccountSelectorShown,
                LoadAccountResultDomainModel.ActivityDetached,
                LoadAccountResultDomainModel.CanceledByUser,
                LoadAccountResultDomainModel.MultipleSelectionAccountNotAvailable -> {}
            }
        } catch (exception: Exception) {
            // Exceptions are only logged; no side effect is emitted, so the view stays on the
            // benefits content.
            onFailedToAutoLoginBySmartLock(exception)
        }
    }

    /**
     * Maps the login service's Either. A Left pending-registration error leads to consent
     * acceptance, a Left invalid-credentials error leads to a credential error carrying the stored
     * email, and any other Left is only tracked. A Right is tracked as a One Tap sign-in and then
     * reported as AutoLoginSuccess.
     */
    private suspend fun doLogin(autoLoginCredentialsDomainModel: AutoLoginCredentialsDomainModel) {
        when (val either = loginServiceApplication.doLogin(
            email = autoLoginCredentialsDomainModel.email,
            password = autoLoginCredentialsDomainModel.password,
        )) {
            is Either.Left -> {
                when (val error = either.value) {
                    is AccountPendingRegistrationException -> {
                        // Carries uid, regToken, the GOOGLE_ONE_TAP provider name and isNewUser so
                        // the view can continue registration; here the side effect is emitted
                        // before tracking, unlike the next branch.
                        emitSideEffect(
                            GuidedOnboardingBenefitsSideEffect.NeedAcceptConsents(
                                error.uid,
                                error.regToken,
                                SocialLoginProvider.GOOGLE_ONE_TAP.providerName,
                                error.isNewUser
                            )
                        )
                        tracker.trackLoginWithGoogleOneTapFailed(EventUser.SignedIn.Social.ErrorReason.NEED_ACCEPT_CONSENTS)
                    }
                    is InvalidLoginOrPasswordThrowable -> {
                        // Tracking runs first, then the side effect with the email taken from the
                        // stored credentials, not from the error.
                        tracker.trackLoginWithGoogleOneTapFailed(EventUser.SignedIn.Social.ErrorReason.PASSWORD_OR_EMAIL)
                        emitSideEffect(GuidedOnboardingBenefitsSideEffect.ShowCredentialManagerError(autoLoginCredentialsDomainModel.email))
                    }
                    else -> tracker.trackLoginWithGoogleOneTapFailed(EventUser.SignedIn.Social.ErrorReason.GOOGLE_ONE_TAP_CREDENTIALS)
                }
            }

            is Either.Right -> {
                // The account's userName is what gets reported as the user email.
                tracker.trackGoogleOneTapUserSignedIn(
                    userId = either.value.userId,
                    userEmail = either.value.userName
                )
                onLoggedInBySmartLock()
            }
        }
    }

    /**
     * Reached only from the Right branch of doLogin; logs at info level and tells the view the
     * automatic login succeeded.
     */
    private fun onLoggedInBySmartLock() {
        Timber.i("User auto logged")
        emitSideEffect(GuidedOnboardingBenefitsSideEffect.AutoLoginSuccess)
    }

    /**
     * Logs at error level with the throwable attached; nothing is emitted and no tracking happens.
     */
    private fun onFailedToAutoLoginBySmartLock(throwable: Throwable) {
        Timber.e(throwable, "Error retrieving account from SmartLock")
    }

    /**
     * Forwards the email unchanged to the navigator, with no tracking or side effect.
     */
    fun onNavigateToChangePassword(email:String) {
        guidedOnboardingBenefitsNavigator.goToChangePassword(email)
    }
}

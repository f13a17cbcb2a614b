/*
 * Drives the guided onboarding benefits screen by emitting a publisher or seeker benefits list as
 * success state, then trying a background auto-login with stored credentials. User actions either
 * emit side effects for the screen (navigate up, close, accept consents) or call the navigator and
 * auth router directly. The auto-login goes from the retrieval use case through the login service,
 * and the tracker records each outcome while Timber logs success or failure. State is only emitted
 * by onViewShown, and each call to it starts another auto-login attempt.
 */
package com.zalsafen.lantevex.account.guidedonboarding.viewmodel

import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.account.data.repository.exception.AccountPendingRegistrationException
import com.fenlelia.lantevex.account.domain.model.AutoLoginCredentialsDomainModel
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.zalsafen.lantevex.account.domain.usecase.LoginServiceApplication
import com.fenlelia.lantevex.account.domain.usecase.RetrieveAutoLoginAccountUseCase
import com.zalsafen.lantevex.account.guidedonboarding.model.GuidedOnboardingBenefitsUiModel
import com.zalsafen.lantevex.account.guidedonboarding.model.GuidedOnboardingUserType
import com.zalsafen.lantevex.account.guidedonboarding.tracker.GuidedOnboardingBenefitsTracker
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.base.ui.compose.view.model.TitleDescriptionWithIllustrationUiModel
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.guidedonboarding.GuidedOnboardingBenefitsNavigator
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Social.ErrorReason
import timber.log.Timber

/**
 * The first type argument is Nothing, so this view model uses only side effects and state.
 */
class GuidedOnboardingBenefitsViewModel(
    private val guidedOnboardingBenefitsNavigator: GuidedOnboardingBenefitsNavigator,
    private val authRouter: AuthRouter,
    private val stringProvider: StringProvider,
    private val tracker: GuidedOnboardingBenefitsTracker,
    private val retrieveAutoLoginAccountUseCase: RetrieveAutoLoginAccountUseCase,
    private val loginServiceApplication: LoginServiceApplication
) : BaseViewModel<Nothing, GuidedOnboardingBenefitsSideEffect, GuidedOnboardingBenefitsState>() {

    /**
     * The state is emitted before the auto-login is launched, so the benefits render without
     * waiting on login.
     */
    fun onViewShown(userType: GuidedOnboardingUserType) {
        emitSuccess(
            if (userType == GuidedOnboardingUserType.Publisher) {
                GuidedOnboardingBenefitsState.BenefitsPublisher(getBenefitsPublisher())
            } else {
                GuidedOnboardingBenefitsState.BenefitsSeeker(getBenefitsSeeker())
            }
        )
        // The attempt runs in a coroutine, so onViewShown returns straight after emitting the
        // state.
        launch { doAutoLogin() }
    }

    fun onNavigateUpPressed() {
        emitSideEffect(GuidedOnboardingBenefitsSideEffect.NavigateUp)
    }

    /**
     * The tap is tracked before the auth router opens the login flow.
     */
    fun onContinueWithEmailPressed(userType: GuidedOnboardingUserType) {
        tracker.trackContinueWithEmail(userType)
        authRouter.showLogin()
    }

    /**
     * The tap is tracked and home is opened first; then Close is emitted so the screen can dismiss
     * itself.
     */
    fun onSkipButtonPressed(userType: GuidedOnboardingUserType) {
        tracker.trackSkip(userType)
        guidedOnboardingBenefitsNavigator.goToHome()
        emitSideEffect(GuidedOnboardingBenefitsSideEffect.Close)
    }

    /**
     * Publishers continue to ad insertion after login, while any other user type goes home.
     */
    fun onUserLoggedIn(userType: GuidedOnboardingUserType) {
        if (userType == GuidedOnboardingUserType.Publisher) {
            guidedOnboardingBenefitsNavigator.goToAdInsertion()
        } else {
            guidedOnboardingBenefitsNavigator.goToHome()
        }
    }

    /**
     * Builds three seeker benefits, each an illustration with a title and body. The strings are
     * resolved through stringProvider at build time, so the emitted state holds finished text.
     */
    private fun getBenefitsSeeker(): GuidedOnboardingBenefitsUiModel {
        return GuidedOnboardingBenefitsUiModel(
            userType = GuidedOnboardingUserType.Seeker,
            title = stringProvider.getString(R.string.guided_onboarding_benefits_seeker_title),
            benefits = listOf(
                TitleDescriptionWithIllustrationUiModel(
                    R.drawable.ic_onboarding_benefits_favites,
                    stringProvider.getString(R.string.guided_onboarding_benefits_favorites_title),
                    stringProvider.getString(R.string.guided_onboarding_benefits_favorites_body)
                ),
                TitleDescriptionWithIllustrationUiModel(
                    R.drawable.ic_onboarding_benefits_demands,
                    stringProvider.getString(R.string.guided_onboarding_benefits_demands_title),
                    stringProvider.getString(R.string.guided_onboarding_benefits_demands_body)
                ),
                TitleDescriptionWithIllustrationUiModel(
                    R.drawable.ic_onboarding_benefits_discard,
                    stringProvider.getString(R.string.guided_onboarding_benefits_discard_title),
                    stringProvider.getString(R.string.guided_onboarding_benefits_discard_body)
                )
            )
        )
    }

    /**
     * Mirrors the seeker builder with the publisher title and three publisher benefits.
     */
    private fun getBenefitsPublisher(): GuidedOnboardingBenefitsUiModel {
        return GuidedOnboardingBenefitsUiModel(
            userType = GuidedOnboardingUserType.Publisher,
            title = stringProvider.getString(R.string.guided_onboarding_benefits_publisher_title),
            benefits = listOf(
                TitleDescriptionWithIllustrationUiModel(
                    R.drawable.ic_onboarding_benefits_difusion,
                    stringProvider.getString(R.string.guided_onboarding_benefits_difusion_title),
                    stringProvider.getString(R.string.guided_onboarding_benefits_difusion_body)
                ),
                TitleDescriptionWithIllustrationUiModel(
                    R.drawable.ic_onboarding_benefits_free_ads,
                    stringProvider.getString(R.string.guided_onboarding_benefits_free_ads_title),
                    stringProvider.getString(R.string.guided_onboarding_benefits_free_ads_body)
                ),
                TitleDescriptionWithIllustrationUiModel(
                    R.drawable.ic_onboarding_benefits_chat,
                    stringProvider.getString(R.string.guided_onboarding_benefits_chat_title),
                    stringProvider.getString(R.string.guided_onboarding_benefits_chat_body)
                )
            )
        )
    }

    /**
     * An Ok result logs in with the stored account. An Error result calls error(message), which
     * throws IllegalStateException; the catch below then logs it as a failure. Any other result
     * returns silently with no log. Failures from doLogin are folded into tracking rather than
     * thrown, so they still reach the success log.
     */
    private suspend fun doAutoLogin() {
        try {
            when (val accountResult: LoadAccountResultDomainModel = retrieveAutoLoginAccountUseCase.execute()) {
                is LoadAccountResultDomainModel.Ok -> doLogin(accountResult.account)
                is LoadAccountResultDomainModel.Error -> error(accountResult.message)
                else -> return
            }

            onLoggedInBySmartLock()
        } catch (e: Exception) {
            onFailedToAutoLoginBySmartLock(e)
        }
    }

    private suspend fun doLogin(autoLoginCredentialsDomainModel: AutoLoginCredentialsDomainModel) {
        val email = autoLoginCredentialsDomainModel.email
        val password = autoLoginCredentialsDomainModel.password

        // A Left result that is a pending registration emits NeedAcceptConsents with the uid,
        // registration token, Google One Tap provider name and new-user flag, then tracks the
        // consent reason. Any other Left result is tracked as a credentials failure. A Right
        // result tracks the sign-in with the user id and name.
        loginServiceApplication.doLogin(email, password, false).fold(
            ifLeft = {
                when (it) {
                    is AccountPendingRegistrationException -> {
                        // The side effect carries the registration data the screen needs to
                        // continue to consent acceptance.
                        emitSideEffect(
                            GuidedOnboardingBenefitsSideEffect.NeedAcceptConsents(
                                it.uid,
                                it.regToken,
                                SocialLoginProvider.GOOGLE_ONE_TAP.providerName,
                                it.isNewUser
                            )
                        )
                        tracker.trackLoginWithGoogleOneTapFailed(ErrorReason.NEED_ACCEPT_CONSENTS)
                    }
                    else -> {
                        tracker.trackLoginWithGoogleOneTapFailed(ErrorReason.GOOGLE_ONE_TAP_CREDENTIALS)
                    }
                }
            },
            ifRight = { tracker.trackGoogleOneTapUserSignedIn(it.userId, it.userName) }
        )
    }

    /**
     * Only writes an info log; it triggers no navigation or state change.
     */
    private fun onLoggedInBySmartLock() {
        Timber.i("User auto logged")
    }

    /**
     * Only logs the throwable; the screen keeps its benefits state and the user can still continue
     * manually.
     */
    private fun onFailedToAutoLoginBySmartLock(throwable: Throwable) {
        Timber.e(throwable, "Error retrieving account from SmartLock")
    }
}

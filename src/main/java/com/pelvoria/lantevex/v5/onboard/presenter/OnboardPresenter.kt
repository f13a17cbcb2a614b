/*
 * Runs a three-slide onboarding carousel and a background smart-lock login attempt. When the view
 * is shown, the presenter builds the Search, SavedSearch and Messaging slides from string and
 * drawable resources and passes them to the view, then asks for stored credentials and logs in
 * with them. Slide buttons either advance the view or end onboarding, and ending onboarding checks
 * login state to pick the home screen or the onboarding finish screen. Login outcomes are tracked
 * or logged and are never shown to the view.
 */
package com.pelvoria.lantevex.v5.onboard.presenter

import androidx.annotation.VisibleForTesting
import com.pelvoria.lantevex.v5.onboard.R
import com.pelvoria.lantevex.v5.onboard.tracker.OnboardTracker
import com.pelvoria.lantevex.v5.onboard.view.OnboardView
import com.pelvoria.lantevex.v5.onboard.view.model.OnboardSlideViewModel
import com.pelvoria.lantevex.v5.onboard.view.model.OnboardSlideViewModel.SlideButton
import com.pelvoria.lantevex.v5.onboard.view.model.OnboardSlideViewModel.SlideButton.Action
import com.pelvoria.lantevex.v5.onboard.view.model.OnboardSlideViewModel.SlideType
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.fenlelia.lantevex.account.domain.model.AutoLoginCredentialsDomainModel
import com.zalsafen.lantevex.account.domain.usecase.LoginServiceApplication
import com.zalsafen.lantevex.account.domain.usecase.RetrieveSmartLockAccountUseCase
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.navigation.onboard.OnboardNavigator
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import timber.log.Timber

/**
 * Holds no mutable state of its own; the only state it reads is the attached view, which may be
 * null.
 */
class OnboardPresenter(
    private val stringProvider: StringProvider,
    private val navigator: OnboardNavigator,
    private val tracker: OnboardTracker,
    private val retrieveSmartLockAccountUseCase: RetrieveSmartLockAccountUseCase,
    private val loginServiceApplication: LoginServiceApplication,
    private val isUserLoggedUseCase: IsUserLoggedUseCase
) : BaseCoroutinesPresenter<OnboardView>() {

    fun onViewShown() {
        // The view is checked inside the coroutine, so if it has been detached by then, neither
        // the slides nor the auto-login run.
        launch {
            view?.let {
                it.showSlides(buildSlides())
                // Runs after showSlides, so the carousel is already on screen while credentials
                // are being fetched.
                doAutoLogin()
            }
        }
    }

    private suspend fun doAutoLogin() {
        try {
            val loadAccountResultDomainModel = retrieveSmartLockAccountUseCase.execute(false)
            // Only Ok leads to a login; the selector, detach, cancel and multiple-account cases
            // end the attempt quietly.
            when (loadAccountResultDomainModel) {
                is LoadAccountResultDomainModel.Ok -> {
                    doLogin(loadAccountResultDomainModel.account)
                    onLoggedInBySmartLock()
                }
                is LoadAccountResultDomainModel.Error -> throw IllegalStateException(loadAccountResultDomainModel.message)
                is LoadAccountResultDomainModel.AccountSelectorShown,
                LoadAccountResultDomainModel.ActivityDetached,
                LoadAccountResultDomainModel.CanceledByUser -> Unit
                // An Error result is turned into an exception so it reaches the same catch, and
                // the same log, as any failure thrown by the use case or the login.
                LoadAccountResultDomainModel.MultipleSelectionAccountNotAvailable -> Unit
            }
        } catch (t: Exception) {
            onFailedToAutoLoginBySmartLock(t)
        }
    }

    @VisibleForTesting
    internal suspend fun doLogin(smartLockAccountDomainModel: AutoLoginCredentialsDomainModel) {
        // Login failure is consumed here: it is logged and tracked as a smart-lock error instead
        // of being rethrown, so callers still continue with onLoggedInBySmartLock.
        loginServiceApplication.doLogin(smartLockAccountDomainModel.email, smartLockAccountDomainModel.password).fold(
            { t ->
                Timber.e(t, "Error doing login with SmartLockCredentials")
                tracker.trackUserSignedInSmartLockError()
            },
            {
                // On success, the user id and name from the login result go to the sign-in
                // tracking event.
                tracker.trackUserSignedIn(it.userId, it.userName)
            }
        )
    }

    /**
     * Entry point for credentials picked outside the automatic flow; it shares doLogin and the
     * success and failure hooks with doAutoLogin.
     */
    fun onCredentialToLoginChosen(smartLockAccountDomainModel: AutoLoginCredentialsDomainModel) {
        launch {
            Timber.i("Credentials chosen")
            // An empty password stops here without a login attempt and without calling the failure
            // hook, so only a warning is logged.
            if (smartLockAccountDomainModel.password.isEmpty()) {
                Timber.w("Chosen account doesn't have a password. Will do nothing")
                return@launch
            }
            try {
                doLogin(smartLockAccountDomainModel)
                onLoggedInBySmartLock()
            } catch (t: Exception) {
                onFailedToAutoLoginBySmartLock(t)
            }
        }
    }

    /**
     * Success hook shared by both login paths; it only writes a log line.
     */
    @VisibleForTesting
    internal fun onLoggedInBySmartLock() {
        Timber.i("User auto logged")
    }

    /**
     * Failure hook shared by both login paths; it only writes an error log.
     */
    @VisibleForTesting
    internal fun onFailedToAutoLoginBySmartLock(throwable: Throwable) {
        Timber.e(throwable, "Error retrieving account from SmartLock")
    }

    /**
     * Skip and Start both end onboarding through the same suspend path, while Next only moves the
     * carousel.
     */
    fun onButtonPressed(action: Action) {
        launch {
            when (action) {
                Action.Skip -> onSkipPressed()
                Action.Next -> onNextPressed()
                Action.Start -> onStartPressed()
            }
        }
    }

    /**
     * Runs synchronously, with no coroutine, and maps each slide type one to one onto its tracking
     * screen.
     */
    fun onSlideShown(slide: SlideType) {
        val track = when (slide) {
            SlideType.Search -> Screen.OnboardViewed.Slide.Search
            SlideType.SavedSearch -> Screen.OnboardViewed.Slide.SavedSearch
            SlideType.Messaging -> Screen.OnboardViewed.Slide.Messaging
        }
        tracker.trackSlideShown(track)
    }

    /**
     * If the view is detached, the press is ignored.
     */
    @VisibleForTesting
    internal fun onNextPressed() {
        view?.showNextSlide()
    }

    @VisibleForTesting
    internal suspend fun onStartPressed() {
        goToOnboardFinish()
    }

    @VisibleForTesting
    internal suspend fun onSkipPressed() {
        goToOnboardFinish()
    }

    /**
     * A failed login-state check falls back to the onboarding finish screen, the same result as a
     * user who is not logged in.
     */
    private suspend fun goToOnboardFinish() {
        try {
            if (isUserLoggedUseCase.userIsLogged()) {
                navigator.goHome()
            } else {
                navigator.goToOnboardFinish()
            }
        } catch (t: Exception) {
            Timber.e(t, "Could not check for user login state")
            navigator.goToOnboardFinish()
        }
    }

    /**
     * With index 2 the view steps back to slide 1. With index 0 navigation goes back. With no view
     * attached, neither happens.
     */
    fun onBackPressed(currentSlideIndex: Int) {
        view?.run {
            if (currentSlideIndex > 0) {
                showPreviousSlide()
            } else {
                navigator.goBack()
            }
        }
    }

    /**
     * This order sets the slide indices used by onBackPressed: Search is 0, SavedSearch is 1 and
     * Messaging is 2.
     */
    private fun buildSlides(): List<OnboardSlideViewModel> {
        return listOf(
            buildSearchSlide(),
            buildSavedSearchSlide(),
            buildMessagingSlide()
        )
    }

    /**
     * The final slide has no left button, so Skip is not offered there, and its right button sends
     * Start instead of Next.
     */
    private fun buildMessagingSlide(): OnboardSlideViewModel {
        return OnboardSlideViewModel(
            type = SlideType.Messaging,
            title = stringProvider.getString(R.string.onboard_slide_messaging_title),
            subtitle = stringProvider.getString(R.string.onboard_slide_messaging_subtitle),
            image = OnboardSlideViewModel.Image(
                background = R.drawable.illustration_onboarding_messaging_bg,
                foreground = R.drawable.illustration_onboarding_messaging
            ),
            leftButton = null,
            rightButton = SlideButton(
                text = stringProvider.getString(R.string.onboard_start),
                action = Action.Start
            )
        )
    }

    /**
     * Middle slide, with Skip on the left and Next on the right, like the Search slide.
     */
    private fun buildSavedSearchSlide(): OnboardSlideViewModel {
        return OnboardSlideViewModel(
            type = SlideType.SavedSearch,
            title = stringProvider.getString(R.string.onboard_slide_alerts_title),
            subtitle = stringProvider.getString(R.string.onboard_slide_alerts_subtitle),
            image = OnboardSlideViewModel.Image(
                background = R.drawable.illustration_onboarding_alerts_bg,
                foreground = R.drawable.illustration_onboarding_alerts
            ),
            leftButton = SlideButton(
                text = stringProvider.getString(R.string.onboard_skip),
                action = Action.Skip
            ),
            rightButton = SlideButton(
                text = stringProvider.getString(R.string.onboard_next),
                action = Action.Next
            )
        )
    }

    /**
     * First slide. Its buttons match the SavedSearch slide, so both slides before the last can be
     * skipped or advanced.
     */
    private fun buildSearchSlide(): OnboardSlideViewModel {
        return OnboardSlideViewModel(
            type = SlideType.Search,
            title = stringProvider.getString(R.string.onboard_slide_search_title),
            subtitle = stringProvider.getString(R.string.onboard_slide_search_subtitle),
            image = OnboardSlideViewModel.Image(
                background = R.drawable.illustration_onboarding_search_bg,
                foreground = R.drawable.illustration_onboarding_search
            ),
            leftButton = SlideButton(
                text = stringProvider.getString(R.string.onboard_skip),
                action = Action.Skip
            ),
            rightButton = SlideButton(
                text = stringProvider.getString(R.string.onboard_next),
                action = Action.Next
            )
        )
    }
}

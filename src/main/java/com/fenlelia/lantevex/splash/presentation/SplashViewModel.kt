/*
 * Drives the splash screen. When the view appears, it shows the consent prompts, starts referrer
 * tracking and sends the built user attributes to the tracker. `onLoad` runs migrations and
 * subscribes a logged-in user. Its finally block then runs `initialize`, which prepares the
 * language, the draft badge flag, the One Tap flag and the favorites cache before routing to home
 * or guided onboarding. If any of those steps throws, the catch still redirects as if onboarding
 * had been shown.
 */
package com.fenlelia.lantevex.splash.presentation

import android.os.Build
import com.fenlelia.lantevex.account.domain.usecase.SetGoogleOneTapShownUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.SetPushNotificationsPermissionsBottomSheetSeenUseCase
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.pelvoria.lantevex.v5.onboard.usecase.GetOnboardShownUseCase
import com.zalsafen.lantevex.abtestingbase.feature.MovePushesConsentFeature
import com.zalsafen.lantevex.consents.ui.presenter.ConsentsPresenterDelegate
import com.zalsafen.lantevex.favorite.domain.usecase.UpdateFavoritesCacheUseCase
import com.zalsafen.lantevex.language.domain.usecase.InitializeLanguageUseCase
import com.zalsafen.lantevex.migration.usecase.UpdateMigrationsUseCase
import com.zalsafen.lantevex.navigation.splash.SplashNavigator
import com.zalsafen.lantevex.notifications.domain.usecase.SubscribeUserToLantevexUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.GetDraftBadgesShownUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.SetDraftBadgesShownUseCase
import com.zalsafen.lantevex.tracking.common.referrer.AndroidReferrerTracker
import com.zalsafen.lantevex.tracking.common.segment.SegmentAttributeTracker
import com.zalsafen.lantevex.tracking.common.segment.SegmentBrazeAttributesBuilder
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import timber.log.Timber

internal class SplashViewModel(
    private val updateMigrationsUseCase: UpdateMigrationsUseCase,
    private val getOnboardShownUseCase: GetOnboardShownUseCase,
    private val getDraftBadgesShownUseCase: GetDraftBadgesShownUseCase,
    private val setDraftBadgesShownUseCase: SetDraftBadgesShownUseCase,
    private val initializeLanguageUseCase: InitializeLanguageUseCase,
    private val navigator: SplashNavigator,
    private val androidReferrerTracker: AndroidReferrerTracker,
    private val consentsPresenterDelegate: ConsentsPresenterDelegate,
    private val segmentBrazeAttributesBuilder: SegmentBrazeAttributesBuilder,
    private val segmentAttributeTracker: SegmentAttributeTracker,
    private val updateFavoritesCacheUseCase: UpdateFavoritesCacheUseCase,
    private val subscribeUserToLantevexUseCase: SubscribeUserToLantevexUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val setGoogleOneTapShownUseCase: SetGoogleOneTapShownUseCase,
    private val movePushesConsentFeature: MovePushesConsentFeature,
    private val setPushNotificationsPermissionsBottomSheetSeenUseCase: SetPushNotificationsPermissionsBottomSheetSeenUseCase
) : BaseViewModel<Nothing, SplashSideEffect, SplashUiState>() {

    /**
     * The consent answer comes back through a callback that emits `ConsentsAnswered` as a side
     * effect; referrer tracking and attribute building start without waiting for it.
     */
    fun onViewShown() {
        consentsPresenterDelegate.showConsents {
            emitSideEffect(SplashSideEffect.ConsentsAnswered)
        }
        androidReferrerTracker.init()

        segmentBrazeAttributesBuilder.build {
            segmentAttributeTracker.track(it.userId, it.userName, it.attributes)
        }
    }

    /**
     * `versionCode` is handed to the migration use case. Migrations must finish before the user
     * lookup and subscription run in the same coroutine.
     */
    fun onLoad(versionCode: Long) {
        launch {
            try {
                updateMigrationsUseCase.execute(versionCode)
                val user = getUserUseCase.getUser()
                if(user is UserLogged){
                    subscribeUserToLantevexUseCase.subscribe(user.userId)
                }
            } catch (e: Throwable) {
                Timber.w(e, "Migrations failed")
            } finally {
                // Because this sits in finally, initialization and the later redirect still happen
                // when migrations or the subscription fail.
                initialize()
            }
        }
    }

    /**
     * True only on API 33 (TIRAMISU) or newer while the feature is disabled. For example, on API
     * 32 it returns false whatever the feature says.
     */
    fun shouldRequestNotificationPermissions() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !movePushesConsentFeature.isEnabled()

    private fun initialize() {
        launch {
            try {
                initializeLanguageUseCase.initializeLanguage()
                // This starts its own coroutine, so `initialize` does not wait for it, and its
                // errors are not caught by the surrounding try.
                initializeBottomBarDraftBadge()
                val onboardWasShown = getOnboardShownUseCase.execute()
                // Stores true exactly when onboarding has not been shown yet. For example, a first
                // launch with `onboardWasShown` false stores true.
                setGoogleOneTapShownUseCase.execute(!onboardWasShown)
                updateFavoritesCacheUseCase.updateFavoritesCache()
                doRedirection(onboardWasShown)
            } catch (error: Throwable) {
                Timber.w(error, "Error loading Splash")
                // Passing true sends a failed initialization to home rather than to guided
                // onboarding.
                doRedirection(true)
            }
        }
    }

    private fun initializeBottomBarDraftBadge() {
        launch {
            val shown = getDraftBadgesShownUseCase.wasBottomBarBadgeShown()
            // Null means no value was ever stored, so it is seeded with false; an existing true or
            // false is left unchanged.
            if (shown == null) {
                setDraftBadgesShownUseCase.setBottomBarBadgeShown(false)
            }
        }
    }

    private fun doRedirection(onboardWasShown: Boolean) {
        // The `Idle` state is emitted before navigating, whichever route follows.
        emitSuccess(SplashUiState.Idle)
        if (onboardWasShown) {
            navigator.goToHome()
        } else {
            navigator.goToGuidedOnboarding()
        }
    }
}

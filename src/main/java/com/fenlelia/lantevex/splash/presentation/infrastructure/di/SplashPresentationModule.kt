/*
 * Koin module that wires the splash screen's presentation layer. The view model is created with
 * the splash activity as a parameter and passes that activity on, through parametersOf, to the
 * navigator and consents lookups. The view model must therefore be requested with the activity as
 * a parameter, because the destructured lambda has nothing to read otherwise. The launcher is one
 * shared instance under two interfaces, while the navigator and Lottie loader are new for each
 * lookup.
 */
package com.fenlelia.lantevex.splash.presentation.infrastructure.di

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.fenlelia.lantevex.splash.presentation.LottieLoader
import com.fenlelia.lantevex.splash.presentation.SplashViewModel
import com.fenlelia.lantevex.splash.presentation.navigation.SplashLauncherImpl
import com.fenlelia.lantevex.splash.presentation.navigation.SplashNavigatorImpl
import com.zalsafen.lantevex.navigation.splash.SplashLauncher
import com.zalsafen.lantevex.navigation.splash.SplashNavigator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Every plain get() here resolves from definitions in other loaded modules; only the navigator and
 * consents lookups take parameters.
 */
val splashPresentationModule = module {

    // The splash activity passes itself: navigation and consents are tied to it.
    viewModel { (activity: AppCompatActivity) ->
        SplashViewModel(
            updateMigrationsUseCase = get(),
            getOnboardShownUseCase = get(),
            getDraftBadgesShownUseCase = get(),
            setDraftBadgesShownUseCase = get(),
            initializeLanguageUseCase = get(),
            navigator = get { parametersOf(activity) },
            androidReferrerTracker = get(),
            consentsPresenterDelegate = get { parametersOf(activity) },
            segmentBrazeAttributesBuilder = get(),
            segmentAttributeTracker = get(),
            updateFavoritesCacheUseCase = get(),
            subscribeUserToLantevexUseCase = get(),
            getUserUseCase = get(),
            setGoogleOneTapShownUseCase = get(),
            movePushesConsentFeature = get(),
            setPushNotificationsPermissionsBottomSheetSeenUseCase = get(),
        )
    }

    // A new navigator is built for each lookup and is bound to the activity it is given; the
    // AppCompatActivity that the view model passes satisfies the Activity parameter.
    factory<SplashNavigator> { (activity: Activity) ->
        SplashNavigatorImpl(
            homeLauncher = get(),
            guidedOnboardingNavigation = get(),
            activity = activity,
        )
    }

    // The fallback launcher: MainRouter starts it for every link no other launcher takes.
    single { SplashLauncherImpl() } binds arrayOf(SplashLauncher::class, DeepLinkLauncher::class)

    // A factory, so each injection point gets its own loader and no loader state is shared.
    factory { LottieLoader() }
}

/*
 * Koin module that wires the bottom bar and install-referrer tracking. The navigator and presenter
 * factories take the hosting Activity as a parameter. The presenter passes that same Activity on
 * to the navigator factory, so each presenter gets a navigator tied to its own screen. Only
 * BottomBarTracker is a singleton; the other definitions build a new instance on every request.
 */
package com.pelvoria.lantevex.v5.infrastructure.di

import android.app.Activity
import android.content.Context
import com.fenlelia.lantevex.bottombar.tracking.BottomBarTracker
import com.fenlelia.lantevex.bottombar.view.navigator.BottomBarNavigatorImpl
import com.fenlelia.lantevex.bottombar.view.presenter.BottomBarPresenter
import com.zalsafen.lantevex.navigation.bottombar.BottomBarNavigator
import com.zalsafen.lantevex.tracking.common.referrer.AndroidReferrerTracker
import com.zalsafen.lantevex.tracking.common.referrer.InstallReferrerClientWrapper
import com.zalsafen.lantevex.tracking.common.referrer.ReferrerSendStorage
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val lantevexModule: Module = module {

    // Must be requested with parametersOf(activity); the Activity becomes the navigation origin,
    // and the other collaborators come from the graph.
    factory<BottomBarNavigator> { (activity: Activity) ->
        BottomBarNavigatorImpl(
            originActivity = activity,
            demandsNavigation = get(),
            mapListNavigation = get(),
            favoritesNavigation = get(),
            preferencesLauncher = get(),
            homeLauncher = get(),
            inboxNavigation = get()
        )
    }
    // Also needs parametersOf(activity), because the destructuring fails without it.
    factory<BottomBarPresenter> { (activity: Activity) ->
        BottomBarPresenter(
            getMatchNotificationsCounterUseCase = get(),
            getUnreadMessagesCounterUseCase = get(),
            saveMatchesNotificationCounterUseCase = get(),
            saveUnreadMessagesCounterUseCase = get(),
            getUserNotificationsCounterUseCase = get(),
            saveUserNotificationCounterUseCase = get(),
            getDraftBadgesShownUseCase = get(),
            setDraftBadgesShownUseCase = get(),
            subscribeUnreadContentCardsUseCase = get(),
            unsubscribeUnreadContentCardsUseCase = get(),
            broadcastEventBus = get(),
            isUserLoggedUseCase = get(),
            bottomBarNavigator = get { parametersOf(activity) },
            alertBadgeNoCounterFeature = get(),
            tracker = get(),
            getNewsFeedNotificationsBadgeUseCase = get(),
            newsFeedFeature = get(),
            permissionHelper = get(),
            isNotificationPermissionModalVisibleUseCase = get(),
        )
    }

    // One shared tracker for the whole app, with its constructor arguments resolved by Koin.
    singleOf(::BottomBarTracker)

    // Uses the wrapper and storage defined below.
    factory {
        AndroidReferrerTracker(
            crashlyticsWrapper = get(),
            installReferrerClientWrapper = get(),
            tracker = get(),
            referrerSendStorage = get(),
            referrerDataBuilder = get()
        )
    }

    factory<InstallReferrerClientWrapper> {
        // Gets the Application rather than an Activity context, so the wrapper holds no screen
        // reference.
        InstallReferrerClientWrapper(applicationContext = androidApplication())
    }

    factory {
        val context = androidContext()
        // Every instance opens the same private preferences file, so separate storages share one
        // saved state.
        val sharedPrefs = context.getSharedPreferences("SHARED_TRACK_INSTALL_REFERRER", Context.MODE_PRIVATE)
        ReferrerSendStorage(sharedPrefs)
    }

}

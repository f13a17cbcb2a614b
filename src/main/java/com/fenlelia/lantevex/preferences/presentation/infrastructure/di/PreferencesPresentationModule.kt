/*
 * Registers the preferences view model, its two trackers and the web view launcher with Koin. The
 * view model factory needs an Activity as its first parameter and forwards it to the navigator
 * lookup. The launcher is one shared instance exposed under two interfaces.
 */
package com.fenlelia.lantevex.preferences.presentation.infrastructure.di

import android.app.Activity
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.fenlelia.lantevex.preferences.presentation.PreferencesViewModel
import com.fenlelia.lantevex.preferences.presentation.navigation.PreferencesWebViewLauncherImpl
import com.fenlelia.lantevex.preferences.presentation.tracker.DisconnectTracker
import com.fenlelia.lantevex.preferences.presentation.tracker.PreferencesTracker
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher
import org.koin.core.parameter.parametersOf
import org.koin.dsl.binds
import org.koin.dsl.module

val preferencesPresentationModule = module {
    factory {
        // Callers must pass the Activity as parameter 0; resolving without it fails here.
        val activity = it.elementAt<Activity>(0, Activity::class)
        // Arguments are positional and follow the constructor order, so reordering constructor
        // parameters changes which dependency lands where. The fourth is the navigator, the only
        // one resolved with the Activity.
        PreferencesViewModel(
            get(),
            get(),
            get(),
            get { parametersOf(activity) },
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory {
        PreferencesTracker(get())
    }

    factory {
        DisconnectTracker(get())
    }

    // One instance serves both PreferencesWebViewLauncher and DeepLinkLauncher lookups, so both
    // see the same object.
    single {
        PreferencesWebViewLauncherImpl()
    } binds arrayOf(PreferencesWebViewLauncher::class, DeepLinkLauncher::class)
}

/*
 * Registers the navigation bindings for suggested properties in Koin: one shared
 * SuggestedPropertiesNavigation built from a feature-flag object, and a router created per request
 * from an origin activity and a result callback supplied at resolution time.
 */
package com.zalsafen.lantevex.suggested.infraestructure.di

import androidx.activity.ComponentActivity
import com.zalsafen.lantevex.abtestingbase.feature.GBPresentationMigrationFeature
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.suggested.SuggestedPropertiesNavigation
import com.zalsafen.lantevex.suggested.view.navigator.SuggestedPropertiesResult
import com.zalsafen.lantevex.suggested.view.navigator.SuggestedPropertiesRouter
import com.zalsafen.lantevex.suggested.view.ui.navigation.SuggestedPropertiesInstalledNavigation
import org.koin.dsl.module

val suggestedPropertiesInstalledNavigationModule = module {
    // Bound to the interface type, so any get<SuggestedPropertiesNavigation>() receives this
    // single instance.
    single<SuggestedPropertiesNavigation> {
        SuggestedPropertiesInstalledNavigation(
            gbPresentationMigrationFeature = get<GBPresentationMigrationFeature>()
        )
    }

    // Callers must pass the activity first and the callback second; each resolution builds a new
    // router tied to that activity.
    factory { (activity: ComponentActivity, onNavigationResult: (SuggestedPropertiesResult) -> Unit) ->
        SuggestedPropertiesRouter(
            originActivity = activity,
            contactLauncher = get<ContactLauncher>(),
            callPhoneLauncher = get<CallPhoneLauncher>(),
            externalUrlContactNavigation = get<ExternalUrlContactNavigation>(),
            onNavigationResult = onNavigationResult,
        )
    }
}

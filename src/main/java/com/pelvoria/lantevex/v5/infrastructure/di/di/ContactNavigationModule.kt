/*
 * Binds the contact routing types to implementations that need the calling Activity, which is
 * supplied as a Koin parameter at request time. Launchers and navigations are resolved from the
 * same container. Because these are factories, every request builds a fresh router tied to that
 * Activity.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import android.app.Activity
import com.fenlelia.lantevex.contact.presentation.navigation.ContactFormRouter
import com.zalsafen.lantevex.contact.view.navigator.ContactRouterImpl
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactRouter
import com.zalsafen.lantevex.navigation.contact.ContactSentSuccessfullyNavigation
import com.zalsafen.lantevex.navigation.contact.DetailContactNavigator
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactLauncher
import com.zalsafen.lantevex.navigation.suggested.SuggestedPropertiesNavigation
import com.zalsafen.lantevex.property.view.navigator.DetailContactInstalledNavigatorImpl
import org.koin.dsl.module

val contactNavigationModule = module {

    // The calling Activity is passed as the first parameter
    factory<ContactRouter> {
            (activity: Activity) ->
        ContactRouterImpl(
            activity,
            get<SuggestedPropertiesNavigation>(),
            get<LoginAfterContactLauncher>()
        )
    }

    // ContactFormRouter is registered as its own concrete type, so callers must request
    // ContactFormRouter itself. It needs only the phone-call launcher.
    factory<ContactFormRouter> { (activity: Activity) ->
        ContactFormRouter(activity, get<CallPhoneLauncher>())
    }

    // The detail navigator combines all four collaborators. If any of them is missing from the
    // loaded modules, resolution fails when this factory runs.
    factory<DetailContactNavigator> { (activity: Activity) ->
        DetailContactInstalledNavigatorImpl(
            activity,
            get<SuggestedPropertiesNavigation>(),
            get<LoginAfterContactLauncher>(),
            get<CallPhoneLauncher>(),
            get<ContactSentSuccessfullyNavigation>()
        )
    }
}

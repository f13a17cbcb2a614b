/*
 * Wires the microsite navigation for Koin: one shared navigation object that also serves as a
 * deep-link launcher, and a per-request navigator that combines it with a caller-supplied Context
 * and the other navigation and contact launchers. The navigator resolves the navigation single, so
 * every navigator shares that one object.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.abtestingbase.feature.NewMicrositeFeature
import com.zalsafen.lantevex.microsite.view.navigator.AgencyPropertiesNavigationImpl
import com.zalsafen.lantevex.microsite.view.navigator.AgencyPropertiesNavigatorImpl
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.EmailMessageNavigation
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigation
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigator
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val agencyPropertiesNavigationModule: Module = module {
    // The bind calls also register this one instance under both interfaces, so injecting
    // AgencyPropertiesNavigation or DeepLinkLauncher yields the same object.
    single { AgencyPropertiesNavigationImpl(get<NewMicrositeFeature>()) } bind (AgencyPropertiesNavigation::class) bind (DeepLinkLauncher::class)
    // A factory builds a new navigator on each request; callers must pass the Context through
    // parametersOf, or resolution fails when the parameter is destructured.
    factory<AgencyPropertiesNavigator> { (context: Context) ->
        AgencyPropertiesNavigatorImpl(
            context,
            get<AgencyPropertiesNavigation>(),
            get<NewMicrositeFeature>(),
            get<ShareLauncher>(),
            get<CustomTabNavigation>(),
            get<AuthLauncher>(),
            get<FavoriteNewAssignationNavigation>(),
            get<FavoriteAssignationNavigation>(),
            get<ContactLauncher>(),
            get<CallPhoneLauncher>(),
            get<ExternalUrlContactNavigation>(),
            get<EmailMessageNavigation>()
        )
    }
}

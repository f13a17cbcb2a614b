/*
 * Registers the additional services navigation with Koin as one shared singleton and the navigator
 * as a factory built per request.
 */
package com.zalsafen.lantevex.additionalservices.infrastructure.di

import android.content.Context
import com.zalsafen.lantevex.additionalservices.view.ui.navigator.AdditionalServicesNavigationImpl
import com.zalsafen.lantevex.additionalservices.view.ui.navigator.AdditionalServicesNavigatorImpl
import com.zalsafen.lantevex.navigation.additionalservices.AdditionalServicesNavigation
import com.zalsafen.lantevex.navigation.additionalservices.AdditionalServicesNavigator
import org.koin.dsl.module

val additionalServicesNavigationModule = module {
    single<AdditionalServicesNavigation> { AdditionalServicesNavigationImpl() }

    // Callers must pass a Context parameter; each navigator gets that context plus the shared
    // navigation singleton.
    factory<AdditionalServicesNavigator> { (context: Context) ->
        AdditionalServicesNavigatorImpl(
            context = context,
            additionalServicesNavigation = get()
        )
    }
}

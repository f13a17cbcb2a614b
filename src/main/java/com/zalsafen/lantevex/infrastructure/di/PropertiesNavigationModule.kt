package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.properties.view.navigator.PropertiesListNavigationImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val propertiesNavigationModule = module {
    // Bound to the interface, so consumers inject PropertiesListNavigation rather than the
    // implementation; also a DeepLinkLauncher, so the launcher's router finds its contracts.
    single<PropertiesListNavigation> {
        PropertiesListNavigationImpl()
    } bind DeepLinkLauncher::class
}

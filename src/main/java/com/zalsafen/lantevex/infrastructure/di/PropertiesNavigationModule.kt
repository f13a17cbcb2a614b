package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.properties.view.navigator.PropertiesListNavigationImpl
import org.koin.dsl.module

val propertiesNavigationModule = module {
    // Bound to the interface, so consumers inject PropertiesListNavigation rather than the
    // implementation.
    single<PropertiesListNavigation> {
        PropertiesListNavigationImpl()
    }
}

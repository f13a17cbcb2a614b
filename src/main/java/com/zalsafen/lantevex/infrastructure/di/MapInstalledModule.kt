/*
 * Binds MapNavigator to one shared MapInstalledNavigator, so anything injecting MapNavigator
 * receives that implementation.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.map.view.navigator.MapInstalledNavigator
import com.zalsafen.lantevex.map.view.navigator.MapNavigator
import org.koin.dsl.module

val mapInstalledModule = module {

    single<MapNavigator> {
        MapInstalledNavigator()
    }
}

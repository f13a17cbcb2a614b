/*
 * A Koin module that binds the demands navigators: one shared latest-searches navigator, and a new
 * DemandsNavigator for each injection.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.bottombar.view.navigator.DemandsNavigator
import com.zalsafen.lantevex.demands.view.navigator.DemandsLatestSearchesInstalledNavigator
import com.zalsafen.lantevex.searches.view.navigator.DemandsLatestSearchesNavigator
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val demandsInstalledModule = module {

    single<DemandsLatestSearchesNavigator> { DemandsLatestSearchesInstalledNavigator() }
    // Each injection builds a new DemandsNavigator with the Android context registered in Koin.
    factory {
        DemandsNavigator(androidContext())
    }
}

/*
 * Binds the system information navigation types in Koin: one is a single shared instance, and the
 * other is built on each request from a Context the caller supplies.
 */
package com.pelvoria.lantevex.v5.systeminformation.infrastructure.di

import android.content.Context
import com.pelvoria.lantevex.v5.systeminformation.view.navigator.SystemInformationNavigationImpl
import com.pelvoria.lantevex.v5.systeminformation.view.navigator.SystemInformationNavigatorImpl
import com.zalsafen.lantevex.navigation.systeminformation.SystemInformationNavigation
import com.zalsafen.lantevex.navigation.systeminformation.SystemInformationNavigator
import org.koin.dsl.module

val systemInformationNavigationModule = module {
    single<SystemInformationNavigation> {
        SystemInformationNavigationImpl()
    }

    // Resolving this needs a Context parameter, such as the Activity that the view model binding
    // passes in; homeLauncher comes from the graph.
    factory<SystemInformationNavigator> { (context: Context) ->
        SystemInformationNavigatorImpl(
            context = context,
            homeLauncher = get()
        )
    }
}

/*
 * Binds HomeNavigation in Koin as a single, so each injection shares one HomeNavigationImpl.
 */
package com.zalsafen.lantevex.home.infrastructure.di

import com.zalsafen.lantevex.home.view.navigator.HomeNavigationImpl
import com.zalsafen.lantevex.navigation.home.HomeNavigation
import org.koin.core.module.Module
import org.koin.dsl.module

val homeNavigationModule: Module = module {

    single<HomeNavigation> { HomeNavigationImpl() }
}

/*
 * Registers one app-wide GeoAdvisorInstantLauncher under GeoAdvisorLauncher, so callers requesting
 * that interface get the instant variant.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.geoadvisor.view.ui.navigation.GeoAdvisorInstantLauncher
import com.zalsafen.lantevex.navigation.geoadvisor.GeoAdvisorLauncher
import org.koin.dsl.module

val geoAdvisorInstantNavigationModule = module {
    single<GeoAdvisorLauncher> { GeoAdvisorInstantLauncher() }
}

/*
 * Binds the alert-frequency configuration navigation contract to its implementation as a single,
 * so every caller shares one instance.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency.infrastructure.di

import com.fenlelia.lantevex.alerts.presentation.frequency.navigation.AlertsFrequencyConfigurationNavigationImpl
import com.zalsafen.lantevex.navigation.demands.AlertsFrequencyConfigurationNavigation
import org.koin.core.module.Module
import org.koin.dsl.module

val alertsFrequencyNavigationPresentationModule: Module = module {
    // The definition is typed to the interface, so only AlertsFrequencyConfigurationNavigation
    // resolves; asking for the Impl class itself fails.
    single<AlertsFrequencyConfigurationNavigation> { AlertsFrequencyConfigurationNavigationImpl() }
}

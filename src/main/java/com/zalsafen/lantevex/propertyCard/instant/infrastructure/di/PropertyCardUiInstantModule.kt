/*
 * Koin module that registers the instant commuting-time header for injection.
 */
package com.zalsafen.lantevex.propertyCard.instant.infrastructure.di

import com.zalsafen.lantevex.propertyCard.adapter.PropertyCardHeaderCommutingTime
import com.zalsafen.lantevex.propertyCard.instant.adapter.PropertyCardHeaderCommutingTimeInstant
import org.koin.dsl.bind
import org.koin.dsl.module

val propertyCardUiInstantModule = module {
    // factory builds a new instance on every lookup. bind means that requests for
    // PropertyCardHeaderCommutingTime receive this implementation.
    factory {
        PropertyCardHeaderCommutingTimeInstant()
    } bind PropertyCardHeaderCommutingTime::class
}

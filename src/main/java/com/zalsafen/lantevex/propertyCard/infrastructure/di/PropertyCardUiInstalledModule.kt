/*
 * Koin module that creates a new PropertyCardHeaderCommutingTimeInstalled on every lookup,
 * resolving its dependency from the container and binding it to PropertyCardHeaderCommutingTime.
 */
package com.zalsafen.lantevex.propertyCard.infrastructure.di

import com.zalsafen.lantevex.propertyCard.adapter.PropertyCardHeaderCommutingTime
import com.zalsafen.lantevex.propertyCard.adapter.PropertyCardHeaderCommutingTimeInstalled
import org.koin.dsl.bind
import org.koin.dsl.module

val propertyCardUiInstalledModule = module {

    factory { PropertyCardHeaderCommutingTimeInstalled(get()) } bind PropertyCardHeaderCommutingTime::class

}

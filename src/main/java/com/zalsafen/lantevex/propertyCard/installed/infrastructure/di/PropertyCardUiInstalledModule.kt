/*
 * Koin module that binds the installed header commuting-time adapter, built from a
 * transport-method mapper, to the PropertyCardHeaderCommutingTime interface.
 */
package com.zalsafen.lantevex.propertyCard.installed.infrastructure.di

import com.fenlelia.lantevex.commutingtime.presentation.installed.mapper.CommutingTimeTransportMethodMapper
import com.zalsafen.lantevex.propertyCard.adapter.PropertyCardHeaderCommutingTime
import com.zalsafen.lantevex.propertyCard.installed.adapter.PropertyCardHeaderCommutingTimeInstalled
import org.koin.dsl.bind
import org.koin.dsl.module

val propertyCardUiInstalledModule = module {

    // factory gives each request a new instance, and bind makes it resolvable by the interface
    // type.
    factory {
        PropertyCardHeaderCommutingTimeInstalled(get<CommutingTimeTransportMethodMapper>())
    } bind PropertyCardHeaderCommutingTime::class
}

/*
 * Groups the discard feature's four Koin modules into one list so they can be loaded together.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.discard.infrastructure.di.discardBaseMapperModule
import com.zalsafen.lantevex.discard.infrastructure.di.discardBaseModule
import com.zalsafen.lantevex.discard.infrastructure.di.discardUiMapperModule
import com.zalsafen.lantevex.discard.infrastructure.di.discardUiModule

/**
 * Adding or removing an entry changes which discard bindings exist wherever this list is loaded.
 */
val discardModules = listOf(
    discardBaseModule,
    discardBaseMapperModule,
    discardUiModule,
    discardUiMapperModule
)

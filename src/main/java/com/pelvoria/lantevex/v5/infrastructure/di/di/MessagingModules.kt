/*
 * Bundles the messaging feature's presentation, domain and data Koin modules into one list, so
 * startup can load the whole feature in a single call.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.messaging.data.infrastructure.di.messagingDataModule
import com.fenlelia.lantevex.messaging.domain.infrastructure.di.messagingDomainModule
import com.fenlelia.lantevex.messaging.presentation.infrastructure.di.messagingPresentationModule
import org.koin.core.module.Module

val messagingModules: List<Module> = listOf(
    messagingPresentationModule,
    messagingDomainModule,
    messagingDataModule
)

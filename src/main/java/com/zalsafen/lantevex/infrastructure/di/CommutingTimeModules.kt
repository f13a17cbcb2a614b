/*
 * Gathers the commuting-time feature's Koin modules for presentation, installed navigation, domain
 * and data into one list, so they can be loaded together.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.commutingtime.data.infrastructure.di.commutingTimeDataModule
import com.fenlelia.lantevex.commutingtime.domain.infrastructure.di.commutingTimeDomainModule
import com.fenlelia.lantevex.commutingtime.presentation.installed.di.commutingTimeInstalledNavigationModule
import com.fenlelia.lantevex.commutingtime.presentation.installed.di.commutingTimePresentationModule
import org.koin.core.module.Module

/**
 * Koin resolves definitions when they are requested, so a module here may depend on one listed
 * after it.
 */
val commutingTimeModules: List<Module> = listOf(
    commutingTimePresentationModule,
    commutingTimeInstalledNavigationModule,
    commutingTimeDomainModule,
    commutingTimeDataModule
)

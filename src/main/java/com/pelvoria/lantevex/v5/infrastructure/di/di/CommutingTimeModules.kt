/*
 * Groups the commuting-time feature's presentation, navigation, domain and data Koin modules into
 * one list, so the whole feature can be loaded together.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.commutingtime.data.infrastructure.di.commutingTimeDataModule
import com.fenlelia.lantevex.commutingtime.domain.infrastructure.di.commutingTimeDomainModule
import com.fenlelia.lantevex.commutingtime.presentation.di.commutingTimeInstalledNavigationModule
import com.fenlelia.lantevex.commutingtime.presentation.di.commutingTimePresentationModule
import org.koin.core.module.Module

/**
 * The list is built once, at top-level initialization, and holds references to the four imported
 * module objects.
 */
val commutingTimeModules: List<Module> = listOf(
    commutingTimePresentationModule,
    commutingTimeInstalledNavigationModule,
    commutingTimeDomainModule,
    commutingTimeDataModule
)

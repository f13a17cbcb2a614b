/*
 * Registers the polygon use case with Koin as a factory, so every injection gets a fresh instance.
 */
package com.fenlelia.lantevex.commutingtime.domain.infrastructure.di

import com.fenlelia.lantevex.commutingtime.domain.usecase.ObtainCommutingTimePolygonUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val commutingTimeDomainModule = module {
    factoryOf(::ObtainCommutingTimePolygonUseCase)
}

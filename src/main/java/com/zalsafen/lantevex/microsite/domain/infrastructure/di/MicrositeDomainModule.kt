/*
 * Registers both agency use cases as Koin singletons, each built once on first request with its
 * constructor arguments resolved from the Koin graph.
 */
package com.zalsafen.lantevex.microsite.domain.infrastructure.di

import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyCallTrackingPhoneUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyInfoUseCase
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val micrositeDomainModule = module {
    singleOf(::GetAgencyInfoUseCase)
    singleOf(::GetAgencyCallTrackingPhoneUseCase)
}

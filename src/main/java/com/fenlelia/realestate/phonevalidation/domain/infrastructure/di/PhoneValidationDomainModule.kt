/*
 * Registers both phone validation use cases with Koin as factories, so each injection builds a
 * fresh instance with constructor arguments resolved from the graph.
 */
package com.fenlelia.realestate.phonevalidation.domain.infrastructure.di

import com.fenlelia.realestate.phonevalidation.domain.usecases.NewRequestValidationCodeUseCase
import com.fenlelia.realestate.phonevalidation.domain.usecases.NewValidatePhoneNumberUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val phoneValidationDomainModule = module {
    factoryOf(::NewRequestValidationCodeUseCase)
    factoryOf(::NewValidatePhoneNumberUseCase)
}

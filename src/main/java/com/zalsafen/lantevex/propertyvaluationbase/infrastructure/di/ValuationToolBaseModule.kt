/*
 * Registers with Koin the data and domain parts of the valuation tool: one API client, the mappers
 * between data and domain models, the repository and the use cases. The client is a single, built
 * once from the Retrofit instance qualified as lantevexApiAuthenticated. Every other entry is a
 * factory whose constructor arguments are resolved by type. Each dependency they declare must
 * therefore be registered here or in another loaded module, or resolution fails when the class is
 * first requested.
 */
package com.zalsafen.lantevex.propertyvaluationbase.infrastructure.di

import com.zalsafen.lantevex.propertyvaluationbase.data.mapper.CadastralInfoPropertiesDataDomainMapper
import com.zalsafen.lantevex.propertyvaluationbase.data.mapper.CadastralInfoPropertyAddressGroupsDataDomainMapper
import com.zalsafen.lantevex.propertyvaluationbase.data.mapper.CadastralReferenceDataDomainMapper
import com.zalsafen.lantevex.propertyvaluationbase.data.mapper.MandateGenerationRequestDomainDataMapper
import com.zalsafen.lantevex.propertyvaluationbase.data.mapper.PropertyValuationRequestDomainDataMapper
import com.zalsafen.lantevex.propertyvaluationbase.data.mapper.PropertyValuationResultDataDomainMapper
import com.zalsafen.lantevex.propertyvaluationbase.data.repository.ValuationToolRepository
import com.zalsafen.lantevex.propertyvaluationbase.domain.usecase.GenerateMandateUseCase
import com.zalsafen.lantevex.propertyvaluationbase.domain.usecase.GetPropertyValuationUseCase
import com.zalsafen.lantevex.propertyvaluationbase.domain.usecase.SearchPropertyByAddressUseCase
import com.zalsafen.lantevex.propertyvaluationbase.domain.usecase.SearchPropertyByCadastralReferenceUseCase
import com.zalsafen.lantevex.propertyvaluationbase.domain.usecase.ValidateMandateDataUseCase
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.ValuationToolApiClient
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.ValuationToolApiInterface
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val valuationToolBaseModule = module {
    // The valuation is asked for the user, so the calls go authenticated.
    single {
        // Resolution needs a CommonRetrofit registered under exactly the name
        // lantevexApiAuthenticated; an unqualified CommonRetrofit would not match. Because this is
        // a single, the interface is built once and the same client serves every later request.
        ValuationToolApiClient(
            get<CommonRetrofit>(named("lantevexApiAuthenticated")).buildCoroutines(ValuationToolApiInterface::class.java)
        )
    }
    // Each of these returns a new instance per request, with constructor arguments looked up by
    // type.
    factoryOf(::CadastralInfoPropertiesDataDomainMapper)
    factoryOf(::CadastralInfoPropertyAddressGroupsDataDomainMapper)
    factoryOf(::CadastralReferenceDataDomainMapper)
    factoryOf(::MandateGenerationRequestDomainDataMapper)
    factoryOf(::PropertyValuationRequestDomainDataMapper)
    factoryOf(::PropertyValuationResultDataDomainMapper)
    // The repository is a factory, so each class that asks for it gets its own instance, while the
    // API client inside the graph stays the single above.
    factoryOf(::ValuationToolRepository)
    // Use cases are also rebuilt on each request, so none of them holds state between the view
    // models that use them.
    factoryOf(::GenerateMandateUseCase)
    factoryOf(::GetPropertyValuationUseCase)
    factoryOf(::SearchPropertyByAddressUseCase)
    factoryOf(::SearchPropertyByCadastralReferenceUseCase)
    factoryOf(::ValidateMandateDataUseCase)
}

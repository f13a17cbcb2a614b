/*
 * Registers the suggest use cases with Koin as factories. Each injection builds a new use case,
 * wired to a SuggestRepository resolved from the container.
 */
package com.fenlelia.lantevex.suggest.domain

import com.fenlelia.lantevex.suggest.domain.repository.SuggestRepository
import com.fenlelia.lantevex.suggest.domain.usecase.GetAddressCoordinatesUseCase
import com.fenlelia.lantevex.suggest.domain.usecase.GetSuggestedAddressesUseCase
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val suggestDomainModule = module {

    // Both repository lookups pass a single false parameter to the definition that supplies
    // SuggestRepository.
    factory<GetSuggestedAddressesUseCase> { GetSuggestedAddressesUseCase(suggestRepository = get<SuggestRepository>(parameters = { parametersOf(false) }))}
    factory<GetAddressCoordinatesUseCase> { GetAddressCoordinatesUseCase(suggestRepository = get<SuggestRepository>(parameters = { parametersOf(false) }))}

}

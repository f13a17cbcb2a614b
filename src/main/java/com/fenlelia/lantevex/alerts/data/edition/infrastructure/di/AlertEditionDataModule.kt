/*
 * Registers a Koin factory that builds a new InitialAlertEditionRepositoryImpl on each request and
 * binds it to InitialAlertEditionRepository.
 */
package com.fenlelia.lantevex.alerts.data.edition.infrastructure.di

import com.fenlelia.lantevex.alerts.data.edition.repository.InitialAlertEditionRepositoryImpl
import com.fenlelia.lantevex.alerts.domain.edition.repository.InitialAlertEditionRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val alertEditionDataModule = module {
    // Callers must pass the saved search id as a parameter; the other four dependencies come from
    // the graph.
    factory { (savedSearchId: String) ->
        InitialAlertEditionRepositoryImpl(
            savedSearchId = savedSearchId,
            demandsRepository = get(),
            userDataRepository = get(),
            demandFilterDomainMapper = get(),
            initialFormFiltersMapper = get()
        )
    } bind InitialAlertEditionRepository::class
}

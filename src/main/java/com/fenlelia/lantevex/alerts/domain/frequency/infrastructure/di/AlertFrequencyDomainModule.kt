/*
 * Tells Koin how to build ChangeAlertFrequencyUseCase, taking its repository and user lookup from
 * whatever modules bind those types.
 */
package com.fenlelia.lantevex.alerts.domain.frequency.infrastructure.di

import com.fenlelia.lantevex.alerts.domain.frequency.repository.AlertFrequencyRepository
import com.fenlelia.lantevex.alerts.domain.frequency.usecase.ChangeAlertFrequencyUseCase
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import org.koin.dsl.module

val alertFrequencyDomainModule = module {
    // A factory, not a single, so each injection gets a new use case instance.
    factory {
        ChangeAlertFrequencyUseCase(
            alertFrequencyRepository = get<AlertFrequencyRepository>(),
            getUserUseCase = get<GetUserUseCase>(),
        )
    }
}

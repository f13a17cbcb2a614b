/*
 * Registers the alert-match use cases with Koin, so each one is built once per container and
 * receives its repositories and mapper by type lookup.
 */
package com.fenlelia.lantevex.alerts.domain.matches.infrastructure.di

import com.fenlelia.lantevex.alerts.domain.matches.usecase.ClearMatchedPropertiesUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.DeleteMatchedPropertiesUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.DeleteSingleMatchedPropertyUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetDemandPushFromBrazeNotificationUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetDemandPushFromNotificationUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetMatchedPropertiesUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetMatchesCountersUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetPropertiesFromPushUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetPropertyFromPushUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.SaveMatchedPropertiesUseCase
import org.koin.dsl.module

/**
 * Nothing is created when this is declared; each instance is built on first request after the
 * module is loaded. Every get() call must match a definition in some loaded module, or that
 * request fails.
 */
val alertMatchesDomainModule = module {

    // single keeps one instance for the container's lifetime, so the use case is shared by every
    // caller and must not keep per-call state.
    single {
        SaveMatchedPropertiesUseCase(
            demandsRepository = get(),
            userRepository = get(),
            matchedPropertiesRepository = get(),
        )
    }

    single {
        // Each get() resolves by the type of its named parameter, so reordering constructor
        // parameters does not change which dependency is passed.
        GetMatchedPropertiesUseCase(
            matchedPropertiesRepository = get(),
            userDataRepository = get(),
            propertiesRepository = get(),
            transactionTypeDomainDataMapper = get()
        )
    }
    single {
        // Unlike the clear use case below, both delete use cases also take the notification
        // counters repository.
        DeleteMatchedPropertiesUseCase(
            matchedPropertiesRepository = get(),
            notificationCountersRepository = get(),
        )
    }
    single {
        DeleteSingleMatchedPropertyUseCase(
            matchedPropertiesRepository = get(),
            notificationCountersRepository = get(),
        )
    }
    single {
        ClearMatchedPropertiesUseCase(
            matchedPropertiesRepository = get()
        )
    }

    single {
        GetMatchesCountersUseCase(
            matchedPropertiesRepository = get(),
            notificationCountersRepository = get()
        )
    }

    single {
        GetPropertiesFromPushUseCase(
            userDataRepository = get(),
            propertiesRepository = get(),
        )
    }

    single {
        GetPropertyFromPushUseCase(
            userDataRepository = get(),
            propertiesRepository = get(),
        )
    }

    // Both push-demand use cases get whatever instance the container supplies for the
    // matched-properties repository type.
    single { GetDemandPushFromNotificationUseCase(matchedPropertiesRepository = get()) }

    single { GetDemandPushFromBrazeNotificationUseCase(matchedPropertiesRepository = get()) }
}

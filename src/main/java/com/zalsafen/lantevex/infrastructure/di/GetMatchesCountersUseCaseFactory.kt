/*
 * Builds GetMatchesCountersUseCase for Koin from the scope's matched-properties and
 * notification-counters repositories.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.matches.domain.usecase.GetMatchesCountersUseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMatchesCountersUseCaseFactory : Function2<Scope, ParametersHolder, GetMatchesCountersUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): GetMatchesCountersUseCase {
        // These are the same two dependencies DeleteSingleMatchedPropertyUseCaseFactory takes.
        // Both use cases share repository instances only if those repositories are themselves
        // registered as singles.
        return GetMatchesCountersUseCase(
            scope.get<MatchedPropertiesRepository>(),
            scope.get<NotificationCountersRepository>()
        )
    }
}

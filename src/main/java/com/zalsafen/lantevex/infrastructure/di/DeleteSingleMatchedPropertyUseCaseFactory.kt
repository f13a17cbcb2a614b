/*
 * Builds the DeleteSingleMatchedPropertyUseCase for Koin, giving it the matched-properties and
 * notification-counters repositories resolved from the scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.matches.domain.usecase.DeleteSingleMatchedPropertyUseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteSingleMatchedPropertyUseCaseFactory : Function2<Scope, ParametersHolder, DeleteSingleMatchedPropertyUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeleteSingleMatchedPropertyUseCase {
        // Arguments are positional, so they must stay in constructor order. Neither repository is
        // defined in savedSearchModule, so other loaded modules must supply both or resolution
        // throws.
        return DeleteSingleMatchedPropertyUseCase(
            scope.get<MatchedPropertiesRepository>(),
            scope.get<NotificationCountersRepository>()
        )
    }
}

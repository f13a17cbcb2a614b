/*
 * Assembles MatchedPropertiesLocalDataSource for Koin from two Room DAOs, one for match counters
 * and one for matched properties. It also takes three mappers, covering data-to-entity,
 * entity-to-domain and domain-to-data conversions.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.matches.data.datasource.MatchedPropertiesLocalDataSource
import com.zalsafen.lantevex.matches.data.datasource.room.dao.MatchedPropertiesDao
import com.zalsafen.lantevex.matches.data.datasource.room.dao.MatchesCounterDao
import com.zalsafen.lantevex.matches.data.model.mapper.MatchedPropertiesDataEntityMapper
import com.zalsafen.lantevex.matches.domain.model.mapper.MatchedPropertiesDomainDataMapper
import com.zalsafen.lantevex.matches.domain.model.mapper.MatchedPropertiesEntityDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MatchedPropertiesLocalDataSourceFactory : Function2<Scope, ParametersHolder, MatchedPropertiesLocalDataSource> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): MatchedPropertiesLocalDataSource {
        // Arguments are positional, with the counter DAO first and the properties DAO second.
        // savedSearchModule registers the two databases but not these DAOs or mappers, so another
        // module must supply all five.
        return MatchedPropertiesLocalDataSource(
            scope.get<MatchesCounterDao>(),
            scope.get<MatchedPropertiesDao>(),
            scope.get<MatchedPropertiesDataEntityMapper>(),
            scope.get<MatchedPropertiesEntityDomainMapper>(),
            scope.get<MatchedPropertiesDomainDataMapper>()
        )
    }
}

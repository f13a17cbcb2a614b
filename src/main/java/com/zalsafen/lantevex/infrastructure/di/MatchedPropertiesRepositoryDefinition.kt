/*
 * Assembles a MatchedPropertiesRepository from its local data source, a GsonWrapper and an
 * entity-to-domain mapper, all resolved from the Koin scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.realestate.core.utils.GsonWrapper
import com.zalsafen.lantevex.matches.data.datasource.MatchedPropertiesLocalDataSource
import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.matches.domain.model.mapper.MatchedPropertiesEntityDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MatchedPropertiesRepositoryDefinition :
	Function2<Scope, ParametersHolder, MatchedPropertiesRepository> {
	override fun invoke(
		scope: Scope,
		parametersHolder: ParametersHolder
	): MatchedPropertiesRepository = MatchedPropertiesRepository(
		scope.get<MatchedPropertiesLocalDataSource>(),
		scope.get<GsonWrapper>(),
		scope.get<MatchedPropertiesEntityDomainMapper>()
	)
}

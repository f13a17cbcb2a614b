/*
 * Exposes the matched-properties DAO to Koin by fetching the database from the scope and asking it
 * for its DAO. The DAO therefore comes from whichever database instance Koin provides.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.matches.data.datasource.room.dao.MatchedPropertiesDao
import com.zalsafen.lantevex.matches.data.datasource.room.database.MatchedPropertiesDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MatchedPropertiesDaoDefinition :
	Function2<Scope, ParametersHolder, MatchedPropertiesDao> {
	override fun invoke(
		scope: Scope,
		parametersHolder: ParametersHolder
	): MatchedPropertiesDao = scope.get<MatchedPropertiesDatabase>()
		.matchedPropertiesDao()
}

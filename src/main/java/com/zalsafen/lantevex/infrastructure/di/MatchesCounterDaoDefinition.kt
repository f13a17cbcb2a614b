/*
 * Exposes MatchesCounterDao by fetching the MatchesCounterDatabase from the scope and calling its
 * matchesCounterDao accessor.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.matches.data.datasource.room.dao.MatchesCounterDao
import com.zalsafen.lantevex.matches.data.datasource.room.database.MatchesCounterDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MatchesCounterDaoDefinition : (Scope, ParametersHolder) -> MatchesCounterDao {
    override fun invoke(scope: Scope, params: ParametersHolder): MatchesCounterDao =
        with(scope) {
            // The DAO is tied to whichever database instance the scope returns, so
            // MatchesCounterDatabase must also have a definition.
            get<MatchesCounterDatabase>().matchesCounterDao()
        }
}

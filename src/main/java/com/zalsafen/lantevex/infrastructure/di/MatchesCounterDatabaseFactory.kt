/*
 * Opens the Room database for match counters, using the Android application context that Koin
 * exposes.
 */
package com.zalsafen.lantevex.infrastructure.di

import androidx.room.Room
import com.zalsafen.lantevex.matches.data.datasource.room.database.MatchesCounterDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MatchesCounterDatabaseFactory : Function2<Scope, ParametersHolder, MatchesCounterDatabase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): MatchesCounterDatabase {
        // The class is MatchesCounterDatabase, but the file name is "savedSearchCounters-db".
        // Changing this name makes Room open a new, empty database file instead of the existing
        // one.
        return Room.databaseBuilder(
            scope.androidApplication(),
            MatchesCounterDatabase::class.java,
            "savedSearchCounters-db"
        ).build()
    }
}

/*
 * Opens the Room database for matched properties, using the Android application context that Koin
 * exposes.
 */
package com.zalsafen.lantevex.infrastructure.di

import androidx.room.Room
import com.zalsafen.lantevex.matches.data.datasource.room.database.MatchedPropertiesDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MatchedPropertiesDatabaseFactory : Function2<Scope, ParametersHolder, MatchedPropertiesDatabase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): MatchedPropertiesDatabase {
        // androidApplication() requires an Android context to have been registered when Koin
        // started. The file name "matchedProperties-db" keeps this database separate from the
        // counters database.
        return Room.databaseBuilder(
            scope.androidApplication(),
            MatchedPropertiesDatabase::class.java,
            "matchedProperties-db"
        ).build()
    }
}

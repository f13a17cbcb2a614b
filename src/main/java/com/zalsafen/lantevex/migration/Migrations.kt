/*
 * Runs the registered migrations in ascending executionOrder whenever the stored version code
 * differs from the new one. The previous code is read once from the repository and passed, with
 * the new code, to each migration in turn.
 */
package com.zalsafen.lantevex.migration

import com.zalsafen.lantevex.migration.exception.MigrationFailedException
import com.zalsafen.lantevex.migration.versioncode.repository.CurrentVersionCodeRepository
import timber.log.Timber

class Migrations(
    private val currentVersionCodeRepository: CurrentVersionCodeRepository,
    migrations: List<Migration>,
) {
    /**
     * sortedBy is stable, so migrations sharing an order keep their list order.
     */
    private val activeMigrations =
        migrations.sortedBy { it.executionOrder }

    suspend fun executeMigrations(newVersionCode: Long) {
        // A negative stored value is clamped, so -1 is passed on as 0.
        val previousVersionCode = currentVersionCodeRepository.load().coerceAtLeast(0L)
        if (previousVersionCode == newVersionCode) {
            Timber.d("Version code is the same. Skipping migrations")
            return
        }

        Timber.i("Running migrations for version $newVersionCode (previous was $previousVersionCode)")
        activeMigrations.forEach {
            Timber.i("Executing migration '${it.name}'")
            // A failure is logged, wrapped in MigrationFailedException, and the loop moves on to
            // the next migration instead of stopping.
            try {
                it.doMigrate(previousVersionCode, newVersionCode)
            } catch (throwable: Throwable) {
                Timber.e(
                    MigrationFailedException("Migration ${it.name} failed", throwable),
                    "Migration failed",
                )
            }
        }
    }
}

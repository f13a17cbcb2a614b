/*
 * Sets the first-launch flag to No when migrations run and the flag is not already No. Its order
 * of 10 makes it run after migrations that keep the default of 5.
 */
package com.zalsafen.lantevex.migration.firsttime

import com.zalsafen.lantevex.migration.Migration
import com.zalsafen.lantevex.migration.firsttime.repository.FirstTimeAppLaunchRepository
import com.zalsafen.lantevex.migration.firsttime.repository.FirstTimeAppLaunchRepository.IsFirstTimeLaunch

class FirstTimeLaunchMigration(
    private val firstTimeAppLaunchRepository: FirstTimeAppLaunchRepository
): Migration {
    override val name: String = "Saves first time launch"
    override val executionOrder: Int = 10

    override suspend fun doMigrate(previousVersionCode: Long, newVersionCode: Long) {
        // Only a Maybe value is rewritten, and that includes a missing or unrecognised stored
        // string.
        if (firstTimeAppLaunchRepository.load() != IsFirstTimeLaunch.Maybe) return
        firstTimeAppLaunchRepository.saveFirstTimeLaunch(IsFirstTimeLaunch.No)
    }
}

/*
 * Sets the onboard-shown flag to true during a migration when the launch repository says this is
 * not a first-time launch. It leaves the flag unchanged on a first-time launch.
 */
package com.pelvoria.lantevex.v5.onboard.migration

import com.pelvoria.lantevex.v5.onboard.repository.OnboardShownRepository
import com.zalsafen.lantevex.migration.Migration
import com.zalsafen.lantevex.migration.firsttime.repository.FirstTimeAppLaunchRepository

class OnboardMigration(
    private val onboardShownRepository: OnboardShownRepository,
    private val firstTimeAppLaunchRepository: FirstTimeAppLaunchRepository
) : Migration {

    override val executionOrder = 0
    override val name = "Saving Onboard shown"

    override suspend fun doMigrate(previousVersionCode: Long, newVersionCode: Long) {
        // If the flag is already true, the method returns here without reading the launch state.
        val wasOnboardShown = onboardShownRepository.wasOnboardShown()
        if (wasOnboardShown) {
            return
        }
        val isFirstTimeLaunch = firstTimeAppLaunchRepository.load()
        val hasAppBeenUpdated =
            isFirstTimeLaunch == FirstTimeAppLaunchRepository.IsFirstTimeLaunch.No
        // Any result other than IsFirstTimeLaunch.No leaves the flag unset, so it still reads
        // false.
        if (hasAppBeenUpdated) {
            onboardShownRepository.setOnboardShown(true)
        }
    }
}

/*
 * Migration step that stores the new version code through the repository, so a later launch can
 * read it back as the previous version.
 */
package com.zalsafen.lantevex.migration.versioncode

import com.zalsafen.lantevex.migration.Migration
import com.zalsafen.lantevex.migration.versioncode.repository.CurrentVersionCodeRepository

class SaveCurrentVersionCodeMigration(
    private val currentVersionCodeRepository: CurrentVersionCodeRepository
) : Migration {

    override val name = "Saves current version code, for future migrations"
    override val executionOrder = 10

    override suspend fun doMigrate(previousVersionCode: Long, newVersionCode: Long) {
        // Once saved, this value is what load() returns on the next launch.
        currentVersionCodeRepository.save(newVersionCode)
    }
}

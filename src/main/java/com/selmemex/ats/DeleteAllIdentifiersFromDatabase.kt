/*
 * Clears all stored identifiers, and does nothing when no database manager is set.
 */
package com.selmemex.ats

internal suspend fun deleteAllIdentifiersFromDatabase() {
    LRAtsManagerHelper.databaseManager?.deleteAllIdentifiers()
}

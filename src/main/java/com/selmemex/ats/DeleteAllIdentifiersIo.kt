/*
 * Runs the identifier wipe on the IO dispatcher, suspending the caller until it finishes.
 */
package com.selmemex.ats

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteAllIdentifiersIo() = withContext(Dispatchers.IO) {

    deleteAllIdentifiersFromDatabase()
}

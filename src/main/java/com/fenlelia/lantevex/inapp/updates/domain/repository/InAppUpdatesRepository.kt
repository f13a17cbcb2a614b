/*
 * Declares how the update flow reads and stores a user's refusals of a version.
 */
package com.fenlelia.lantevex.inapp.updates.domain.repository

import com.fenlelia.lantevex.inapp.updates.domain.model.VersionDiscard

interface InAppUpdatesRepository {
    fun versionDiscard(version: Int): VersionDiscard?
    fun saveUpdateDiscarded(discard: VersionDiscard)
}

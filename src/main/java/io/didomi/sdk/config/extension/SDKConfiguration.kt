/*
 * Converts IAB purpose ids to purpose ids through two lookup maps. Both maps are filled lazily
 * from the purpose list on the first conversion.
 */
package io.didomi.sdk.config.extension

import io.didomi.sdk.config.SDKConfiguration

private fun SDKConfiguration.populateIdMappings() {
    // The maps are filled only while both are empty, so later calls reuse them. Purposes with a
    // blank IAB id are skipped.
    if (this.iabPurposeIdsToDidomi.isEmpty() && this.didomiPurposeIdsToIab.isEmpty()) {
        this.purposes
            .filter { !it.iabId.isNullOrBlank() }
            .forEach { purpose ->
                this.iabPurposeIdsToDidomi[purpose.iabId as String] = purpose.id
                this.didomiPurposeIdsToIab[purpose.id] = purpose.iabId as String
            }
    }
}

internal fun SDKConfiguration.toDidomiPurposeIds(iabPurposeIds: List<String>): List<String> {
    populateIdMappings()
    // IAB ids with no mapping are dropped, and the result keeps the input order.
    return iabPurposeIds
        .filter { this.iabPurposeIdsToDidomi.containsKey(it) }
        .mapNotNull { this.iabPurposeIdsToDidomi[it] }
}

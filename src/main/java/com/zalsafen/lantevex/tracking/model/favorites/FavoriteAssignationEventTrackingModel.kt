/*
 * Turns a page type and channel into key-value pairs for a favourites-assignment event; the page
 * type is lowercased with Locale.ROOT so the device locale cannot change its spelling.
 */
package com.zalsafen.lantevex.tracking.model.favorites

import java.util.Locale

class FavoriteAssignationEventTrackingModel(
    private val pageType: String,
    private val channel: String
) {

    /**
     * Keys named in excludedKeys are removed by exact match, so excluding "channel" leaves only
     * "page_type".
     */
    fun toPair(excludedKeys: List<String> = emptyList()): Array<Pair<String, Any?>> = arrayOf<Pair<String, Any?>>(
        "channel" to channel,
        "page_type" to pageType.lowercase(Locale.ROOT)
    ).filterNotNull().filterNot {
        excludedKeys.contains(it.first)
    }.toTypedArray()
}

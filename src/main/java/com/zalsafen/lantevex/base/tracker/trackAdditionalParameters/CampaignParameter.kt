/*
 * Names campaign tracking keys, in the order first-match lookups try them, and pairs a key with
 * its value or an empty string.
 */
package com.zalsafen.lantevex.base.tracker.trackAdditionalParameters

enum class CampaignParameter(
    val key: String
) {
    XTOR("xtor"),
    STC("stc"),
    IPROMO("ipromo");

    fun toPair(value: String?): Pair<String, String> {
        return key to (value ?: "")
    }

    companion object
}

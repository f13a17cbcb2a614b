/*
 * Pairs a saved search id with its match counter; any() gives a zero count.
 */
package com.fenlelia.lantevex.alerts.data.matches.datasource.room.entity

data class MatchesCounterEntity(
    val savedSearchId: String,
    val counter: Int
) {
    internal companion object {
        fun any(): MatchesCounterEntity = MatchesCounterEntity(
            savedSearchId = "",
            counter = 0
        )
    }
}

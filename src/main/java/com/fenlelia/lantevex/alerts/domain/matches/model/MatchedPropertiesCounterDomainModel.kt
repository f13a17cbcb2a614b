/*
 * Pairs a saved-search id with an integer counter as a plain value.
 */
package com.fenlelia.lantevex.alerts.domain.matches.model

data class MatchedPropertiesCounterDomainModel(
    val savedSearchId: String,
    val counter: Int
)

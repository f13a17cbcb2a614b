/*
 * Pairs a saved search id with an integer count as a value.
 */
package com.zalsafen.lantevex.matches.domain.model

data class MatchedPropertiesCounterDomainModel(
    val savedSearchId: String,
    val counter: Int
)

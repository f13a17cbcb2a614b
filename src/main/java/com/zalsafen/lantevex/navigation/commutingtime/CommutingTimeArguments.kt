/*
 * Holds the two strings the commuting-time contract takes as input.
 */
package com.zalsafen.lantevex.navigation.commutingtime

data class CommutingTimeArguments(
    val pageType: String,
    val position: String
)

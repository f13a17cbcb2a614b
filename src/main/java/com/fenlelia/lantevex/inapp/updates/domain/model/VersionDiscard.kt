package com.fenlelia.lantevex.inapp.updates.domain.model

/**
 * The user turned down the update to [version] [numOfDiscards] times, the last at [lastDiscardDate]
 * (milliseconds since the epoch).
 */
data class VersionDiscard(
    val version: Int,
    val numOfDiscards: Int,
    val lastDiscardDate: Long
)

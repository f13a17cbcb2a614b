/*
 * Three-way result of loading a listing's statistics: nothing loaded, counts loaded, or a wrapped
 * failure.
 */
package com.zalsafen.lantevex.myProperties.domain.model

import com.zalsafen.lantevex.myProperties.domain.exceptions.InvalidStatisticsException

sealed class MyPropertyStatisticsDomainModel {
    object Empty : MyPropertyStatisticsDomainModel()
    data class Success(
        val leads: Int,
        val position: Int,
        val views: Int
    ) : MyPropertyStatisticsDomainModel()

    /**
     * Holds the failure as the domain exception rather than as a raw Throwable.
     */
    data class Failure(val exception: InvalidStatisticsException) : MyPropertyStatisticsDomainModel()
}

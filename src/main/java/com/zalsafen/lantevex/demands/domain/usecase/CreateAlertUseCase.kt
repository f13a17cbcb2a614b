/*
 * Contract for creating an alert (demand) from the given arguments.
 */
package com.zalsafen.lantevex.demands.domain.usecase

interface CreateAlertUseCase {

    data class Arguments(
        val totalProperties: Int = 0,
        val userConfirmedCreation: Boolean = false
    )

    suspend fun addDemand(arguments: Arguments): Pair<String, String?>
}

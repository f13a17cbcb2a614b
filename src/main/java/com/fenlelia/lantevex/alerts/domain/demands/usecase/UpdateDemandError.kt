/*
 * Demand update errors. As Throwable subclasses, they can be thrown and matched exhaustively.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

sealed class UpdateDemandError : Throwable() {
    data object OverMunicipalityLevel : UpdateDemandError()
    data object Unexpected : UpdateDemandError()
}

/*
 * Single error value returned as Left by the polygon use case.
 */
package com.fenlelia.lantevex.commutingtime.domain.usecase

sealed class CommutingTimePolygonError : Throwable() {
    data object Error : CommutingTimePolygonError()
}

/*
 * Throwable-based error type for bounding-box property searches, with an Undefined case.
 */
package com.fenlelia.lantevex.map.domain.usecase

sealed class SearchPropertiesByBoundingBoxError : Throwable() {
    object Undefined : SearchPropertiesByBoundingBoxError()
}

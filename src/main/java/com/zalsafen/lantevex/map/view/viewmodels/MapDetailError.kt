/*
 * Error cases for the map detail, each optionally carrying the underlying throwable.
 */
package com.zalsafen.lantevex.map.view.viewmodels

sealed class MapDetailError {
    data class NotFound(val cause: Throwable? = null) : MapDetailError()
    data class Generic(val cause: Throwable? = null) : MapDetailError()
}

/*
 * Sealed success result for the map, with a Loaded data object.
 */
package com.fenlelia.lantevex.map.presentation

sealed class LantevexMapSucces {
    data object Loaded : LantevexMapSucces()
}

/*
 * Contract for emitting named events, whose data defaults to an empty map.
 */
package com.fenlelia.android.mushroom

interface Tracker {

    fun emit(event: String, data: Map<String, Any> = emptyMap())
}

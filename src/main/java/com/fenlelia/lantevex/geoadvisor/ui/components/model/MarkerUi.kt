/*
 * Gives each map marker a position and drawable ids for normal and selected states.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

interface MarkerUi {
    val latitude: Double
    val longitude: Double
    val icon: Icon

    data class Icon(
        val resId: Int,
        val selectedResId: Int,
    )
}

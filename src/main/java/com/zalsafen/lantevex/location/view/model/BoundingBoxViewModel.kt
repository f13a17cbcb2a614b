/*
 * A serializable box of four edge values, in which the all-zero box built by any() stands for
 * empty.
 */
package com.zalsafen.lantevex.location.view.model

import java.io.Serializable

data class BoundingBoxViewModel(
    val top: Double,
    val left: Double,
    val right: Double,
    val bottom: Double
) : Serializable {

    fun isEmpty(): Boolean {
        // Data-class equality means all four edges must be exactly 0.0 for the box to count as
        // empty.
        return this == any()
    }

    companion object {
        fun any(): BoundingBoxViewModel {
            return BoundingBoxViewModel(0.0, 0.0, 0.0, 0.0)
        }
    }

}

/*
 * A closed set of shapes, a rectangle given by edges or a circle, so a when over it is exhaustive.
 */
package com.fenlelia.android.composables.banner

sealed class DrawType {
    data class Rectangle(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float,
    ) : DrawType()

    object Circle : DrawType()
}

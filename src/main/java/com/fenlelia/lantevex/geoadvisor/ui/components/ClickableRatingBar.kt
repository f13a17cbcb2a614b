/*
 * Holds the Size enum, whose two values pick the star drawables ClickableRatingBarComponent draws.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

object ClickableRatingBar {

    enum class Size {
        Medium,
        Big
    }
}

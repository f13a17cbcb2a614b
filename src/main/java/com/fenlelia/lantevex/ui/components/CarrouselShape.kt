package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The clip of a card's photo carousel: rounded on top when the card goes on below the photos,
 * rounded all round when the photos are the whole card, square when the card clips them itself.
 */
enum class CarrouselShape(val shape: Shape) {
    Top(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
    Full(RoundedCornerShape(16.dp)),
    None(RectangleShape),
}

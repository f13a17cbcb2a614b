/*
 * Passes a ready-made dropped-price string unchanged to LantevexDroppedPrice, so any formatting
 * must happen before construction.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.card.ui.components.LantevexDroppedPrice

private class DroppedPriceContent(
    private val text: String
) {
    @Composable
    operator fun invoke() {
        LantevexDroppedPrice(
            dropPrice = text
        )
    }
}

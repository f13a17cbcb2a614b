package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.fenlelia.lantevex.card.ui.components.LantevexHomeBadge
import com.fenlelia.lantevex.card.ui.components.model.MapCardUiModel

/** Empty slot content. */
@Composable
private fun promotionSlotOne() {
}

/** Empty slot content. */
@Composable
private fun promotionSlotTwo() {
}

/** Row that contains the Lantevex home badge, aligned at the start and top. */
@Composable
private fun promotionBadgeRow() {
    // Start arrangement and top alignment keep the badge at the row's top start corner. In
    // right-to-left layouts that corner is on the right.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        LantevexHomeBadge()
    }
}

/** Empty slot content. */
@Composable
private fun promotionSlotThree() {
}

/** Empty content for a map card item; both arguments are ignored. */
@Composable
private fun promotionMapCardSlot(data: MapCardUiModel, index: Int) {
}

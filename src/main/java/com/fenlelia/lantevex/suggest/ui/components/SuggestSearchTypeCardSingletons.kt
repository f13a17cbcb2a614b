/*
 * Holds ready-made composable lambdas for the suggest screen: an empty slot, a badge slot, and a
 * column of three search-type cards with 16 dp gaps between them. Only the first card is given the
 * badge; the other two pass no badge argument.
 */
package com.fenlelia.lantevex.suggest.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge

internal val emptyContent = @Composable {}
/**
 * The badge is followed by a 9 dp spacer, so any slot that shows it keeps that gap after the
 * label.
 */
internal val newBadge = @Composable {
    LantevexBadge(
        type = BadgeType.error,
        text = "NUEVO"
    )
    Spacer(contentSpace = 9.dp)
}

internal val searchTypeCards: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SuggestSearchTypeCard(
            logo = R.drawable.commuting_time,
            title = "Por trayecto",
            subtitle = "Tiempo de viaje a pie, coche...",
            badge = newBadge,
            onClick = remember { {} }
        )
        Spacer(contentSpace = 16.dp)
        SuggestSearchTypeCard(
            logo = R.drawable.draw_on_map,
            title = "Por mapa",
            subtitle = "Dibuja tu área de búsqueda",
            onClick = remember { {} }
        )
        Spacer(contentSpace = 16.dp)
        SuggestSearchTypeCard(
            logo = R.drawable.near_my_location,
            title = "Cerca de ti",
            subtitle = "Inmuebles a tu alrededor",
            onClick = remember { {} }
        )
    }
}

/*
 * Draws the photo counter in overlay badge style with 8 dp end padding. The caller supplies the
 * text already formatted, such as "3/5".
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge

@Composable
fun LantevexPhotoIndicatorBadge(indicator: String) {

    val modifier = Modifier.padding(end = 8.dp)
    LantevexBadge(BadgeType.overlay, modifier, indicator)

}

package com.fenlelia.lantevex.suggest.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.pelvoria.lantevex.R

/**
 * The trailing icon of the default "Buscar" slot of [SuggestSearchTypeCard]: a 24dp chevron
 * pointing to the action, tinted like the card's text.
 */
@Composable
fun PlaceHolderIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.ic_chevron_right),
        contentDescription = null,
        modifier = modifier.size(24.dp),
        tint = RETheme.colors.colorOnSurface
    )
}

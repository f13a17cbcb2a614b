package com.fenlelia.lantevex.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.fenlelia.realestate.theme.RETheme

/**
 * The kit's named icons, each drawn from its drawable.
 */
enum class LantevexIconDefinition(@DrawableRes val drawable: Int) {
    ShareFilled(R.drawable.icon_share),
    ContentEdit(R.drawable.ic_edit),
}

/**
 * Draws one of the kit's icons, tinted with the theme's on-background colour unless told otherwise.
 */
@Composable
fun LantevexIcon(
    icon: LantevexIconDefinition,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = RETheme.colors.colorOnBackground,
) {
    Icon(
        painter = painterResource(id = icon.drawable),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint
    )
}

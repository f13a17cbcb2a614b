package com.fenlelia.lantevex.favoriteicon.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.favorite.icon.ui.components.R
import com.fenlelia.realestate.theme.RETheme

internal val favoriteRemoveWarningIllustration: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.illustration_favorite_remove_warning),
        contentDescription = null,
        modifier = Modifier
            .height(162.dp)
            .fillMaxWidth()
    )
}

/**
 * Colour and style come from RETheme, so the text follows the active theme.
 */
internal val favoriteConfirmRemoveDescription: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.favorite_confirm_remove_modal_description),
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.body
    )
}

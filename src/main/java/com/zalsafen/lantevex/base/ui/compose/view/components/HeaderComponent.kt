package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * Composable function that represents a horizontal header with a title and an optional trailing icon.
 *
 * @param titleId The string resource ID of the title.
 * @param trailingIcon An optional icon to be displayed at the trailing edge of the header, represented by an [Action] instance.
 */
@Composable
fun HeaderComponent(
    @StringRes titleId: Int,
    trailingIcon: Action? = null,
) {
    // SpaceBetween pushes the icon to the trailing edge; with no icon the title stays at the
    // start.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(titleId),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.title1,
        )
        // With a null trailingIcon nothing is drawn after the title.
        trailingIcon?.let {
            IconButton(
                onClick = it.onClick,
            ) {
                // A null contentDescription keeps accessibility services from announcing the icon.
                // The tint gives it the same colour as the title, whatever colours the drawable
                // has.
                Image(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(it.icon),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(RETheme.colors.colorOnBackground),
                )
            }
        }
    }
}

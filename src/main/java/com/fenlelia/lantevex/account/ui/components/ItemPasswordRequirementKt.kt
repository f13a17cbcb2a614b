/*
 * Draws one password requirement row: a 16dp icon, a 4dp gap, then the label in body2. The icon
 * shape comes from isError alone, while the shared color checks isValid first. With isValid and
 * isError both true, the row shows the wrong-requirement icon in the success color. With both
 * false, it shows the check icon in the background-foreground color.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
internal fun ItemPasswordRequirement(
    modifier: Modifier = Modifier,
    text: String,
    isValid: Boolean,
    isError: Boolean,
) {

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // isValid does not affect which drawable is chosen, only its tint.
        val icon: Painter = if (isError) {
            painterResource(R.drawable.ic_wrong_requirement)
        } else {
            painterResource(R.drawable.ic_check_password_requirement)
        }
        
        // Branch order sets precedence: a valid rule shows the success color even when isError is
        // also true.
        val color = when {
            isValid -> RETheme.colors.colorSuccess
            isError -> RETheme.colors.colorError
            else -> RETheme.colors.colorOnBackground
        }

        // A null contentDescription marks the icon as decorative for accessibility; the label text
        // carries the meaning.
        Icon(
            painter = icon,
            contentDescription = null,
            tint = color,
            modifier = Modifier.size(16.dp)
        )

        Spacer(4.dp)

        // The label uses the same color as the icon, so both change together.
        Text(
            text = text,
            style = RETheme.typography.body2,
            color = color
        )
    }
}

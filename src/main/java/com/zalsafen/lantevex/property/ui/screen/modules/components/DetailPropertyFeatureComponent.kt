/*
 * Lays out one property feature: an icon on the left and, beside it, a title in small type stacked
 * above a subtitle in subhead type. The caller supplies the drawable id and both strings, and
 * nothing is kept between compositions.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

/**
 * iconRes goes straight to painterResource, so it must be a valid drawable id. The icon has no
 * contentDescription, so title and subtitle carry the meaning for accessibility.
 */
@Composable
internal fun DetailPropertyFeatureComponent(
    @DrawableRes iconRes: Int,
    title: String,
    subtitle: String,
) {
    // With a bare Modifier the row only wraps its content, so its width and spacing come from the
    // caller's layout.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
        )
        Spacer(8.dp)
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = RETheme.typography.small,
            )
            Spacer(4.dp)
            Text(
                text = subtitle,
                style = RETheme.typography.subhead,
            )
        }
    }
}

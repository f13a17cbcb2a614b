/*
 * Builds the content shown for the selected phone prefix: the country flag icon, a fixed 14 dp
 * gap, then a down-arrow icon tinted with the theme's on-surface color.
 */
package com.fenlelia.lantevex.phonevalidation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.phonevalidation.ui.components.PhonePrefixUiModel
import com.fenlelia.realestate.theme.RETheme

// Selected prefix content: country flag followed by a dropdown arrow
private val phonePrefixFlagWithArrow: @Composable (PhonePrefixUiModel) -> Unit = { phonePrefix ->
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The flag is fixed at 16 dp wide, and its content description is built from the country
        // name so screen readers announce which country is selected.
        Image(
            painter = painterResource(phonePrefix.countryFlagIcon),
            contentDescription = "${phonePrefix.countryName} flag",
            modifier = Modifier.width(16.dp)
        )
        // The fixed 14 dp gap keeps the arrow a constant distance from the flag, whatever the
        // flag's width.
        Spacer(modifier = Modifier.width(14.dp))
        // The arrow is purely decorative, so it has an empty content description; it is vertically
        // centered even though the row aligns its children to the top.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_down_phone_validation),
            contentDescription = "",
            modifier = Modifier.align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(RETheme.colors.colorOnSurface)
        )
    }
}

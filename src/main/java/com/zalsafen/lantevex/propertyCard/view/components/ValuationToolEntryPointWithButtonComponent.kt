/*
 * Draws a rounded, neutral-coloured card with an icon beside a title, a body text and a filled
 * button, and reports button taps through onButtonClicked. It holds no state, so each
 * recomposition rebuilds the card from string and drawable resources.
 */
package com.zalsafen.lantevex.propertyCard.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.propertycard_ui.R

/**
 * The caller's modifier is applied before the card's own height and background, so any size or
 * padding the caller passes surrounds the painted background.
 */
@Composable
fun ValuationToolEntryPointWithButtonComponent(
    modifier: Modifier = Modifier,
    onButtonClicked: () -> Unit
) {
    // Alignment.Top pins the icon to the top of the title rather than centring it on the taller
    // text column.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .background(RETheme.colors.colorNeutralContainer, RoundedCornerShape(16.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // contentDescription is null, so accessibility services skip the icon and read only the
        // texts. The icon's start and top padding give the card's left and top inset.
        Image(
            painter = painterResource(R.drawable.ic_valuation),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp)
        )
        Spacer(size = 8.dp)
        // The column pads top, end and bottom but not start, so the card gets a 16.dp inset on
        // every side without doubling it on the left, where the image and spacer already set the
        // offset.
        Column(
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.entry_point_valuation_tool_title),
                style = RETheme.typography.title3
            )

            Spacer(size = 4.dp)
            Text(
                text = stringResource(R.string.entry_point_valuation_tool_body_with_button),
                style = RETheme.typography.small
            )

            Spacer(size = 16.dp)

            // The lambda re-reads onButtonClicked on each click instead of storing the reference
            // directly.
            LantevexButtons.FilledMediumButton(
                onClick = { onButtonClicked() },
                text = stringResource(R.string.entry_point_valuation_tool_button)
            )
        }
    }
}

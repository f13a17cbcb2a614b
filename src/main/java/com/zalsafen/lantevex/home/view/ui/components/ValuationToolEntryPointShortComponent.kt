/*
 * Renders a tappable card with a rounded border that pairs a decorative valuation icon with a text
 * label, and passes taps to onValuationToolClicked without holding any state. The layout matches
 * the sell-with-agency entry point except for the icon, the label and the horizontal insets. Here
 * the 16 dp inset is on the start side and the 8 dp inset is on the end side. The icon's 16 dp top
 * and bottom padding sets the card's height.
 */
package com.zalsafen.lantevex.home.view.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.LantevexTheme
import com.zalsafen.lantevex.home.R

@Composable
fun ValuationToolEntryPointShortComponent(
    modifier: Modifier = Modifier,
    onValuationToolClicked: () -> Unit,
) {

    Row(
        modifier
            .padding(16.dp, 0.dp, 8.dp)
            .wrapContentHeight()
            .clickable(
                onClick = onValuationToolClicked
            )
            .border(1.dp, LantevexTheme.colors.colorSurfaceDim, RoundedCornerShape(16.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        Image(
            painter = painterResource(id = R.drawable.ic_valuation),
            contentDescription = null,
            modifier = modifier.padding(4.dp, 16.dp, 0.dp, 16.dp),
        )

        // The Row aligns its children to the top, so the label sets CenterVertically to sit at the
        // vertical centre of the row instead.
        Text(
            text = stringResource(id = R.string.entry_point_valuation_tool_button),
            style = LantevexTheme.typography.link1,
            modifier = modifier
                .padding(4.dp, 0.dp, 8.dp, 0.dp)
                .align(alignment = Alignment.CenterVertically)
        )
    }
}

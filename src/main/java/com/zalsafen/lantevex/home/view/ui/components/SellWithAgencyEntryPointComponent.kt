/*
 * Renders a tappable card with a rounded border that shows a decorative icon beside a
 * sell-with-agency label, and passes each tap to onSellWithAgencyClicked. The Row holds the
 * padding, click handling and border. The Image's 16 dp top and bottom padding gives the card its
 * height, and the Text centres itself in that height. The component holds no state, so each tap
 * only calls the supplied callback.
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
fun SellWithAgencyEntryPointComponent(
    modifier: Modifier = Modifier,
    onSellWithAgencyClicked: () -> Unit
) {

    // Padding comes first in the chain, so the 8 dp start inset and the 16 dp end inset sit
    // outside both the clickable area and the drawn border.
    Row(
        modifier
            .padding(8.dp, 0.dp, 16.dp)
            .wrapContentHeight()
            .clickable(
                onClick = onSellWithAgencyClicked
            )
            .border(1.dp, LantevexTheme.colors.colorSurfaceDim, RoundedCornerShape(16.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        Image(
            painter = painterResource(id = R.drawable.ic_sell_with_agency),
            contentDescription = null,
            modifier = modifier.padding(4.dp, 16.dp, 0.dp, 16.dp),
        )

        Text(
            text = stringResource(id = R.string.entry_point_sell_with_agency_button),
            style = LantevexTheme.typography.link1,
            modifier = modifier
                .padding(4.dp, 0.dp, 8.dp, 0.dp)
                .align(alignment = Alignment.CenterVertically)
        )
    }
}

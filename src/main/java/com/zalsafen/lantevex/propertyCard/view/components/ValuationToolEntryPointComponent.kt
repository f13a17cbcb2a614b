/*
 * Renders a bordered, tappable row that advertises the valuation tool, with a logo on the left and
 * a title above short body text. The whole row is the tap target: each click anywhere on it calls
 * onValuationToolClicked, and the composable keeps no state of its own.
 */
package com.zalsafen.lantevex.propertyCard.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.propertycard_ui.R

@Composable
fun ValuationToolEntryPointComponent(
    modifier: Modifier = Modifier,
    onValuationToolClicked: () -> Unit
) {
    // Modifier order matters here. The horizontal padding comes first, so the click area and the
    // rounded 1dp border both sit 16dp inside the bounds from the caller's modifier rather than
    // reaching its edges.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .wrapContentHeight()
            .fillMaxWidth()
            .clickable { onValuationToolClicked() }
            .border(
                width = 1.dp,
                color = RETheme.colors.colorNeutralContainer,
                shape = RoundedCornerShape(16.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
            painter = painterResource(R.drawable.ic_vt_logo),
            contentDescription = null,
        )

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.entry_point_valuation_tool_experiment_title),
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.subhead
            )
            Spacer(4.dp)
            Text(
                text = stringResource(R.string.entry_point_valuation_tool_experiment_body),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.small
            )
        }
    }
}

/*
 * Draws a stateless card with a bell icon, a title, a menu icon, a description, a divider, a fixed
 * information line and a full-width outlined button, all styled from LantevexTheme. Every value
 * and callback comes in through parameters, and the card keeps no state of its own. Three things
 * flow back to the caller: a tap on the menu icon calls showMenu, the button calls
 * showResultsButton.onClick, and the menu icon's layout coordinates are passed to
 * onIconPositioned.
 */
package com.zalsafen.lantevex.demands.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.LantevexTheme
import com.zalsafen.lantevex.savedsearchui.R

/**
 * The showResultsButton parameter supplies both the button label (text) and its handler (onClick).
 */
@Composable
internal fun DemandCardComposeComponent(
    newMatches: Int,
    title: String,
    description: String,
    showResultsButton: DemandCardComposeComponent.Button,
    onIconPositioned: (LayoutCoordinates) -> Unit,
    showMenu: () -> Unit
) = Card(
    modifier = Modifier
        .background(color = LantevexTheme.colors.colorSurface)
        .border(
            width = 2.dp,
            color = LantevexTheme.colors.colorSeparation1,
            shape = RoundedCornerShape(16.dp)
        ),
    elevation = 0.dp
) {
    Column(
        modifier = Modifier.padding(all = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        ) {
            // Any nonzero count shows the red dot, including a negative one. For example, 3 shows
            // the dot and 0 shows the plain bell. The count itself is never displayed.
            if (newMatches != 0) {
                // The 8dp end padding sits on the wrapping Box, so the dot lines up with the
                // icon's own top-end corner rather than the padded edge. The else branch puts the
                // same padding on the icon, so the title starts at the same spot in both cases.
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_alerts_bell),
                        contentDescription = null,
                        tint = LantevexTheme.colors.colorOnSurface,
                    )
                    Box(
                        modifier = Modifier
                            .size(size = 12.dp)
                            .clip(shape = CircleShape)
                            .background(color = Color.Red)
                            .align(alignment = Alignment.TopEnd)
                    )
                }
            } else {
                Icon(
                    painter = painterResource(id = R.drawable.ic_alerts_bell),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    tint = LantevexTheme.colors.colorOnSurface,
                )
            }
            // A weight of 1f gives the title all remaining width, which pushes the menu icon to
            // the row's end.
            Text(
                text = title,
                modifier = Modifier.weight(weight = 1f),
                style = LantevexTheme.typography.title3
            )
            // Padding comes first in the modifier chain, so both the reported coordinates and the
            // clickable area cover the icon without its 8dp end gap. onIconPositioned runs again
            // whenever the icon's placement changes. The test tag lets UI tests find this control.
            Icon(
                painter = painterResource(id = R.drawable.ic_navigation_menu_horizontal),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .onGloballyPositioned(onIconPositioned)
                    .clickable(onClick = showMenu)
                    .testTag("DemandMenuButton"),
                tint = LantevexTheme.colors.colorPrimary
            )
        }
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = description,
            style = LantevexTheme.typography.body
        )
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            color = LantevexTheme.colors.colorSeparation1,
            thickness = 1.dp,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 16.dp)
        ) {
            // This icon comes from a different module's resources than the other two icons.
            Icon(
                painter = painterResource(id = com.zalsafen.lantevex.base.ui.compose.R.drawable.ic_information_circle),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
                tint = LantevexTheme.colors.colorOnSurface,
            )
            // The text is a fixed string resource and does not change with the parameters.
            Text(
                text = stringResource(R.string.demand_card_receive_immediate_demands),
                style = LantevexTheme.typography.subhead
            )
        }
        // Tapping anywhere on the full-width button calls showResultsButton.onClick.
        OutlinedButton(
            onClick = showResultsButton.onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, LantevexTheme.colors.colorPrimary),
            contentPadding = PaddingValues(vertical = 10.dp)
        ) {
            // With maxLines = 1, a long label is cut to a single line instead of making the button
            // taller.
            Text(
                modifier = Modifier.padding(4.dp),
                text = showResultsButton.text,
                color = LantevexTheme.colors.colorPrimary,
                style = LantevexTheme.typography.link2,
                maxLines = 1,
            )
        }
    }
}

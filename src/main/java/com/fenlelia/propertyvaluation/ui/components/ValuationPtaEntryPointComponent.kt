/*
 * Renders a shadowed card that invites the user to price a property. It shows a title picked by
 * the rent or sell flag, then a link-styled line that reports taps through onPtaClicked. All text
 * comes from the caller and the component keeps no state, so the only thing flowing out is the
 * click callback. A preview shows the rent case inside RETheme.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ValuationPtaEntryPointComponent(
    onPtaClicked: () -> Unit,
    isRent: Boolean,
    ptaEntryPointTitleRentText: String,
    ptaEntryPointTitleSellText: String,
    ptaEntryPointLinkText: String,
    modifier: Modifier = Modifier,
) {
    // The Surface starts from a fresh Modifier, so the caller's modifier goes on the Column
    // instead. The shadow is drawn with an 8dp rounded shape, while the Column clips its content
    // to 12dp corners.
    Surface(
        modifier = Modifier
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(8.dp)
            ),
        content = {
            Column(
                modifier = modifier
                    .clip(RoundedCornerShape(12.dp))
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The two branches differ only in which title string they show, so any styling
                // change must be made in both.
                if (isRent) {
                    Text(
                        text = ptaEntryPointTitleRentText,
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(
                                start = 16.dp,
                                top = 12.dp,
                                end = 16.dp
                            ),
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.subhead
                    )
                } else {
                    Text(
                        text = ptaEntryPointTitleSellText,
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(
                                start = 16.dp,
                                top = 12.dp,
                                end = 16.dp
                            ),
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.subhead
                    )
                }
                // Spacer comes from the lantevex theme and puts a 4dp gap between the title and
                // the link line.
                Spacer(size = 4.dp)
                // Only this line is clickable, so tapping the title does nothing. Because padding
                // comes before clickable in the chain, the 16dp side and 12dp bottom padding fall
                // outside the tap area.
                Text(
                    text = ptaEntryPointLinkText,
                    modifier = modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 12.dp
                        )
                        .clickable {
                            // The callback runs on every tap, with no guard against repeated taps.
                            onPtaClicked()
                        },
                    color = RETheme.colors.colorPrimary,
                    style = RETheme.typography.link1,
                )
            }
        }
    )
}

/**
 * With isRent set to true, the preview only renders the rent title, and both title strings are the
 * same sample text anyway.
 */
@UiComponentsPreview
@Composable
fun ValuationPtaEntryPointComponentPreview() {
    // RETheme wraps the call because the component reads its colors and typography from RETheme.
    RETheme {
        ValuationPtaEntryPointComponent(
            onPtaClicked = {},
            isRent = true,
            ptaEntryPointTitleRentText = "Need rental price?",
            ptaEntryPointTitleSellText = "Need rental price?",
            ptaEntryPointLinkText = "Price yourself 30 times faster and get the real value in one click!"
        )
    }
}

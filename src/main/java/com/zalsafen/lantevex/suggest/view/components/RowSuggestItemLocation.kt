/*
 * Draws one tappable location suggestion row in Compose: an optional slice icon, a title above an
 * optional small icon and subtitle, an optional trailing icon at the far end, then a divider. The
 * whole body sits inside RETheme, which supplies its colors and typography. The row keeps no state
 * and is rebuilt purely from its parameters, with taps passed to onItemClick.
 */
package com.zalsafen.lantevex.suggest.view.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable
import com.zalsafen.lantevex.suggest.R

/**
 * smallIcon and trailingIcon are drawable resource ids, and null leaves that icon out.
 * trailingIcon and onItemClick have no defaults, so every caller must pass them.
 */
@Composable
fun RowSuggestItemLocation(
    title: String,
    subtitle: String?,
    @DrawableRes smallIcon: Int?,
    modifier: Modifier = Modifier,
    showSliceIcon: Boolean = false,
    @DrawableRes trailingIcon: Int?,
    onItemClick: () -> Unit,
) {
    RETheme {
        // The click modifier is on the outer Column, so a tap anywhere in the row, including the
        // gap above the divider, calls onItemClick without a ripple.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .noRippleClickable { onItemClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(start = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When showSliceIcon is false, only the icon is dropped; the 8 dp Spacer after it
                // still renders, so the title keeps that offset from the row's start.
                if (showSliceIcon) {
                    Icon(
                        painter = painterResource(R.drawable.ic_slice_size),
                        contentDescription = "",
                        modifier = Modifier.height(24.dp),
                        tint = RETheme.colors.colorOnSurface,
                    )
                }
                Spacer(8.dp)
                Column(
                    modifier = Modifier.padding(vertical = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        style = RETheme.typography.body
                    )
                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null smallIcon leaves the subtitle alone on its line.
                        smallIcon?.let {
                            Icon(
                                painter = painterResource(smallIcon),
                                contentDescription = "",
                                modifier = Modifier.size(16.dp),
                                tint = RETheme.colors.colorOnSurface,
                            )
                        }
                        // The subtitle's 8 dp start padding applies even without smallIcon, so the
                        // subtitle then starts 8 dp right of the title's left edge.
                        subtitle?.let {
                            Text(
                                text = subtitle,
                                modifier = Modifier.padding(start = 8.dp),
                                color = RETheme.colors.colorOnSurfaceDim2,
                                style = RETheme.typography.smallExtra
                            )
                        }
                    }
                }
                // The weighted spacer takes up the width the other children leave, pushing
                // trailingIcon to the end of the row.
                Spacer(Modifier.weight(1f))
                trailingIcon?.let {
                    Icon(
                        painter = painterResource(trailingIcon),
                        contentDescription = "",
                        modifier = Modifier.height(24.dp),
                        tint = RETheme.colors.colorOnSurface,
                    )
                }
            }
            // The 12 dp gap and the 1 dp outline-colored divider separate this row from the next
            // one in a list.
            Spacer(12.dp)
            HorizontalDivider(
                thickness = 1.dp,
                color = RETheme.colors.colorOutline
            )
        }
    }
}

/*
 * Renders a location filter block: an optional info banner, then a search bar, then an optional
 * small button with a leading icon, stacked in a full-width column with 8dp horizontal padding.
 * The caller owns all state. The search text is shown as given, and taps go straight to
 * onSearchClicked and onButtonClick. The banner and the button row appear only when their inputs
 * allow it. A preview renders the field with neither of them showing.
 */
package com.fenlelia.lantevex.filters.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexPropertiesSearchBar
import com.fenlelia.realestate.theme.RETheme

/**
 * Stateless composable that keeps no remembered state, so every change must come from the caller
 * recomposing it with new arguments.
 */
@Composable
fun FilterLocationField(
    searchText: String,
    modifier: Modifier = Modifier,
    buttonText: String = "",
    isDepublicationsWarningVisible: Boolean? = false,
    onSearchClicked: () -> Unit,
    onButtonClick: () -> Unit = { },
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The parameter is a nullable Boolean, so comparing with true makes both null and false
        // hide the banner.
        if (isDepublicationsWarningVisible == true) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                shape = RoundedCornerShape(12.dp),
                color = RETheme.colors.colorInfoContainer,
            ) {
                // The Row sets no vertical alignment, so the text and the icon each center
                // themselves vertically through their own align modifier.
                Row(
                    modifier = Modifier.padding(all = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        text = stringResource(R.string.location_search_depublicated_warningmessage),
                        style = RETheme.typography.body,
                    )
                    // A null contentDescription leaves the icon out of accessibility
                    // announcements, so only the warning text is read.
                    Icon(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        painter = painterResource(R.drawable.ic_back_to_search_on_left),
                        contentDescription = null,
                    )
                }
            }
        }
        LantevexPropertiesSearchBar(
            searchText = searchText,
            onSearchClicked = onSearchClicked,
            modifier = Modifier.padding(top = 16.dp),
        )
        // With isNotBlank, the default "" or whitespace-only text hides the whole row, and
        // onButtonClick then has no way to fire.
        if (buttonText.isNotBlank()) {
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Color.Unspecified keeps the drawable's own colors instead of tinting it with the
                // current content color.
                Icon(
                    painter = painterResource(R.drawable.field_child),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
                // The align modifier centers only the button against the 24dp icon, overriding the
                // row's Top alignment.
                LantevexButtons.FlatSmallButton(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .align(Alignment.CenterVertically),
                    text = buttonText,
                    onClick = onButtonClick
                )
            }
        }
    }
}

///////////////////
// Preview
///////////////////

@Preview
@Composable
private fun FilterLocationFieldPreview() {
    LantevexThemePreview {
        // buttonText is left at its default "", so this preview shows only the search bar.
        FilterLocationField(
            modifier = Modifier,
            searchText = "Girona",
            isDepublicationsWarningVisible = false,
            onSearchClicked = { },
            onButtonClick = { }
        )
    }
}

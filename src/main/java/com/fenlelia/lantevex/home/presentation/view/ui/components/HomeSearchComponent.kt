/*
 * Renders a home-screen search panel: a tab row choosing among three listing categories, a
 * tappable search field showing the current query or a suggestion, and a full-width search button.
 * The caller owns both the query text and the selected tab index through MutableState parameters.
 * Tab clicks write the index back into that state. Taps on the field, the clear icon and the
 * search controls are only forwarded as callbacks, so the caller must update searchText itself.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.home.ui.components.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as baseuiR

/**
 * selectedPosition has no default, so every caller must supply it; its value is used directly as
 * the TabRow index.
 */
@Composable
fun NewHomeSearchComponent(
    searchText: MutableState<String> = mutableStateOf(""),
    onTextClick: () -> Unit = {},
    onClearClick: () -> Unit = {},
    onSearchClick: () -> Unit = {},
    selectedPosition: MutableState<Int>
) {
    // List order fixes the index stored in selectedPosition: 0 for buy, 1 for rent, 2 for shared.
    val tabs = listOf(
        stringResource(R.string.buy),
        stringResource(R.string.rent),
        stringResource(R.string.shared)
    )

    // Reading selectedPosition.value here subscribes this composable to the state, so the write in
    // a tab's onClick triggers recomposition and refreshes this value; assigning the plain local
    // var alone would not redraw anything.
    var selected = selectedPosition.value

    val colors = RETheme.colors
    Column(
        modifier = Modifier.background(colors.colorPrimaryVariant),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TabRow(
            selectedTabIndex = selected,
            indicator = { tabPositions ->
                if (selected < tabPositions.size) {
                    // Drawn only when the index lies inside the measured tab positions, so a value
                    // such as 3 with three tabs shows no underline instead of indexing past
                    // tabPositions.
                    TabRowDefaults.SecondaryIndicator(
                        modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selected]) },
                        height = 2.dp,
                        color = RETheme.colors.colorSecondary
                    )
                }
            },
            divider = {},
            containerColor = colors.colorPrimaryVariant,
            contentColor = colors.colorSecondary
        ) {
            // Each title is uppercased and turns colorSecondary when its index equals selected; a
            // click updates both the local copy and the shared state.
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = selected == index,
                    onClick = {
                        selected = index
                        selectedPosition.value = index
                    },
                    text = {
                        Text(
                            text = title.uppercase(),
                            color = if (selected == index) RETheme.colors.colorSecondary else RETheme.colors.colorOnPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    },
                    selectedContentColor = RETheme.colors.colorSecondary
                )
            }
        }

        Spacer(size = 16.dp)


        // Any tap on the row outside the two icon buttons, which handle their own clicks, calls
        // onTextClick; the field only displays text and accepts no typing itself.
        Row(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .background(colors.colorBackground, shape = RoundedCornerShape(8.dp))
                .clickable { onTextClick() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The leading icon fires the same onSearchClick as the large button below.
            IconButton(
                onClick = onSearchClick,
                content = {
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = null,
                        tint = RETheme.colors.colorPrimaryVariant
                    )
                }
            )

            // weight(1f) gives the text all the width left after the icons and divider, pushing
            // the clear button to the row's end.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // ifBlank treats an empty or whitespace-only query as absent and shows the
                // suggestion string instead; for example, "  " shows the hint, while "flat" shows
                // "flat".
                val text = searchText.value.ifBlank {
                    stringResource(baseuiR.string.SuggestSearchText)
                }
                Text(
                    text = text,
                    color = colors.colorOnSurfaceDim2,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = RETheme.typography.body
                )
            }

            // Vertical padding of 12dp inside the 48dp row leaves a 24dp tall divider.
            VerticalDivider(
                modifier = Modifier.padding(vertical = 12.dp),
                thickness = 1.dp,
                color = colors.colorOnSurfaceDim3
            )

            // Only calls onClearClick; resetting searchText is left to the caller.
            IconButton(
                onClick = onClearClick,
                content = {
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = null,
                        tint = RETheme.colors.colorPrimaryVariant
                    )
                }
            )

        }

        // A second, larger trigger for onSearchClick, drawn in the secondary color with
        // primary-colored content.
        LantevexButtons.FilledLargeButton(
            onClick = onSearchClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            text = stringResource(baseuiR.string.search),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.colorSecondary,
                contentColor = colors.colorPrimary
            )
        )
    }
}

/**
 * Previews the panel in the app theme with an empty query, so the suggestion text is shown, and
 * the first tab selected.
 */
@Composable
private fun NewHomeSearchComponentPreview() {
    LantevexThemePreview {
        NewHomeSearchComponent(searchText = mutableStateOf(""), selectedPosition = mutableStateOf(0))
    }
}

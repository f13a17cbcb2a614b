/*
 * Draws a home search panel: a row of three property-type tabs, a search bar that only shows text,
 * and a full-width search button. The selected tab and the query text are read from MutableState
 * objects the caller passes in. A tab click writes its index back into selectedPosition. Clicks on
 * the bar, the search icon, the clear icon and the button go to the caller's callbacks. The
 * component never edits the query text itself.
 */
package com.zalsafen.lantevex.home.view.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.home.R

/**
 * The caller owns selectedPosition, and the tab row is rebuilt from it on recomposition, so the
 * caller can also set the active tab. The two search affordances both call onSearchClick.
 * onClearClick is only forwarded here, so any reset of state must happen in the caller.
 */
@Composable
fun NewHomeSearchComponent(
    state: MutableState<String> = mutableStateOf(""),
    onSearchBarClick: () -> Unit = {},
    onClearClick: () -> Unit = {},
    onSearchClick: () -> Unit = {},
    selectedPosition: MutableState<Int>
) {


    // List order fixes the tab indices: buy is 0, rent is 1 and shared is 2. These are the values
    // stored in selectedPosition, so reordering the list changes what each stored index means.
    val queryTypeList = listOf(
        stringResource(R.string.buy),
        stringResource(R.string.rent),
        stringResource(R.string.shared)
    )

    // State to hold the selected tab index
    var tabIndex = selectedPosition.value

    // Column containing the TabRow and other composable elements
    Column(
        modifier = Modifier
            .background(RETheme.colors.colorPrimaryVariant)
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Material TabRow composable with tab indicators and styles
        TabRow(
            selectedTabIndex = tabIndex,
            containerColor = RETheme.colors.colorPrimaryVariant,
            contentColor = RETheme.colors.colorSecondary,
            indicator = { tabPositions ->
                if (tabIndex < tabPositions.size) {
                    // SecondaryIndicator and the tabIndicatorOffset modifier are members of
                    // TabRowDefaults, so this scope is needed to call them. The surrounding check
                    // draws no indicator when the index is out of range. For example, a
                    // selectedPosition of 3 with three tabs leaves every tab without an underline
                    // instead of indexing past tabPositions.
                    with(TabRowDefaults) {
                        // The 2dp underline uses the same secondary colour as the selected tab's
                        // text, so the indicator and the selected label match.
                        SecondaryIndicator(
                            Modifier.tabIndicatorOffset(tabPositions[tabIndex]),
                            height = 2.dp,
                            color = RETheme.colors.colorSecondary
                        )
                    }
                }
            },
            divider = {}
        ) {
            // Iterate through query types and display tabs accordingly
            queryTypeList.forEachIndexed { index, title ->
                Tab(
                    selected = tabIndex == index,
                    onClick = { tabIndex = index; selectedPosition.value = index },
                    text = {
                        Text(
                            text = title.uppercase(),
                            color = if (tabIndex == index) RETheme.colors.colorSecondary else RETheme.colors.colorOnPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    },

                    selectedContentColor = RETheme.colors.colorSecondary
                )
            }
        }

        // Adding vertical space
        Spacer(16.dp)

        // Row containing search input and related components
        Row(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .background(RETheme.colors.colorBackground, RoundedCornerShape(8.dp))
                .clickable {
                    // Only taps on parts of the bar outside the two IconButtons reach this
                    // handler, because each IconButton handles its own click. Tapping the text
                    // area opens whatever onSearchBarClick provides, while the icons run search or
                    // clear.
                    onSearchBarClick.invoke()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // IconButton that triggers the search
            IconButton(
                onClick = onSearchClick
            ) {
                // Tapping this icon has the same effect as the large search button below, since
                // both pass onSearchClick.
                Icon(
                    Icons.Default.Search,
                    contentDescription = "Search",
                    tint = RETheme.colors.colorSecondary
                )
            }

            // Box to display search text or hint
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Shows the hint whenever the query is blank, which includes whitespace-only text.
                // For example, "  " shows the suggestion string and "flat" shows "flat". Long
                // queries are cut to one line with an ellipsis.
                Text(
                    text = state.value.ifBlank { stringResource(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText) },
                    color = RETheme.colors.colorOnSurfaceDim2,
                    style = RETheme.typography.body,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // VerticalDivider for separation
            VerticalDivider(
                modifier = Modifier.padding(vertical = 12.dp),
                thickness = 1.dp,
                color = RETheme.colors.colorOnSurfaceDim3
            )

            // IconButton that clears the search
            IconButton(
                onClick = { onClearClick() }
            ) {
                // The fixed "Close" description is what accessibility services announce for the
                // clear action.
                Icon(
                    Icons.Default.Close,
                    contentDescription = "Close",
                    tint = RETheme.colors.colorSecondary
                )
            }
        }

        // Search button
        LantevexButtons.FilledLargeButton(
            onClick = onSearchClick,
            text = stringResource(com.zalsafen.lantevex.baseui.R.string.search),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = RETheme.colors.colorSecondary,
                contentColor = RETheme.colors.colorPrimary
            )
        )
    }
}

/*
 * Renders a "latest searches" list: a heading, then one tappable row for each history item passed
 * in, in list order. Each row shows a clock icon, the item's title and description, and a badge
 * when the item has both a commuting time and a transport method. The badge shows the rounded
 * minutes and an icon that mapCommutingTimeLogo picks by matching against TransportOptions names.
 * Tapping a row passes that exact item to the callback. The composable keeps no state, so the
 * caller owns the list contents and what a selection does.
 */
package com.zalsafen.lantevex.suggest.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.searches.view.model.SearchHistoryItemUiModel
import com.zalsafen.lantevex.suggest.R
import kotlin.math.roundToInt
import com.fenlelia.lantevex.commutingtime.ui.components.R as CommutingTimeR
import com.zalsafen.lantevex.filter.view.R as FilterR

/**
 * An empty latestSuggestions list still draws the heading, with no rows beneath it.
 */
@Composable
fun SuggestSearchHistory(
    modifier: Modifier = Modifier,
    onSearchHistoryItemSelected: (SearchHistoryItemUiModel) -> Unit,
    latestSuggestions: List<SearchHistoryItemUiModel>
) {
    RETheme(false) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.suggest_search_latest_search),
                modifier = modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                style = RETheme.typography.subhead
            )
            // Duplicate items in the list each get their own row. The caller's modifier is chained
            // onto every row, as well as onto the heading and the icon, so any size or padding it
            // carries repeats on each of them.
            latestSuggestions.forEach { latestSuggestion ->
                Column(
                    modifier = modifier
                        .clickable { onSearchHistoryItemSelected(latestSuggestion) }
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_icons_bold_time_clock_circle),
                            contentDescription = null,
                            modifier = modifier.padding(end = 8.dp)
                        )
                        // weight(1f) works here because this Column is a child of the Row. It
                        // takes the width left over after the icon and badge, which keeps the
                        // badge at the row's end edge.
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier.weight(1f)
                        ) {
                            Text(
                                text = latestSuggestion.title.ifBlank {
                                    // A blank title, including one made only of whitespace, falls
                                    // back to the bounding-box label from the filter module's
                                    // strings.
                                    stringResource(id = FilterR.string.filter_search_boundingbox_text)
                                },
                                modifier = Modifier.testTag("SUGGEST_SEARCH_TITLE_TAG"),
                                style = RETheme.typography.small,
                            )
                            Spacer(4.dp)
                            Text(
                                text = latestSuggestion.description,
                                color = RETheme.colors.colorOnSurfaceDim2,
                                style = RETheme.typography.smallExtra,
                            )
                        }
                        // The badge needs both values to be non-null, so an item with only one of
                        // them shows no badge. The minutes are rounded to the nearest whole
                        // number: for example, 12.4 shows as "12" and 12.5 as "13".
                        if (latestSuggestion.commutingTime != null && latestSuggestion.transportMethod != null) {
                            LantevexBadge(
                                type = BadgeType.neutralSmall,
                                text = "${latestSuggestion.commutingTime!!.roundToInt()} ${
                                    stringResource(
                                        R.string.suggest_minutes
                                    )
                                }",
                                icon = mapCommutingTimeLogo(latestSuggestion.transportMethod!!)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Compares the raw string with the enum constant names, and the match is case-sensitive. "WALKING"
 * gives the walking icon, but "walking" or any other value that matches none of the names falls
 * through to the public-transport icon.
 */
private fun mapCommutingTimeLogo(transportMethodCommuting: String) =
    when (transportMethodCommuting) {
        TransportOptions.WALKING.toString() -> CommutingTimeR.drawable.ic_walking
        TransportOptions.DRIVING.toString() -> CommutingTimeR.drawable.ic_car
        TransportOptions.CYCLING.toString() -> CommutingTimeR.drawable.ic_bicycle
        else -> CommutingTimeR.drawable.ic_public_transport
    }

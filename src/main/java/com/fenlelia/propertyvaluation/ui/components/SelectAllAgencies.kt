/*
 * Renders a bordered card whose checkbox selects or clears every agency in a shared list at once,
 * with a badge overlapping the card's top edge. The caller owns both states: the agency list,
 * where each item carries its own mutable isSelected flag, and the aggregate flag that drives the
 * checkbox. Toggling the checkbox writes each agency's flag first and then the aggregate flag. No
 * code here changes the aggregate flag when a single agency changes, so the caller has to keep it
 * in step.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.propertyvaluation.ui.components.model.AgencyUiModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.R

@Composable
fun SelectAllAgencies(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    agenciesList: MutableState<List<AgencyUiModel>>,
    allAgenciesSelected: MutableState<Boolean>,
) {
    // The card and the badge are stacked at TopStart, and the badge is drawn last so it sits above
    // the card. The card's 12dp top padding leaves space for the badge to overlap its upper edge.
    Box(
        modifier = modifier.padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The border and the card use the same 16dp rounded shape so the outline follows the
        // corners. Elevation is zero, so only the outline separates the card from the background.
        Card(
            modifier = modifier
                .padding(top = 12.dp)
                .border(
                    width = 1.dp,
                    color = RETheme.colors.colorOutline,
                    shape = RoundedCornerShape(16.dp)
                ),
            shape = RoundedCornerShape(16.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            colors = CardDefaults.cardColors(containerColor = RETheme.colors.colorSurface)
        ) {
            // Start padding is zero and end padding is 8dp, so the checkbox sits against the
            // card's leading edge.
            Row(
                modifier = Modifier
                    .background(color = RETheme.colors.colorPrimaryDim5)
                    .padding(start = 0.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = allAgenciesSelected.value,
                    onCheckedChange = remember(agenciesList, allAgenciesSelected) {
                        {
                            // The list is read at click time. For example, with three agencies,
                            // ticking sets all three isSelected flags to true and unticking sets
                            // all three to false.
                            if (it) {
                                agenciesList.value.forEach { agency -> agency.isSelected.value = true }
                            } else {
                                agenciesList.value.forEach { agency -> agency.isSelected.value = false }
                            }
                            // The aggregate flag is written last, after every item already matches
                            // the requested value.
                            allAgenciesSelected.value = it
                        }
                    },
                    modifier = modifier.align(Alignment.Top),
                    colors = CheckboxDefaults.colors(
                        checkedColor = RETheme.colors.colorPrimary,
                        uncheckedColor = RETheme.colors.colorOnBackground,
                    )
                )
                Column(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is limited to one line and ellipsized when it is too long.
                    Text(
                        modifier = modifier.padding(bottom = 8.dp),
                        text = title,
                        style = RETheme.typography.subhead,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The subtitle may wrap to two lines before it is ellipsized.
                    Text(
                        modifier = modifier.padding(bottom = 8.dp),
                        text = subtitle,
                        style = RETheme.typography.small,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }

        // The badge is offset 4dp from the start and is drawn over the card border, which starts
        // 12dp lower.
        LantevexBadge(
            modifier = Modifier.padding(start = 4.dp),
            type = BadgeType.novelty,
            text = stringResource(R.string.badge_select_all_agencies),
        )
    }
}

/**
 * The preview passes an empty list, so toggling the checkbox there only flips the aggregate flag.
 */
@Composable
fun SelectAllAgenciesPreview() {
    RETheme {
        SelectAllAgencies(
            title = "select all agencies",
            subtitle = "Subtitle select all agencies.",
            agenciesList = remember { mutableStateOf(emptyList()) },
            allAgenciesSelected = remember { mutableStateOf(false) }
        )
    }
}

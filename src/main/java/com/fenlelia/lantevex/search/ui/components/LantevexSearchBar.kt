/*
 * Lays out a search screen's top bar as one full-width, vertically centred row: a back icon
 * button, the properties search field and a display-mode button, separated by fixed spacers. It
 * keeps no state. It reads text and mode from the ui model and hands each of the three clicks to
 * the caller's lambdas.
 */
package com.fenlelia.lantevex.search.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.search.ui.components.model.LantevexSearchBarUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexPropertiesSearchBar
import com.fenlelia.lantevex.ui.components.R

@Composable
fun LantevexSearchBar(
    uiModel: LantevexSearchBarUiModel,
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
    onSearchClicked: () -> Unit,
    onChangeModeClicked: () -> Unit,
) {
    // The caller's modifier is applied to this row, not to the children inside it.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed gaps add up to 16 + 12 + 8 + 8 = 44dp of horizontal spacing.
        Spacer(size = 16.dp)
        LantevexButtons.CompactOnlyIconButton(
            icon = R.drawable.ic_arrow_left,
            onClick = onBackClicked
        )
        Spacer(size = 12.dp)
        // The field is the only weighted child, so it takes whatever width the buttons and spacers
        // leave.
        LantevexPropertiesSearchBar(
            searchText = uiModel.searchText,
            onSearchClicked = onSearchClicked,
            modifier = Modifier.weight(1f)
        )
        Spacer(size = 8.dp)
        // Both the label and the icon come from the current display mode, so the button changes
        // when that mode changes.
        LantevexButtons.ImageButtonWithTextBelow(
            textRes = uiModel.searchResultsDisplayMode.changeModeButtonText,
            iconRes = uiModel.searchResultsDisplayMode.changeModeButtonIcon,
            onClick = onChangeModeClicked
        )
        Spacer(size = 8.dp)
    }
}

/*
 * Draws the panel shown when a property search returns nothing: a centred illustration, two lines
 * of resource text, the chips from uiModel.chipList, a tappable clear-filters text and a closing
 * divider. The component holds no state. A tapped chip is passed back through onChipClicked, and
 * the text link calls onRemoveAllFiltersClicked, so the caller does all filter changes.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.clickableSingle
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterOptionDomainModel
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.properties.view.model.PropertiesNoResultsUiModel

/**
 * The gaps between sections come from the Spacer helper in dp (6, 26, 26, 16, 16, 24), and the
 * whole column is inset 16dp on each side.
 */
@Composable
fun PropertiesNoResultsComponent(
    uiModel: PropertiesNoResultsUiModel,
    modifier: Modifier = Modifier,
    onChipClicked: (ChipItemUiModel<FilterOptionDomainModel>) -> Unit,
    onRemoveAllFiltersClicked: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(6.dp)

        // The Box fills the width so the image's own TopCenter alignment overrides the Box's
        // TopStart, which centres the illustration while the texts below stay start-aligned.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // A null contentDescription marks the illustration as decorative, so accessibility
            // services skip it.
            Image(
                modifier = Modifier.align(Alignment.TopCenter),
                painter = painterResource(R.drawable.ic_illustrations_no_results),
                contentDescription = null
            )
        }

        Spacer(26.dp)

        Text(
            text = stringResource(id = R.string.no_results_properties_subtitle),
            style = RETheme.typography.title3
        )

        Spacer(26.dp)

        Text(
            text = stringResource(id = R.string.no_results_filters_adjustments_explanation),
            style = RETheme.typography.body
        )

        Spacer(16.dp)

        // The list comes straight from the model, so an empty chipList leaves only the 16dp
        // spacers around this spot.
        NoResultsFilterChips(
            items = uiModel.chipList,
            onChipClicked = { chip -> onChipClicked(chip) }
        )

        Spacer(16.dp)

        // The text is the tap target for onRemoveAllFiltersClicked, and primary colour with link
        // typography sets it apart from the plain texts above.
        Text(
            modifier = Modifier.clickableSingle { onRemoveAllFiltersClicked() },
            text = stringResource(id = R.string.no_results_properties_clear_filters),
            style = RETheme.typography.link1,
            color = RETheme.colors.colorPrimary
        )

        Spacer(24.dp)
        // A 1dp outline-coloured divider closes the panel.
        HorizontalDivider(
            thickness = 1.dp,
            color = RETheme.colors.colorOutline
        )
    }
}

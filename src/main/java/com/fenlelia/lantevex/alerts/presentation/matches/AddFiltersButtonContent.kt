/*
 * Shows a flat medium button with the add-filters label. Tapping it asks the activity's presenter
 * to apply filters to the alert and passes along the activity's result registration.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.propertycard_ui.R

@Composable
internal fun AddFiltersButtonContent(activity: DemandMatchesListActivity) {

    val buttonText = stringResource(id = R.string.demands_add_filters_button)

    // The click lambda is keyed on the activity, so it is rebuilt only when the activity changes.
    val onButtonClick = remember(activity) {
        {
            activity.presenter.onApplyFiltersToAlert(activity.registerForResult)
        }
    }

    LantevexButtons.FlatMediumButton(
        label = buttonText,
        onClick = onButtonClick,
    )
}

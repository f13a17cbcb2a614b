/*
 * Shows a full-screen picker in which the user chooses how often alerts are sent, from the given
 * presentation models, and confirms with a button. The selection lives only in local Compose
 * state: tapping a radio row replaces it, and the confirm button reads it to report just the
 * chosen AlertFrequency through onFrequencySelected. The close icon calls onCloseClicked without
 * reporting the selection. Nothing is saved here; the caller decides what happens on confirm or
 * close.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.frequency.model.AlertFrequencyPresentationModel
import com.fenlelia.lantevex.alerts.ui.components.frequency.AlertFrequencyRadioButton
import com.fenlelia.lantevex.alerts.ui.components.frequency.model.AlertFrequencyUiModel
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as BaseR

@Composable
internal fun AlertsFrequencyConfigurationScreen(
    configurations: List<AlertFrequencyPresentationModel>,
    initialConfigurationSelected: AlertFrequencyPresentationModel,
    onFrequencySelected: (AlertFrequency) -> Unit,
    onCloseClicked: () -> Unit
) {
    // Created once when the screen enters composition and kept across recompositions, so a tapped
    // row stays selected while the screen redraws.
    val configurationSelectedState =
        remember { mutableStateOf(initialConfigurationSelected) }
    // The confirm button is only enabled once the selection differs from the initial one
    val isConfigurationSelectedChanged by remember(initialConfigurationSelected) {
        // The check uses equals, so tapping back onto the initial option disables the button
        // again. derivedStateOf recomposes readers only when the Boolean flips, not on every tap.
        derivedStateOf {
            initialConfigurationSelected != configurationSelectedState.value
        }
    }
    // The 54 dp bottom padding keeps the confirm button that far above the bottom edge of the
    // screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RETheme.colors.colorSurface)
            .padding(bottom = 54.dp),
        contentAlignment = Alignment.TopStart,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(RETheme.colors.colorSurface)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Closing does not call onFrequencySelected, so a changed but unconfirmed
                // selection is dropped.
                IconButton(
                    modifier = Modifier
                        .size(32.dp)
                        .padding(top = 8.dp),
                    onClick = { onCloseClicked() },
                ) {
                    Icon(
                        painter = painterResource(BaseR.drawable.icon_cross),
                        contentDescription = null,
                        tint = RETheme.colors.colorPrimary
                    )
                }
                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.sends_frequency_desc),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.title3
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.sends_frequency),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body
                )
                Spacer(Modifier.height(28.dp))
                // A row counts as selected when it equals the current selection. Dividers go under
                // every row but the last: with two options, index 0 gets one and index 1 does not.
                // An empty list draws no rows, and since nothing can be tapped, the button stays
                // disabled.
                configurations.forEachIndexed { index, frequencyPresentationModel ->
                    AlertFrequencyRadioButton(
                        uiModel = frequencyPresentationModel.uiModel,
                        selected = frequencyPresentationModel == configurationSelectedState.value,
                        showDivider = index != configurations.lastIndex,
                        modifier = Modifier.padding(bottom = 24.dp),
                        onClick = { configurationSelectedState.value = frequencyPresentationModel },
                    )
                }
                // Takes up the remaining height of the column, which pushes the confirm button to
                // the bottom no matter how many rows are shown.
                Spacer(Modifier.weight(1f))
                LantevexButtons.FilledLargeButton(modifier = Modifier.fillMaxWidth(),
                    enabled = isConfigurationSelectedChanged,
                    onClick = { onFrequencySelected(configurationSelectedState.value.frequency) },
                    text = stringResource(R.string.demand_edition_ok_button)
                )
            }
        }
    )
}

@PreviewLightDark
@Composable
private fun AlertsFrequencyConfigurationScreenPreview() {
    // Two sample options, enough to show one row with a divider and one without.
    val configurationsList = listOf(
        AlertFrequencyPresentationModel(
            frequency = AlertFrequency.Immediate,
            uiModel = AlertFrequencyUiModel(
                title = "Immediate",
                description = "Receive alerts immediately",
            ),
        ),
        AlertFrequencyPresentationModel(
            frequency = AlertFrequency.Daily,
            uiModel = AlertFrequencyUiModel(
                title = "Daily",
                description = "Receive alerts every day",
            ),
        )
    )
    LantevexThemePreview {
        RETheme {
            // The preview starts on the first option, so it shows the confirm button in its
            // disabled state.
            AlertsFrequencyConfigurationScreen(
                configurations = configurationsList,
                initialConfigurationSelected = configurationsList.first(),
                onFrequencySelected = {},
                onCloseClicked = {}
            )
        }
    }
}

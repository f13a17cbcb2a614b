/*
 * Draws one choice in an alert-frequency list: a radio button beside a bold title, a smaller
 * description under it and an optional divider. Selection is not stored here; the caller passes
 * `selected` and gets every tap back through `onClick`. The preview stacks two options with
 * dividers only between them.
 */
package com.fenlelia.lantevex.alerts.ui.components.frequency

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.ui.components.frequency.model.AlertFrequencyUiModel
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.realestate.theme.RETheme

@Composable
fun AlertFrequencyRadioButton(
    uiModel: AlertFrequencyUiModel,
    selected: Boolean,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        // Clickable without ripple indication
        modifier = modifier
            .composed {
                // `composed` gives the modifier chain a composition scope, so `remember` can keep
                // one interaction source across recompositions; `indication = null` turns off the
                // ripple for a tap anywhere on the column.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The radio button gets the same `onClick`, so a tap on the button reaches the caller
            // just as a tap elsewhere on the column does.
            RadioButton(
                selected = selected,
                onClick = onClick,
                colors = RadioButtonDefaults.colors(
                    selectedColor = RETheme.colors.colorPrimary,
                    unselectedColor = RETheme.colors.colorOnSurface
                )
            )
            Text(
                text = uiModel.title,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body1Bold
            )
        }
        // The 64 dp start inset is the 48 dp radio button plus the row's 16 dp spacing, which
        // lines the description up under the title. `offset` moves the text up without changing
        // its measured size, so the column keeps the space below it.
        Text(
            text = uiModel.description,
            modifier = Modifier
                .padding(start = 64.dp)
                .offset(y = OFFSET.dp),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.small
        )
        // The caller chooses this per item. The preview passes false for the last item so the list
        // has no trailing line.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                thickness = 1.dp,
                color = RETheme.colors.colorOutlineHigh
            )
        }
    }
}

@Composable
private fun AlertFrequencyRadioButtonPreview() {
    val list = listOf(
        AlertFrequencyUiModel("Immediate", "We will notify you news soon"),
        AlertFrequencyUiModel("Daily", "We will notify you news soon")
    )
    LantevexThemePreview {
        RETheme {
            Column(
                modifier = Modifier.background(
                    color = RETheme.colors.colorSurface
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Comparing `index` with `lastIndex` gives dividers only between items: with two
                // items, index 0 gets one and index 1 does not.
                list.forEachIndexed { index, model ->
                    AlertFrequencyRadioButton(
                        uiModel = model,
                        selected = false,
                        showDivider = index != list.lastIndex,
                        onClick = {},
                    )

                }
            }
        }
    }
}

/**
 * A negative value, so the description is drawn 8 dp above where the column places it.
 */
private const val OFFSET = -8

/*
 * Draws a full-width row whose single tap target flips a caller-owned boolean state, showing it
 * with a Material checkbox followed by caller-supplied content. The checkbox gets no click
 * handler, so only the row's toggleable modifier changes the state. The state is written directly,
 * with no callback. Two previews show it unchecked and checked, using the sample content from
 * TrailingContentPreview.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.parseBold

/**
 * Because checked is a MutableState passed in by the caller, this composable both reads and writes
 * it, and every reader of checked.value recomposes after a tap. Example: with a value of false, a
 * tap sets it to true, and the row's toggle value and the Checkbox both redraw as checked.
 */
@Composable
fun ToggleableSingleCheckbox(
    modifier: Modifier = Modifier,
    checked: MutableState<Boolean>,
    checkedColor: Color,
    uncheckedColor: Color,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    trailingContent: @Composable RowScope.() -> Unit
) {
    // Remembered so the same interaction source survives recompositions; with indication set to
    // null, the row draws no press indication.
    val interactionSource = remember { MutableInteractionSource() }

    // The caller's modifier comes first in the chain. Width filling and toggling are appended
    // after it. onValueChange ignores the value it is given and negates the current state instead.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .toggleable(
                value = checked.value,
                interactionSource = interactionSource,
                indication = null,
                role = Role.Checkbox,
                onValueChange = {
                    checked.value = !checked.value
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment
    ) {
        // The whole row handles toggling, so the checkbox itself has no click handler
        Checkbox(
            checked = checked.value,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(
                checkedColor = checkedColor,
                uncheckedColor = uncheckedColor
            )
        )
        // Runs in the Row's RowScope, so trailing content can use weight to take the width left
        // after the checkbox.
        trailingContent()
    }
}

@RePreviewThemes
@Composable
private fun ToggleableSingleCheckboxUncheckedPreview() {
    RETheme {
        // The state is remembered locally, so the preview can toggle it when interacting with it.
        ToggleableSingleCheckbox(
            checked = remember { mutableStateOf(false) },
            checkedColor = RETheme.colors.colorAccent,
            uncheckedColor = RETheme.colors.colorOnBackground,
            modifier = Modifier.background(RETheme.colors.colorBackground)
        ) {
            TrailingContentPreview()
        }
    }
}

@LantevexMultipleThemePreview
@Composable
private fun ToggleableSingleCheckboxCheckedPreview() {
    LantevexThemePreview {
        // Same setup as the unchecked preview, but it starts checked and sets the default top
        // alignment explicitly.
        ToggleableSingleCheckbox(
            checked = remember { mutableStateOf(true) },
            checkedColor = RETheme.colors.colorAccent,
            uncheckedColor = RETheme.colors.colorOnBackground,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.background(RETheme.colors.colorBackground)
        ) {
            TrailingContentPreview()
        }
    }
}

@Composable
internal fun TrailingContentPreview() {
    Row(
        verticalAlignment = Alignment.Top
    ) {
        // Padding comes before weight(1f), so the label fills the remaining width and wraps, while
        // the tag after it keeps its natural size.
        Text(
            text = "Estoy interesado en realizar una <b>visita guiada online</b>".parseBold(),
            color = RETheme.colors.colorOnBackground,
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            style = RETheme.typography.body2
        )
        // Outer start padding stays outside the rounded background, and the inner padding sits
        // inside it, giving the pill 6dp vertical and 8dp horizontal insets around the text.
        Text(
            text = "NUEVO",
            color = RETheme.colors.colorOnPrimary,
            modifier = Modifier
                .padding(start = 8.dp)
                .background(
                    color = RETheme.colors.colorAccent,
                    shape = RoundedCornerShape(32.dp)
                )
                .padding(
                    vertical = 6.dp,
                    horizontal = 8.dp
                ),
            style = RETheme.typography.callout
        )
    }
}

/*
 * Draws a full-width bar holding two buttons side by side: a flat save-draft button on the left
 * and a filled continue button on the right. Each button is centred in its own half of the bar,
 * and clicks go back to the caller through the two callbacks. The caller sets the bar's shape and
 * colour, and two previews show the bar in light and dark themes.
 */
package com.fenlelia.lantevex.pta.uicomponents.pta

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.pta.uicomponents.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * The caller must always pass isSaveDraftButtonEnabled. The click callbacks default to no-ops, so
 * the buttons can render without any handler.
 */
@Composable
fun FormsButtonsView(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    containerColor: Color = RETheme.colors.colorNeutralContainer,
    onSaveDraftClick: () -> Unit = {},
    onContinueClick: () -> Unit = {},
    isSaveDraftButtonEnabled: Boolean,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = shape,
    ) {
        // The container colour is painted on this Row, not on the Surface, so the colour takes the
        // outline of the Surface's shape.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = containerColor)
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both boxes have weight 0.5f, so they split the width evenly. On a 360dp-wide bar,
            // each box gets 180dp.
            Box(
                modifier = Modifier.weight(0.5f),
                contentAlignment = Alignment.Center
            ) {
                LantevexButtons.FlatLargeButton(
                    onClick = onSaveDraftClick,
                    enabled = isSaveDraftButtonEnabled,
                    text = stringResource(id = R.string.save_draft_button),
                )
            }
            Box(
                modifier = Modifier.weight(0.5f),
                contentAlignment = Alignment.Center
            ) {
                // Only the save-draft button takes an enabled flag. This button is built without
                // one.
                LantevexButtons.FilledLargeButton(
                    onClick = onContinueClick,
                    text = stringResource(id = R.string.continue_button),
                )
            }
        }
    }
}

@Composable
@PreviewLightDark
fun PreviewRoundedFormsBottomContainer() {
    LantevexThemePreview {
        FormsButtonsView(isSaveDraftButtonEnabled = true)
    }
}

@Composable
@PreviewLightDark
fun PreviewRectangularFormsBottomContainer() {
    LantevexThemePreview {
        // This preview passes the shape explicitly instead of using the default.
        FormsButtonsView(
            shape = RectangleShape,
            isSaveDraftButtonEnabled = true
        )
    }
}

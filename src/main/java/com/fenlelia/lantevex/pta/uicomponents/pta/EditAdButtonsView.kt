/*
 * Draws a full-width bar holding one filled continue button, whose label comes from a string
 * resource and whose tap goes to the caller's onClick. A Surface gives the bar its shape, a Row
 * inside paints the color and vertical padding, and a Box centres the button. Two previews show
 * the bar with rounded top corners and with square corners inside the preview theme.
 */
package com.fenlelia.lantevex.pta.uicomponents.pta

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.pta.uicomponents.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * Buttons section.
 *
 * @param modifier Modifier to apply to the view.
 * @param shape Shape to apply to the surface.
 * @param color Background color of the view.
 * @param onClick Lambda to handle the click of continue button.
 */
@Composable
fun EditAdButtonsView(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = RETheme.colors.colorNeutralContainer,
    onClick: () -> Unit = {},
) {
    // Surface clips its content to shape, so the Row's color background takes the rounded corners;
    // color is applied to the Row rather than to the Surface.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = shape,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color)
                .padding(
                    vertical = 16.dp,
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The Box and the button both fill the width, so the button spans the full width less
            // 16dp on each side, 32dp in all.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // Because onClick defaults to an empty lambda, the previews render without
                // supplying a handler.
                LantevexButtons.FilledLargeButton(
                    text = stringResource(R.string.continue_button),
                    onClick = onClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
            }
        }
    }
}

/**
 * Only the top two corners are rounded, by 10dp each, and the bottom corners stay square.
 */
@Preview
@Composable
fun PreviewRoundedEditAdButtonsView() {
    LantevexThemePreview {
        EditAdButtonsView(
            shape = RoundedCornerShape(
                topStart = 10.dp,
                topEnd = 10.dp,
            ),
        )
    }
}

@Preview
@Composable
fun PreviewRectangularEditAdButtonsView() {
    LantevexThemePreview {
        EditAdButtonsView(
            shape = RectangleShape,
        )
    }
}

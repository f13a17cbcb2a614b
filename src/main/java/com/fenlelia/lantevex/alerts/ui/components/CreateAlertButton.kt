/*
 * Draws a pill-shaped elevated button labelled "+ Crear Alerta" and hands each tap to the caller's
 * onClick. Colours and text style come from RETheme, and a private preview renders it inside
 * LantevexThemePreview with an empty handler.
 */
package com.fenlelia.lantevex.alerts.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.realestate.theme.RETheme

@Composable
fun CreateAlertButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // RoundedCornerShape caps the radius at half the button's height, so any button up to 64.dp
    // tall gets fully round ends.
    val shape = RoundedCornerShape(32.dp)
    // Setting both colours together keeps the label, drawn in colorOnPrimary, readable over the
    // colorPrimary container.
    val colors = ButtonDefaults.elevatedButtonColors(
        containerColor = RETheme.colors.colorPrimary,
        contentColor = RETheme.colors.colorOnPrimary,
    )
    // Uniform 12.dp padding replaces the default button padding on all four sides.
    val buttonPadding = PaddingValues(12.dp)
    // The caller's modifier goes to the button itself, so the size and placement it sets apply to
    // the whole button.
    ElevatedButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
        contentPadding = buttonPadding,
    ) {
        Text(
            text = "+ Crear Alerta",
            style = RETheme.typography.button,
        )
    }
}

@Composable
@Preview
private fun CreateAlertButtonPreview() {
    LantevexThemePreview {
        CreateAlertButton(onClick = { })
    }
}

/*
 * Renders a read-only text label in two layouts, chosen by a flag in the public entry point. The
 * plain layout puts padded text straight into PtaComponentContainer. The background layout insets
 * a theme-colored panel and places the same container and text inside it. Both pass the optional
 * title to the container as its error argument and fix the text size at 14sp.
 */
package com.fenlelia.lantevex.pta.uicomponents.pta

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenlelia.lantevex.pta.uicomponents.forms.PtaComponentContainer
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LabelFieldComponent(
    label: String,
    style: androidx.compose.ui.text.TextStyle = LocalTextStyle.current,
    title: String? = null,
    withBackground: Boolean = false
) {
    // With the flag on, the panel color is always RETheme.colors.colorInfoDim5, so callers of this
    // entry point cannot choose the color.
    if (withBackground) {
        LabelFieldComponentWithBackground(
            label = label,
            style = style,
            title = title,
            color = RETheme.colors.colorInfoDim5
        )
    } else {
        // A null title passes null as error, the default of this function.
        PtaComponentContainer(error = title) {
            // fontSize 14.sp takes precedence over any font size carried by the style argument.
            Text(
                text = label,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                style = style,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Callable directly when a color other than the theme default is needed.
 */
@Composable
fun LabelFieldComponentWithBackground(
    label: String,
    style: androidx.compose.ui.text.TextStyle = LocalTextStyle.current,
    title: String? = null,
    color: Color
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Adds 8dp above the panel, which the plain layout does not have.
        Spacer(8.dp)
        // Padding on this outer Box applies before the inner Box draws its background, so the
        // colored area stops 16dp short of each side.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = color),
                contentAlignment = Alignment.TopStart
            ) {
                PtaComponentContainer(error = title) {
                    // Padding is 16dp on all sides here, against 8dp vertical in the plain layout,
                    // so the text sits further inside the colored panel.
                    Text(
                        text = label,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 16.dp)
                            .fillMaxWidth(),
                        style = style,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewLabelFieldComponent() {
    RETheme {
        LabelFieldComponent(
            title = null,
            label = "Ref. Inmobiliaria Ejemplo E-6",
            withBackground = false
        )
    }
}

/**
 * Goes through LabelFieldComponent rather than the background function, so it previews the flag's
 * delegation and theme color.
 */
@Preview
@Composable
fun PreviewLabelFieldComponentWithBackground() {
    RETheme {
        LabelFieldComponent(
            title = null,
            label = "Ref. Inmobiliaria Ejemplo E-7",
            withBackground = true
        )
    }
}

/*
 * Draws a horizontally scrolling row of options under a title, where each option is an icon with a
 * text label. The current choice is kept in local state, seeded from the model's value. A tap
 * updates that state before the caller's callback runs, so the highlight moves at once. The
 * selected option is tinted with the highlight colour, and all others use a dimmed theme colour.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.pta.uicomponents.forms.models.ImageScrollOptionUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.ImageScrollUiModel
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ImageScrollFieldComponent(
    model: ImageScrollUiModel,
    highlightedColor: Color,
    onClick: (ImageScrollOptionUiModel) -> Unit,
    isEnabled: Boolean = true
) {
    // The remember call has no key, so this is seeded from model.value only on the first
    // composition. A later model with a different value does not reset it.
    var selectedValue by remember { mutableStateOf(model.value) }
    Column(modifier = Modifier.fillMaxWidth()) {
        TitleFieldComponent(title = "Tipo de Inmueble")
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // This empty item has zero width, but spacedBy still adds 16dp after it, which indents
            // the first option by 16dp. The matching item at the end does the same after the last
            // option.
            item { }
            // Each option becomes its own lazy item, in list order.
            for (option in model.options) {
                item {
                    Column(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .clickable(enabled = isEnabled) {
                                selectedValue = option.value
                                onClick(option)
                            },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painter = painterResource(option.icon),
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(
                                if (option.value == selectedValue) {
                                    highlightedColor
                                } else {
                                    RETheme.colors.colorOnSurfaceDim3
                                },
                            ),
                        )
                        Text(
                            text = option.text,
                            modifier = Modifier.padding(top = 8.dp),
                            color = if (option.value == selectedValue) {
                                highlightedColor
                            } else {
                                RETheme.colors.colorOnSurfaceDim3
                            },
                            style = RETheme.typography.caption1,
                        )
                    }
                }
            }
            item { }
        }
    }
}

@Composable
@Preview
fun PreviewImageScrollFieldComponent() {
    // The preview applies RETheme only.
    RETheme {

    }
}

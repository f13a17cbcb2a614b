/*
 * Draws one selectable property-type tile: an 84dp rounded button holding an image, with a caption
 * below, inside the app theme. The caller owns selection through the shared MutableState. A tile
 * counts as selected when that state equals its own type, and tapping either the column or the
 * button writes its type into the state. Tiles sharing one state act as a single-choice group,
 * because each write changes which tile matches on recomposition.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke

import com.fenlelia.lantevex.propertyvaluation.ui.components.R
import com.fenlelia.propertyvaluation.ui.components.model.PropertyCharacteristicsType
import com.fenlelia.realestate.theme.RETheme

/**
 * When selected, the tile shows a 2dp primary border, an info-container fill and a primary
 * caption. Otherwise it shows a transparent border, a neutral-container fill and the body text
 * color.
 */
@Composable
@Suppress("LongMethod")
internal fun PropertyTypeComponent(
    textResource: String,
    @DrawableRes drawableRes: Int,
    type: PropertyCharacteristicsType,
    isSelected: MutableState<PropertyCharacteristicsType>,
) {
    RETheme {
        // Remembered so the same source survives recomposition; with indication = null, taps on
        // the column show no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        Column(
            modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                // Writes only on change, e.g. state House and tile House leaves the state
                // untouched.
                if (isSelected.value != type) {
                    isSelected.value = type
                }
            },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val shape = RoundedCornerShape(4.dp)

            // A 0dp transparent stroke lets the button always receive a border value while drawing
            // nothing when unselected.
            val border: BorderStroke = if (isSelected.value == type) {
                BorderStroke(2.dp, RETheme.colors.colorPrimary)
            } else {
                BorderStroke(0.dp, Color.Transparent)
            }

            val buttonColors: ButtonColors = if (isSelected.value != type) {
                ButtonDefaults.buttonColors(RETheme.colors.colorNeutralContainer)
            } else {
                ButtonDefaults.buttonColors(RETheme.colors.colorInfoContainer)
            }

            Button(
                shape = shape,
                modifier = Modifier.size(84.dp),
                onClick = {
                    if (isSelected.value != type) {
                        isSelected.value = type
                    }
                },
                colors = buttonColors,
                border = border,
            ) {
                // Repeats the button's container color behind the image, so the image area matches
                // the button fill in both states.
                val backgroundColor: Color = if (isSelected.value != type) {
                    RETheme.colors.colorNeutralContainer
                } else {
                    RETheme.colors.colorInfoContainer
                }
                Image(
                    modifier = Modifier
                        .background(backgroundColor)
                        .wrapContentHeight(),
                    painter = painterResource(id = drawableRes),
                    contentDescription = null,
                )
            }

            Spacer(modifier = Modifier.size(4.dp))

            // The unselected caption borrows the color set on the body typography style, while the
            // text itself uses the small style.
            val textColor: Color = if (isSelected.value == type) {
                RETheme.colors.colorPrimary
            } else {
                RETheme.typography.body.color
            }
            Text(
                text = textResource,
                style = RETheme.typography.small,
                color = textColor,
            )
        }
    }
}

@Composable
@Preview
internal fun PreviewPropertyTypeComponentFalse() {
    // Type and state are both House, so this preview renders the tile selected.
    PropertyTypeComponent(
        "House",
        R.drawable.house,
        PropertyCharacteristicsType.House,
        mutableStateOf(PropertyCharacteristicsType.House),
    )
}

@Composable
@Preview
internal fun PreviewPropertyTypeComponentTrue() {
    // Type Flat differs from state House, so this preview renders the tile unselected.
    PropertyTypeComponent(
        "Flat",
        R.drawable.flat,
        PropertyCharacteristicsType.Flat,
        mutableStateOf(PropertyCharacteristicsType.House),
    )
}

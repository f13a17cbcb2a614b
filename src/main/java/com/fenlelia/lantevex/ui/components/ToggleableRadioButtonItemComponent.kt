/*
 * Draws one selectable chip as a bordered card whose colors and tap routing follow the caller's
 * `checked` flag, since the component keeps no selection state of its own. A tap calls one of two
 * callbacks depending on whether the chip is currently checked, so the caller decides what
 * pressing an active or inactive chip means and must pass back the new `checked` value. The
 * model's subtype picks the content: an icon, a text, or an icon followed by text.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.ui.components.model.RadioButtonItemUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * The default `checked` of false and the lack of internal state mean the chip's look only changes
 * when the caller recomposes it with a new value. The test tag comes from the model id, so id "1"
 * gives "radio_button_item_1", and duplicate ids give duplicate tags.
 */
@Composable
fun ToggleableRadioButtonItemComponent(
    radioButtonItemUiModel: RadioButtonItemUiModel,
    onInactiveChipPressed: (RadioButtonItemUiModel) -> Unit,
    onActiveChipPressed: (RadioButtonItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    shape: RoundedCornerShape = RoundedCornerShape(6.dp),
    height: Dp = 32.dp,
    contentModifier: Modifier = Modifier.padding(horizontal = 8.dp)
) {
    // The caller's modifier comes first, so the fixed height and the toggle handling are added
    // after anything the caller supplies.
    Card(
        modifier = modifier
            .height(height)
            .testTag("radio_button_item_${radioButtonItemUiModel.id}")
            .toggleable(
                value = checked,
                // The toggled value is ignored; the callback is chosen by the current state
                onValueChange = {
                    if (checked) onActiveChipPressed(radioButtonItemUiModel) else onInactiveChipPressed(radioButtonItemUiModel)
                }
            ),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = getBackgroundColor(checked)
        ),
        border = BorderStroke(1.dp, getBorderColor(checked))
    ) {
        // A caller-supplied `contentModifier` replaces the default 8dp horizontal padding.
        // `fillMaxHeight` stretches the row to the card height, so vertical centering works within
        // the 32dp default.
        Row(
            modifier = contentModifier.fillMaxHeight(),
            horizontalArrangement = buttonArrangement(radioButtonItemUiModel),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each model subtype has its own renderer, and every branch receives the model already
            // narrowed to that subtype.
            when (radioButtonItemUiModel) {
                is RadioButtonItemUiModel.IconRadioButton -> IconRadioButton(radioButtonItemUiModel)
                is RadioButtonItemUiModel.TextIconRadioButton -> TextIconRadioButton(radioButtonItemUiModel)
                is RadioButtonItemUiModel.TextRadioButton -> TextRadioButton(radioButtonItemUiModel)
            }
        }
    }
}

/**
 * Icon-plus-text content starts at the left edge so the text follows the icon, while single icons
 * and single texts are centered in the chip.
 */
@Composable
private fun buttonArrangement(model: RadioButtonItemUiModel): Arrangement.Horizontal =
    if (model is RadioButtonItemUiModel.TextIconRadioButton) {
        Arrangement.Start
    } else {
        Arrangement.Center
    }

@Composable
fun IconRadioButton(item: RadioButtonItemUiModel.IconRadioButton) {
    // Only the icon-only variant gives an accessibility description, because it has no visible
    // text.
    Image(
        painter = painterResource(item.icon),
        contentDescription = item.accessibilityDescription,
        modifier = Modifier.size(24.dp)
    )
}

@Composable
fun TextRadioButton(item: RadioButtonItemUiModel.TextRadioButton) {
    // Long labels stay on one line and end in an ellipsis, so the fixed chip height is kept.
    Text(
        text = item.text,
        color = RETheme.typography.body.color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = RETheme.typography.small
    )
}

@Composable
fun TextIconRadioButton(item: RadioButtonItemUiModel.TextIconRadioButton) {
    // A null description marks the icon as decorative, and the text beside it carries the label.
    Image(
        painter = painterResource(item.icon),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
    // The spacer sets an 8dp gap between the icon and the label.
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = item.text,
        color = RETheme.typography.body.color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = RETheme.typography.small
    )
}

@Composable
private fun getBorderColor(checked: Boolean): Color {
    // The checked state gets the primary color as its border, and the unchecked state gets a
    // dimmed surface tone.
    return if (checked) {
        RETheme.colors.colorPrimary
    } else {
        RETheme.colors.colorOnSurfaceDim5
    }
}

@Composable
private fun getBackgroundColor(checked: Boolean): Color {
    // The background follows the same flag, so the border and the fill always switch together.
    return if (checked) {
        RETheme.colors.colorBasicContainer
    } else {
        RETheme.colors.colorBackground
    }
}

/**
 * All three previews use the default unchecked state and do-nothing callbacks, so they show only
 * the inactive look of each variant.
 */
@Preview
@Composable
fun ToggleableTextRadioButtonPreview() {
    LantevexThemePreview {
        ToggleableRadioButtonItemComponent(
            radioButtonItemUiModel = RadioButtonItemUiModel.TextRadioButton("1", "text"),
            onInactiveChipPressed = {},
            onActiveChipPressed = {}
        )
    }
}

@Preview
@Composable
fun ToggleableTextIconRadioButtonPreview() {
    LantevexThemePreview {
        ToggleableRadioButtonItemComponent(
            radioButtonItemUiModel = RadioButtonItemUiModel.TextIconRadioButton("1", "text", R.drawable.ic_home),
            onInactiveChipPressed = {},
            onActiveChipPressed = {}
        )
    }
}

@Preview
@Composable
fun ToggleableIconRadioButtonPreview() {
    LantevexThemePreview {
        ToggleableRadioButtonItemComponent(
            radioButtonItemUiModel = RadioButtonItemUiModel.IconRadioButton("1", R.drawable.ic_home, "home"),
            onInactiveChipPressed = {},
            onActiveChipPressed = {}
        )
    }
}

package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

/**
 * A toggleable chip component that can display text and an optional leading icon.
 * It can be in a checked (active) or unchecked (inactive) state.
 *
 * @param T The type of data associated with the chip item.
 * @param model The data model for the chip, containing the text to display.
 * @param onInactiveChipPressed Callback invoked when an inactive chip is pressed. Receives the chip's model.
 * @param onActiveChipPressed Callback invoked when an active chip is pressed.
 * @param modifier The modifier to be applied to the chip.
 * @param isActive Whether the chip is currently in the active state. Defaults to `false`.
 * @param shape The shape of the chip's background card. Defaults to `RoundedCornerShape(6.dp)`.
 * @param height The height of the chip. Defaults to `32.dp`.
 * @param contentModifier The modifier applied to the content (Row) of the chip. Defaults to a horizontal padding of `8.dp`.
 * @param textStyle The text style for the chip's text. Defaults to `RETheme.typography.small`.
 * @param iconResId Optional resource ID for a leading icon to display. Defaults to `null`.
 */
@Composable
fun <T> ToggeableChipComposeComponent(
    model: ChipItemUiModel<T>,
    onInactiveChipPressed: (ChipItemUiModel<T>) -> Unit,
    onActiveChipPressed: () -> Unit,
    modifier: Modifier = Modifier,
    isActive: Boolean = false,
    shape: RoundedCornerShape = RoundedCornerShape(6.dp),
    height: Dp = 32.dp,
    contentModifier: Modifier = Modifier.padding(horizontal = 8.dp),
    textStyle: TextStyle = RETheme.typography.small,
    @DrawableRes iconResId: Int? = null
) {
    // The chip keeps no state of its own: the caller must flip isActive after a callback, or the
    // chip's look never changes. The height is applied before toggleable, so the whole card is the
    // touch target.
    Card(
        modifier = modifier
            .height(height)
            .toggleable(
                value = isActive,
                onValueChange = {
                    if (isActive) {
                        // The new value passed to onValueChange is ignored. The branch follows the
                        // current isActive, so an active chip reports a press with no model.
                        onActiveChipPressed()
                    } else {
                        // Only the inactive path hands back the model, so the caller can tell
                        // which item was picked.
                        onInactiveChipPressed(model)
                    }
                }
            ),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = if (isActive) {
                RETheme.colors.colorPrimaryDim5
            } else {
                RETheme.colors.colorBackground
            }
        ),
        border = BorderStroke(
            width = 1.dp,
            color = if (isActive) RETheme.colors.colorPrimary else RETheme.colors.colorOnSurfaceDim5
        )
    ) {
        // fillMaxHeight stretches the Row to the card's fixed height, so CenterVertically centers
        // the content within the card rather than within the content's own height.
        Row(
            modifier = contentModifier
                .fillMaxHeight(), // Fill the Card height
            horizontalArrangement = if (iconResId != null) Arrangement.Start else Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With an icon, content starts at the leading edge. Without one, the text alone is
            // centered.
            if (iconResId != null) {
                // The icon is tinted only when active. When inactive, it draws in the drawable's
                // own colors.
                Image(
                    painter = painterResource(id = iconResId),
                    contentDescription = null, // Textual information is provided by the Text composable
                    modifier = Modifier.size(24.dp),
                    colorFilter = if (isActive) ColorFilter.tint(RETheme.colors.colorPrimary) else null
                )
                // The gap is added only alongside the icon, so text-only chips have no leading
                // offset.
                Spacer(size = 8.dp)
            }
            // The text is kept to one line and ellipsized so a long label never grows the
            // fixed-height chip.
            Text(
                text = model.text,
                color = if (isActive) RETheme.colors.colorPrimary else RETheme.typography.body.color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
        }
    }
}

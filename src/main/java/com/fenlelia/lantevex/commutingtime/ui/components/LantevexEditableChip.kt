/*
 * Wraps a Material 3 InputChip as a tappable chip whose label and icons are all supplied by the
 * caller. It is never selected, always enabled, has no border, and takes its colors from
 * `LantevexCommutingTimeChipDefaults`. The two previews show the intended uses. One is an "add"
 * chip with a plus icon and hint text. The other is an "edit" chip with a marker, a place name and
 * an edit icon.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
internal fun LantevexEditableChip(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    leadingIcon: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // With `selected` fixed at false, the chip gives no selection feedback, and `onClick` is its
    // only behaviour; the interaction source is remembered so it stays the same across
    // recompositions.
    InputChip(
        selected = false,
        onClick = onClick,
        label = content,
        modifier = modifier,
        enabled = true,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        colors = LantevexCommutingTimeChipDefaults.colors(),
        border = null,
        interactionSource = remember { MutableInteractionSource() },
    )
}

/**
 * "Add" variant: a 16dp plus icon, an empty trailing slot and the hint text as the label.
 */
@Preview
@Composable
fun AddCommutingTimeChipPreview() {
    RETheme {
        LantevexEditableChip(
            onClick = {},
            leadingIcon = {
                Icon(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(R.drawable.core_ic_plus),
                    contentDescription = null,
                )
            },
            trailingIcon = {},
            content = {
                Text(
                    text = LantevexEditableChipValues.ADD_COMMUTING_TIME,
                    style = RETheme.typography.smallSubhead,
                )
            },
        )
    }
}

/**
 * "Edit" variant for a location that is already saved: a marker icon, the place name and a
 * trailing edit icon, each 16dp.
 */
@Preview
@Composable
fun EditCommutingTimeChipPreview() {
    RETheme {
        LantevexEditableChip(
            onClick = {},
            leadingIcon = {
                Icon(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(R.drawable.core_ic_marker),
                    contentDescription = null,
                )
            },
            trailingIcon = {
                Icon(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(R.drawable.core_ic_editar),
                    contentDescription = null,
                )
            },
            content = {
                Text(
                    text = "Casa Ejemplo",
                    style = RETheme.typography.smallSubhead,
                )
            },
        )
    }
}

/**
 * Hint text used by the "add" preview.
 */
private object LantevexEditableChipValues {
    const val ADD_COMMUTING_TIME = "* Introduce dónde vives o trabajas"
}

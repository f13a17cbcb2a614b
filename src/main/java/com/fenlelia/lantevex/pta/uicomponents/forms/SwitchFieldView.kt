/*
 * Renders a form row with a label and a switch inside PtaComponentContainer, which receives the
 * supporting text and the enabled flag. A remembered state keyed on checked drives both the row's
 * toggleable modifier and the Switch. Either handler flips that state and then reports to
 * onCheckedChange. Two previews render the row checked and unchecked under LantevexThemePreview.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.realestate.theme.RETheme

/**
 * Form row with a label and a switch. The switch shows a locally remembered state, seeded from
 * checked and seeded again by a new value of checked.
 */
@Composable
fun SwitchFieldComponent(
    label: String,
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    supportingText: String? = null
) {
    // The outer Box fills the width and adds 4dp of vertical padding; the caller's modifier goes
    // to the inner Row, not to this Box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        PtaComponentContainer(
            supportingText,
            enabled
        ) {
            // Keying remember on checked reruns the block only when the parent passes a different
            // value. If the user toggles from true to false while the parent keeps passing true,
            // the state stays false until checked itself changes.
            var checkedState = remember(checked) {
                mutableStateOf(checked)
            }

            // The whole 48dp row is toggleable with Role.Switch, so tapping the label also flips
            // the value, and accessibility services announce the row as a switch; enabled gates
            // the toggle.
            Row(
                modifier = modifier
                    .height(48.dp)
                    .padding(horizontal = 16.dp)
                    .toggleable(
                        value = checkedState.value,
                        enabled = enabled,
                        role = Role.Switch,
                    ) {
                        // The state is flipped first so the callback gets the new value: starting
                        // from false, the state becomes true and onCheckedChange(true) runs.
                        checkedState.value = !checkedState.value
                        onCheckedChange(checkedState.value)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label column all width left after the switch, which pushes
                // the switch to the row's end.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The label wraps to at most two lines.
                    Text(
                        text = label,
                        fontSize = 14.sp,
                        color = RETheme.colors.colorOverlay,
                        maxLines = 2
                    )
                }

                // Checked and unchecked thumb and track colors come from RETheme; the unchecked
                // border uses the same color as the unchecked thumb.
                val colors = SwitchDefaults.colors(
                    checkedThumbColor = RETheme.colors.colorPrimary,
                    checkedTrackColor = RETheme.colors.colorPrimaryDim4,
                    uncheckedThumbColor = RETheme.colors.colorOnSurfaceDim3,
                    uncheckedTrackColor = RETheme.colors.colorOnSurfaceDim5,
                    uncheckedBorderColor = RETheme.colors.colorOnSurfaceDim3
                )

                // This handler flips the local state and forwards the value the Switch supplies.
                Switch(
                    colors = colors,
                    checked = checkedState.value,
                    onCheckedChange = {
                        checkedState.value = !checkedState.value
                        onCheckedChange(it)
                    },
                    enabled = enabled
                )
            }
        }
    }
}

/**
 * Shows the checked state with 8dp of padding on the row.
 */
@Composable
@Preview
fun PreviewSwitchCheckedFieldComponent() {
    LantevexThemePreview {
        SwitchFieldComponent(
            checked = true,
            onCheckedChange = {},
            label = "Opciones de Servicio",
            modifier = Modifier.padding(8.dp),
        )

    }
}

/**
 * Same as the checked preview, but with checked false.
 */
@Composable
@Preview
fun PreviewSwitchUncheckedFieldComponent() {
    LantevexThemePreview {
        SwitchFieldComponent(
            checked = false,
            onCheckedChange = {},
            label = "Opciones de Servicio",
            modifier = Modifier.padding(8.dp),
        )
    }
}

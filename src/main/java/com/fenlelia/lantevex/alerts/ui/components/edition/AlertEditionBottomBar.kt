package com.fenlelia.lantevex.alerts.ui.components.edition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * AlertEditionBottomBar is a composable that displays a bottom bar with two buttons
 *
 * @param modifier the modifier to be applied to the container
 * @param onCancel the callback to be invoked when the cancel button is clicked
 * @param onConfirm the callback to be invoked when the confirm button is clicked
 */
@Composable
public fun AlertEditionBottomBar(
    modifier: Modifier = Modifier,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The caller's modifier goes on the Surface, so it sizes the whole bar including its
    // background.
    Surface(
        modifier = modifier,
        color = RETheme.colors.colorNeutralDim5,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The cancel label comes from the base UI module's strings, not this module's R.
            val btn2 = stringResource(id = com.zalsafen.lantevex.baseui.R.string.DialogManagementBtn2)
            LantevexButtons.FlatLargeButton(
                text = btn2,
                onClick = onCancel,
                modifier = Modifier
                    .weight(0.5f),
            )
            // Weights 1f to 0.5f give confirm two thirds of the width left after padding and gap:
            // a 400dp row leaves 400 − 32 − 8 = 360dp, split 240dp confirm, 120dp cancel.
            LantevexButtons.FilledLargeButton(
                text = stringResource(id = R.string.demand_edition_ok_button),
                onClick = onConfirm,
                modifier = Modifier
                    .weight(1f),
            )
        }
    }
}

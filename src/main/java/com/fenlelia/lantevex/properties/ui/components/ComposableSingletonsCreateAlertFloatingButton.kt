/*
 * Defines a private composable that draws the create-alert label as Text, with its string from
 * resources and its style from RETheme typography.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.realestate.theme.RETheme

/** Content label. */
@Composable
private fun createAlertButtonLabel() {
    Text(
        text = stringResource(R.string.switchSearchTypeBar_alert),
        style = RETheme.typography.link1,
    )
}

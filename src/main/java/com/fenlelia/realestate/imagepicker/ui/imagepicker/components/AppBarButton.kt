/*
 * Shows the image picker's small filled button, labelled with a string resource formatted from the
 * current pick count and a fixed limit of 30, and calls onPicked on every tap.
 */
package com.fenlelia.realestate.imagepicker.ui.imagepicker.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.imagepicker.R

@Composable
fun AppBarButton(
    count: Int,
    onPicked: () -> Unit,
) {
    // 30 is the maximum number of images that can be picked
    val text = stringResource(
        R.string.text_select_button,
        count,
        30
    )
    // The 1.dp default minimum size only applies where the incoming constraints leave the minimum
    // at zero; what the button itself does with it depends on LantevexButtons.
    LantevexButtons.FilledSmallButton(
        onClick = onPicked,
        modifier = Modifier.defaultMinSize(
            minWidth = 1.dp,
            minHeight = 1.dp
        ),
        text = text
    )
}

package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * A field's error message, shown under the field in the error colour with the fields' 16dp
 * horizontal inset. The text may hold several lines.
 */
@Composable
fun ErrorComponent(errorText: String) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        text = errorText,
        color = RETheme.colors.colorError,
        style = RETheme.typography.small
    )
}

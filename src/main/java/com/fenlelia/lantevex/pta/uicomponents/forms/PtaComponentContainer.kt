/*
 * Wraps form content in a column and adds error text with spacing below it when the error is
 * non-blank. When the container is disabled, it draws a dimmed box over that column. The overlay's
 * height comes from the column's measured pixel height, kept in state and converted to Dp through
 * the Int.toDp extension.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun PtaComponentContainer(error: String? = null, isEnabled: Boolean = true, content: @Composable () -> Unit) {
    // Measured height of the content column, in pixels
    var heightOfParentDp by remember { mutableIntStateOf(0) }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.onGloballyPositioned { coordinates ->
                heightOfParentDp = coordinates.size.height
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
            // A null, empty or whitespace-only error such as "  " adds neither the error text nor
            // the spacer.
            if (!error.isNullOrBlank()) {
                ErrorComponent(errorText = error)
                Spacer(8.dp)
            }
        }

        // Overlay covering the content when disabled
        if (!isEnabled) {
            // It is declared after the column in a TopStart Box, so it is drawn on top from the
            // column's top edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(heightOfParentDp.toDp())
                    .background(color = RETheme.colors.colorSurfaceDim1)
            )
        }
    }
}

/**
 * It converts pixels using the current density, so 300 at density 2 gives 150.dp.
 */
@Composable
fun Int.toDp(): Dp {
    // Inside the Density scope, the call resolves to Density's Int conversion rather than back to
    // this function.
    return with(LocalDensity.current) { this@toDp.toDp() }
}

@Preview
@Composable
fun PreviewErrorContainer() {
    RETheme {
    }
}

/**
 * Lays out a single text line at the top-start of a column.
 */
@Composable
fun Test() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("Hola")
    }
}

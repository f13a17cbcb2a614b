/*
 * Draws a full-width bar with rounded top corners that holds one large filled button. The button
 * shows the localized show-all-results label and passes taps straight to the caller's onClick.
 */
package com.fenlelia.lantevex.alerts.ui.components.matches

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

@Composable
fun DemandMatchesListButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Only this outer Surface takes the caller's modifier. Its colour composites the dim overlay
    // onto the surface colour, so the bar gets an opaque tint rather than a see-through one.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        color = RETheme.colors.colorOnSurfaceDim5.compositeOver(RETheme.colors.colorSurface),
    ) {
        Box(modifier = Modifier.padding(12.dp), contentAlignment = Alignment.TopStart) {
            // The button fills the width left inside the Box's 12 dp padding.
            LantevexButtons.FilledLargeButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.demands_show_all_results),
            )
        }
    }
}

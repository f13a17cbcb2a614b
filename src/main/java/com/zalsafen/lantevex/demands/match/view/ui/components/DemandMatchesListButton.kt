/*
 * Draws a full-width panel holding one large filled button labelled with the show-all-results
 * string. It keeps no state and passes the tap straight to the caller's onClick.
 */
package com.zalsafen.lantevex.demands.match.view.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.savedsearchui.R

@Composable
internal fun DemandMatchesListButton(
    onClick: () -> Unit,
) {
    // Only the top corners are rounded, and the dim surface colour tints the panel behind the
    // button.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = 8.dp,
            topEnd = 8.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        color = LantevexTheme.colors.colorOnSurfaceDim6,
    ) {
        // The 12dp padding insets the button inside the tinted surface, and fillMaxWidth makes the
        // button span the remaining width.
        Box(modifier = Modifier.padding(12.dp)) {
            LantevexButtons.FilledLargeButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onClick,
                text = stringResource(id = R.string.demands_show_all_results)
            )
        }
    }
}

/*
 * Draws a horizontal separator with a text label in the middle: a 1.dp line on each side of the
 * given text. The two lines share whatever width the padded text leaves in the full-width row.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
fun OrDivider(dividerText: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both lines have weight 1f, so the Row measures the text first and splits the leftover
        // width equally. For example, 360dp total with 80dp of padded text gives 140dp per line.
        // CenterVertically overrides the Row's Top alignment so each line sits at the text's
        // mid-height.
        Box(
            modifier = Modifier
                .height(1.dp)
                .weight(1f)
                .align(Alignment.CenterVertically)
                .background(RETheme.colors.colorOnSurfaceDim5)
        )

        Text(
            text = dividerText,
            modifier = Modifier
                .padding(horizontal = 16.dp),
            style = RETheme.typography.body
        )

        Box(
            modifier = Modifier
                .height(1.dp)
                .weight(1f)
                .align(Alignment.CenterVertically)
                .background(RETheme.colors.colorOnSurfaceDim5)
        )
    }
}

/*
 * Draws a header that stacks a title above a hint in a full-width column, using RETheme colors and
 * type styles.
 */
package com.zalsafen.lantevex.discard.get.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun DiscardPropertyHeader(title: String, hint: String) {
    // Padding comes before background, so the background fills only the area inside the 16 dp side
    // insets.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .background(RETheme.colors.colorBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Vertical spacing runs 16 dp above the title, 16 dp between title and hint, and 24 dp
        // below the hint.
        Spacer(16.dp)

        // The title and the hint are each capped at two lines, and longer text is clipped by the
        // default overflow.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = RETheme.colors.colorOnBackground,
            maxLines = 2,
            style = RETheme.typography.title2
        )

        Spacer(16.dp)

        // The hint uses the body style, while the title above uses title2.
        Text(
            text = hint,
            modifier = Modifier.fillMaxWidth(),
            color = RETheme.colors.colorOnBackground,
            maxLines = 2,
            style = RETheme.typography.body
        )

        Spacer(24.dp)
    }
}

/*
 * Lays out a titled section as a Column: the title text, a short rounded accent bar below it, then
 * the caller's content. The caller's modifier applies only to the outer Column, while the title
 * style, bar size and spacer heights stay fixed.
 */
package com.fenlelia.lantevex.referrals.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.debug.compose.preview.REPreviewTheme
import com.fenlelia.realestate.debug.compose.preview.REThemesPreviewContent
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ReferralSection(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {

        Text(
            text = title,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.display3,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The accent bar is 88 by 4 dp, and clip comes before background so the fill is drawn
        // inside the rounded shape.
        Box(
            modifier = Modifier
                .size(width = 88.dp, height = 4.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(RETheme.colors.colorPrimaryDim1)
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Content runs in ColumnScope, so its children stack below the 32 dp gap and can use
        // Column-scope modifiers such as weight.
        content()
    }
}

@Preview
@Composable
private fun ReferralSectionPreview() {
    // The preview renders only the Lantevex theme, with an empty content block.
    REThemesPreviewContent(listOf(REPreviewTheme.Lantevex)) {
        ReferralSection(
            title = "Section Title",
        ) {

        }
    }
}
